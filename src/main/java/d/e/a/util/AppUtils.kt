/*
 * Groups helpers for date strings relative to the current clock, conversion between date patterns,
 * map marker bitmaps, and login data kept in the "LOGIN_DATA" shared preferences file.
 * createMarkerBitmap and getCarMarkerDescriptor pick the car icon with the same ordered rule; the
 * first renders a whole inflated marker layout, and the second renders only a 50x100 icon through
 * drawableToBitmap. getLoginString, getLoginPreferences and putPreference all read or write that
 * one preferences file. saveSessionToken reads account and user from it before sending the token
 * through the instance's HttpClient.
 */
package d.e.a.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.belranix.latinosgps.R
import app.map.options.data.model.DeviceData
import app.map.options.data.network.HttpClient
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppUtils {
    /**
     * Each AppUtils instance builds its own HttpClient; within this class only saveSessionToken
     * uses it.
     */
    val client = HttpClient()

    /**
     * The hour offset is added before the day offset, and Calendar carries any overflow into the
     * date, so hours = 3 at 22:00 yields the next day; negative values move backwards.
     */
    fun formatDate(format: String = "yyyy/MM/dd", hours: Int = 0, days: Int = 0): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val c = Calendar.getInstance()
        c.add(Calendar.HOUR, hours)
        c.add(Calendar.DAY_OF_MONTH, days)
        return sdf.format(c.time)
    }

    /**
     * Same computation as formatDate; only the default pattern differs, adding the time of day.
     */
    fun formatDateTime(
        format: String = "yyyy-MM-dd HH:mm:ss",
        hours: Int = 0,
        days: Int = 0
    ): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val c = Calendar.getInstance()
        c.add(Calendar.HOUR, hours)
        c.add(Calendar.DAY_OF_MONTH, days)
        return sdf.format(c.time)
    }

    /**
     * Renders the marker off-screen: it inflates into a detached RelativeLayout, sets the texts,
     * visibility and icon, measures and lays the layout out at its natural size, then draws it
     * into a bitmap of exactly that size.
     */
    fun createMarkerBitmap(
        device_name: String,
        event_desc: String,
        mContext: Activity?,
        appContext: Context,
        timestamp: Int,
        speed: Int,
        ignition: Boolean,
        alarm: Boolean,
        course: Float,
        marker_device: Boolean,
        marker_event: Boolean
    ): Bitmap {
        // A null mContext makes the cast throw, so an Activity is required even though the
        // parameter is nullable.
        val layoutInflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val relativeLayout = RelativeLayout(mContext)
        val view = layoutInflater.inflate(R.layout.layout_icon_plate_event_custom_marker, relativeLayout, true)

        val marker_plate_text: TextView = view.findViewById(R.id.tv_icon_plate_event_custom_tooltip_device)
        val marker_event_text: TextView = view.findViewById(R.id.tv_icon_plate_event_custom_tooltip_event)
        val marker_icon: ImageView = view.findViewById(R.id.iv_icon_plate_event_custom_tooltip_icon)

        // View.rotation is in degrees, so course turns the car icon to its heading.
        marker_icon.rotation = course
        marker_plate_text.text = device_name
        marker_event_text.text = event_desc

        if (marker_device) {
            marker_plate_text.visibility = View.VISIBLE
        } else {
            marker_plate_text.visibility = View.GONE
        }

        if (marker_event) {
            marker_event_text.visibility = View.VISIBLE
        } else {
            marker_event_text.visibility = View.GONE
        }

        val currentTimeMillis: Long = System.currentTimeMillis()
        val deviceTimestamp = timestamp
        // timestamp is in seconds and is compared with the clock converted from milliseconds. The
        // branches are checked in order, so a device silent for 86,400 s or more is gray even when
        // alarm is set; for example, now 1,000,000 s and timestamp 913,600 differ by exactly
        // 86,400, which gives gray. Ignition with a negative speed matches neither ignition branch
        // and ends up white.
        val drawableRes: Int = when {
            currentTimeMillis.toDouble() * 0.001 - deviceTimestamp.toDouble() >= (60 * 60 * 24).toDouble() -> R.drawable.ic_car_gray
            alarm -> R.drawable.ic_car_red
            ignition && speed == 0 -> R.drawable.ic_car_yellow
            ignition && speed > 0 -> R.drawable.ic_car_green
            else -> R.drawable.ic_car_white
        }

        val drawable = ContextCompat.getDrawable(appContext, drawableRes) as Drawable
        marker_icon.setImageDrawable(drawable)

        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Measuring with UNSPECIFIED gives the content's natural size, and layout applies it so
        // that draw has positioned children; createBitmap throws if either measured dimension is
        // 0.
        relativeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        relativeLayout.layout(0, 0, relativeLayout.measuredWidth, relativeLayout.measuredHeight)

        val bitmap = Bitmap.createBitmap(relativeLayout.measuredWidth, relativeLayout.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        relativeLayout.draw(canvas)

        return bitmap
    }

    // Renders a drawable resource into a 50x100 bitmap
    fun drawableToBitmap(appContext: Context, drawableRes: Int): Bitmap {
        // !! throws if the resource cannot be loaded as a drawable.
        val drawable = AppCompatResources.getDrawable(appContext, drawableRes)!!

        val bitmap = if (drawable is BitmapDrawable) {
            // An exact-size BitmapDrawable returns its own bitmap rather than a copy; otherwise a
            // filtered copy is scaled to 50x100 without keeping the aspect ratio.
            if (50 == drawable.intrinsicWidth && 100 == drawable.intrinsicHeight) {
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap( drawable.bitmap, 50, 100, true)
            }
        } else {
            // Other drawables are drawn at 50x100 on a fresh canvas; their previous bounds are
            // saved here and restored afterwards, so a drawable shared elsewhere keeps its size.
            var left = drawable.getBounds().left
            var top = drawable.getBounds().top
            var right = drawable.getBounds().right
            var bottom = drawable.getBounds().bottom

            val bitmap = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, 50, 100)
            drawable.draw(Canvas(bitmap))

            drawable.setBounds(left, top, right, bottom)

            bitmap
        }

        return bitmap
    }

    // Method for getting the marker icon
    fun getCarMarkerDescriptor(appContext: Context, device: DeviceData): BitmapDescriptor {
        val deviceTimestamp: Int = device.timestamp.toInt()
        val speed: Int = device.speed.toDouble().toInt()
        val ignition: Boolean = device.ignition
        val alarm: Boolean = device.alarm
        val now: Long = System.currentTimeMillis()

        // This is the same ordered rule as in createMarkerBitmap, so the two must change together
        // to keep both kinds of marker consistent.
        val drawableRes: Int = when {
            now.toDouble() * 0.001 - deviceTimestamp.toDouble() >= (60 * 60 * 24).toDouble() -> R.drawable.ic_car_gray
            alarm -> R.drawable.ic_car_red
            ignition && speed == 0 -> R.drawable.ic_car_yellow
            ignition && speed > 0 -> R.drawable.ic_car_green
            else -> R.drawable.ic_car_white
        }

        val bitmap = drawableToBitmap(appContext, drawableRes)

        // The descriptor wraps the 50x100 bitmap for use as a Google Maps marker icon.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun convertDateFormat(dateStr: String, initDateFormat: String, endDateFormat: String): String {
        // Parses with the first pattern and formats with the second; passing the same pattern
        // twice only normalizes padding, and text that does not match initDateFormat throws
        // ParseException.
        val initDate = SimpleDateFormat(initDateFormat, Locale.getDefault()).parse(dateStr) as Date
        val formattedDate = SimpleDateFormat(endDateFormat, Locale.getDefault()).format(initDate)
        return formattedDate
    }

    fun parseTimeMillis(format: String, dateStr: String): Long {
        // The result is epoch milliseconds for dateStr read in the default time zone; unparseable
        // text throws ParseException.
        val initDate = SimpleDateFormat(format, Locale.getDefault()).parse(dateStr)
        return initDate!!.time
    }

    fun getLoginString(appContext: Context, key: String): String {
        val preferences = appContext.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE)
        // A missing key gives the empty default string.
        val value = preferences.getString(key, "").toString()
        return value
    }

    fun getLoginPreferences(appContext: Context): SharedPreferences {
        val preferences = appContext.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE)
        return preferences
    }

    fun saveSessionToken(appContext: Context, sessionToken: String) {
        val param = JSONObject().apply {
            put("type", "save")
            // account and user come from the stored login data, so they are sent as empty strings
            // when they were never saved.
            put("account", getLoginString(appContext, "account"))
            put("user", getLoginString(appContext, "user"))
            put("token", sessionToken)
        }

        client.send(appContext, param, SaveSessionCallback())
    }

    fun putPreference(appContext: Context, type: String, key: String, data: Any) {
        val editLoginData = getLoginPreferences(appContext).edit()

        // type picks the typed setter, and data must match it or the cast throws
        // ClassCastException; an unknown type stores nothing, though apply still runs.
        when (type) {
            "string" -> editLoginData.putString(key, data as String)
            "int" -> editLoginData.putInt(key, data as Int)
            "boolean" -> editLoginData.putBoolean(key, data as Boolean)
            "float" -> editLoginData.putFloat(key, data as Float)
            else -> Unit
        }

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editLoginData.apply()
    }
}
