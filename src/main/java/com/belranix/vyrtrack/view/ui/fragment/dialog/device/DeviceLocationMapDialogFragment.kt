/*
 * Shows one tracked device on a full-screen Google map dialog and fills a footer with that
 * device's readings. Setup runs in a fixed order. onCreate sets the dialog style, and onCreateView
 * inflates the layout and builds the view binding by hand. onViewCreated initializes the shared
 * state, reads the arguments and wires the click listeners before requesting the map. onMapReady
 * configures the map from stored preferences, fills the request parameters and starts the first
 * load. loadData hands params to the view model's repository and attaches observers to its
 * LiveData, and startCountDownTimer can schedule another load ten seconds later.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.belranix.latinosgps.R
import com.belranix.vyrtrack.databinding.DeviceLocationMapBinding
import com.belranix.vyrtrack.databinding.ToolbarBinding
import app.map.options.data.model.DeviceData
import d.e.a.util.AppUtils
import app.map.options.MapOptionsDialogFragment
import com.belranix.vyrtrack.viewmodel.DeviceLocationCallback
import com.belranix.vyrtrack.viewmodel.DeviceLocationMapDialogViewModel
import org.json.JSONObject

class DeviceLocationMapDialogFragment : DialogFragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    /**
     * Assigned in onCreateView; every other method that touches views depends on that having run
     * first.
     */
    lateinit var viewBinding: DeviceLocationMapBinding
    private lateinit var loginPreferences: SharedPreferences
    lateinit var optionsDialog: MapOptionsDialogFragment
    private lateinit var viewModel: DeviceLocationMapDialogViewModel
    /**
     * Stays uninitialized until onMapReady, so hideCommands or any other read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var map: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    lateinit var appContext: Context
    lateinit var appUtils: AppUtils
    lateinit var deviceId: String
    lateinit var deviceDesc: String
    private lateinit var initialPosition: LatLng
    /**
     * Request body for the location fetch. It is created empty in onViewCreated and gets "device"
     * and, when enabled, "limit" in onMapReady before the first loadData.
     */
    private lateinit var params: JSONObject
    lateinit var markers: ArrayList<Marker>
    lateinit var routePoints: ArrayList<LatLng>
    /**
     * Kept so startCountDownTimer can cancel the previous timer; it is null until the first call.
     */
    var countDownTimer: CountDownTimer? = null
    var routePolyline: Polyline? = null
    /**
     * Starting zoom for the first camera move; onCameraIdle overwrites it with the zoom the camera
     * settles at.
     */
    var zoom = 13f
    /**
     * Compared with DEFAULT_VIEW_MODE in loadData to decide whether the loading overlay is shown.
     */
    var viewMode = DEFAULT_VIEW_MODE
    /**
     * Checked when the timer finishes; setting it to false skips the pending reload without
     * cancelling the timer.
     */
    var autoRefresh = true
    private var isMapReady = true

    /**
     * Created once with the fragment, so every loadData call passes the same instances. LiveData
     * ignores a repeated observe of the same observer for the same lifecycle owner.
     */
    val deviceObserver: Observer<List<DeviceData>> = DeviceListObserver(this)
    val loadingObserver: Observer<Boolean> = BooleanObserver(this)
    val errorObserver: Observer<String> = ErrorObserver(this)

    /**
     * Fills the footer from the DeviceData stored in the marker's tag; a null tag or a tag of
     * another type makes the cast throw.
     */
    fun showDeviceInfo(marker: Marker) {
        val device = marker.tag as DeviceData

        // Date and time are joined with one space, and that same joined text is both parsed and
        // shown verbatim in tvDatetime.
        val valDatetime = device.date + " " + device.time
        val datetime: Long = appUtils.parseTimeMillis("dd/MM/yyyyy HH:mm:ss", valDatetime)

        // Formats the parsed instant relative to the current time, giving text such as "5 minutes
        // ago".
        val antiquity = DateUtils.getRelativeTimeSpanString(datetime)
        // Values and units arrive as separate strings and are joined with a space, so a speed of
        // "42" with unit "km/h" shows as "42 km/h". Altitude always gets the fixed " mts" suffix.
        val speed = device.speed + " " + device.speedUnit
        val odometer = device.odometer + " " + device.odometerUnit
        val altitude = device.altitude + " mts"

        viewBinding.tvAddress.text = device.address
        viewBinding.tvAltitude.text = altitude
        viewBinding.tvAntiquity.text = antiquity
        viewBinding.tvBattery.text = device.battery
        viewBinding.tvDatetime.text = valDatetime
        viewBinding.tvDevice.text = deviceDesc
        viewBinding.tvOdometer.text = odometer
        viewBinding.tvSpeed.text = speed
        viewBinding.tvSim.text = device.sim
        viewBinding.tvStatus.text = device.status
        // The degree sign follows the value directly, so "21" with unit "C" shows as "21° C".
        viewBinding.tvTemperature.text = device.temperature + "° " + device.temperatureUnit
    }


    /**
     * Needs appContext, params and viewModel from onViewCreated and is first called from
     * onMapReady, so map is already assigned when the fetch starts.
     */
    fun loadData() {
        if (viewMode == DEFAULT_VIEW_MODE) viewBinding.rlMapLoader.visibility = View.VISIBLE

        // Sends the params JSON as filled in onMapReady. This fragment reads the outcome only
        // through the three observers attached below.
        viewModel.repository.fetchDeviceLocation(appContext, params, DeviceLocationCallback(viewModel))
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never run against a destroyed binding.
        viewModel.devicesLiveData.observe(viewLifecycleOwner, deviceObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    // Reloads the data once the timer ends, while the view exists and auto refresh is on
    fun startCountDownTimer() {
        // Cancelling first keeps at most one timer pending, so repeated calls push the reload back
        // instead of stacking extra loads.
        countDownTimer?.cancel()
        // 1000 ms times 10 gives a 10,000 ms delay.
        val updateRate = 1000 * 10
        // The interval equals the total duration, so the timer makes one pass and only onFinish
        // matters.
        countDownTimer = object : CountDownTimer(updateRate.toLong(), updateRate.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The view check skips the reload when the timer outlives the view, because
                // loadData uses viewBinding and viewLifecycleOwner, which throws once the view is
                // gone.
                if (view != null && autoRefresh) {
                    loadData()
               }
            }
        }
        countDownTimer?.start()
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        val rootView = inflater.inflate(R.layout.device_location_map_dialog_fragment, container, false)

        // Each lookup fails fast with a NullPointerException naming the missing resource instead
        // of leaving a null in the binding.
        val llAltitude = rootView.findViewById<LinearLayout>(R.id.ly_device_location_altitude)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_altitude)))
        val llBattery = rootView.findViewById<LinearLayout>(R.id.ly_device_location_battery)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_battery)))
        val llMapFooter = rootView.findViewById<LinearLayout>(R.id.ly_device_location_map_footer)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_map_footer)))
        val llMapStop = rootView.findViewById<LinearLayout>(R.id.ly_device_location_map_stop)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_map_stop)))
        val llSim = rootView.findViewById<LinearLayout>(R.id.ly_device_location_sim)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_sim)))
        val llTemperature = rootView.findViewById<LinearLayout>(R.id.ly_device_location_temperature)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.ly_device_location_temperature)))
        val rlMapCommands = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_commands)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_commands)))
        val rlMapLoader = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_loader)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_loader)))
        val rlMapLocation = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_location)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_location)))
        val rlMapSettings = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_settings)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_settings)))
        val rlMapShareLocation = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_share_location)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_share_location)))
        val rlMapStop = rootView.findViewById<RelativeLayout>(R.id.rl_device_location_map_stop)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.rl_device_location_map_stop)))
        // The toolbar is an included layout, so it is wrapped in its own ToolbarBinding rather
        // than passed as a plain view.
        val toolbarView = rootView.findViewById<View>(R.id.toolbar)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.toolbar)))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val tvAddress = rootView.findViewById<TextView>(R.id.tv_device_location_map_address)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_address)))
        val tvAltitude = rootView.findViewById<TextView>(R.id.tv_device_location_map_altitude)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_altitude)))
        val tvAntiquity = rootView.findViewById<TextView>(R.id.tv_device_location_map_antiquity)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_antiquity)))
        val tvBattery = rootView.findViewById<TextView>(R.id.tv_device_location_map_battery)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_battery)))
        val tvDatetime = rootView.findViewById<TextView>(R.id.tv_device_location_map_datetime)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_datetime)))
        val tvDevice = rootView.findViewById<TextView>(R.id.tv_device_location_map_device)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_device)))
        val tvOdometer = rootView.findViewById<TextView>(R.id.tv_device_location_map_odometer)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_odometer)))
        val tvSim = rootView.findViewById<TextView>(R.id.tv_device_location_map_sim)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_sim)))
        val tvSpeed = rootView.findViewById<TextView>(R.id.tv_device_location_map_speed)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_speed)))
        val tvStatus = rootView.findViewById<TextView>(R.id.tv_device_location_map_status)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_status)))
        val tvTemperature = rootView.findViewById<TextView>(R.id.tv_device_location_map_temperature)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.tv_device_location_map_temperature)))
        val viewMap = rootView.findViewById<View>(R.id.view_device_location_map)
            ?:throw NullPointerException("Missing required view with ID: ".plus(
            rootView.resources.getResourceName(R.id.view_device_location_map)))
        // The arguments are positional and must follow the binding constructor's parameter order.
        // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
        viewBinding = DeviceLocationMapBinding(
            rootView as CoordinatorLayout,
            llAltitude,
            llBattery,
            llMapFooter,
            llMapStop,
            llSim,
            llTemperature,
            rlMapCommands,
            rlMapLoader,
            rlMapLocation,
            rlMapSettings,
            rlMapShareLocation,
            rlMapStop,
            toolbarBinding,
            tvAddress,
            tvAltitude,
            tvAntiquity,
            tvBattery,
            tvDatetime,
            tvDevice,
            tvOdometer,
            tvSim,
            tvSpeed,
            tvStatus,
            tvTemperature,
            viewMap)
        return viewBinding.root
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned first so that the listener setup and later calls can read map.
        map = googleMap
        map.setOnCameraIdleListener(this)
        // Centers on the fixed initialPosition at the current zoom, which is 13 on the first call.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, zoom))
        map.uiSettings.setZoomControlsEnabled(true)
        map.uiSettings.setCompassEnabled(true)
        // Map type and traffic come from the login preferences; 1 and false are used when the keys
        // were never stored.
        map.setMapType(appUtils.getLoginPreferences(appContext).getInt("KEY_MAP_OPT_STYLE", 1))
        map.setTrafficEnabled(appUtils.getLoginPreferences(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false))
        map.setOnCameraMoveStartedListener(CameraMoveStartedListener(this))
        map.setOnMapClickListener(MapClickListener(this))

        val fromDate = appUtils.formatDate() + " " + "00:00:00"
        val toDate = appUtils.formatDateTime()

        // put replaces any earlier "device" value, so a repeated call does not add a second key.
        params.put("device", deviceId)

        // The vehicle limit is sent only when the boolean resource enables it; otherwise the
        // request carries no "limit" key.
        val mapStatusLimitVehicle = resources.getBoolean(R.bool.map_status_limit_vehicle)
        if(mapStatusLimitVehicle){
            val mapLimitVehicle =  resources.getInteger(R.integer.map_limit_vehicle)
            params.put("limit", mapLimitVehicle)
        }

        loadData()
    }

    override fun onCameraIdle() {
        // Runs each time a pan or zoom ends, so zoom always holds the last settled camera zoom.
        zoom = map.cameraPosition.zoom
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. It makes the window fill the
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These fields must be set before loadData, which runs only after getMapAsync at the end
        // of this method delivers the map.
        appContext = view.context
        loginPreferences = appContext.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE)
        appUtils = AppUtils()
        params = JSONObject()
        viewModel = ViewModelProvider(this)[DeviceLocationMapDialogViewModel::class.java]

        // Both arguments are read as Serializable and cast to String, so a missing argument makes
        // the cast throw.
        deviceId = arguments?.getSerializable("deviceId") as String
        deviceDesc = arguments?.getSerializable("deviceDesc") as String
        initialPosition = LatLng(-12.04318,-77.02824)

        layoutInflater.inflate(R.layout.layout_settings_map_dialog, null)
        markers = ArrayList()
        routePoints = ArrayList()

        // A boolean resource picks the title: the stored user description or the device
        // description.
        var title = if (resources.getBoolean(R.bool.app_show_username_toolbar)) {
            appUtils.getLoginString(appContext, "user_description")
        } else {
            deviceDesc
        }

        viewBinding.toolbar.tvTitle.text = title
        viewBinding.toolbar.tvSubtitle.visibility = View.GONE

        // Each footer row is hidden only when its boolean resource is false.
        if(!resources.getBoolean(R.bool.app_show_temperature)) {
            viewBinding.llTemperature.visibility = View.GONE
        }

        if(!resources.getBoolean(R.bool.app_show_altitude)) {
            viewBinding.llAltitude.visibility = View.GONE
        }

        if(!resources.getBoolean(R.bool.app_show_sim)) {
            viewBinding.llSim.visibility = View.GONE
        }

        if(!resources.getBoolean(R.bool.app_show_battery)) {
            viewBinding.llBattery.visibility = View.GONE
        }

        optionsDialog = MapOptionsDialogFragment(this, "DeviceLocationMapDialogFragment")
        viewBinding.toolbar.btnBack.setOnClickListener(ToolbarBackListener(this))
        viewBinding.rlMapLocation.setOnClickListener(LocationListener(this))
        viewBinding.rlMapSettings.setOnClickListener(SettingsListener(this))
        viewBinding.viewMap.setOnClickListener(FooterListener(this))
        viewBinding.rlMapStop.setOnClickListener(MapStopListener(this))
        viewBinding.rlMapCommands.setOnClickListener(StopListener(this))
        viewBinding.rlMapShareLocation.setOnClickListener(ShareLocationListener(this))

        // The map fragment is a child declared in the layout, so it is found through
        // childFragmentManager. getMapAsync then calls onMapReady once the map can be used.
        mapFragment = childFragmentManager.findFragmentById(R.id.f_device_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Hides the footer and sets all four map paddings to zero. map must already be initialized.
     */
    fun hideCommands() {
        viewBinding.llMapFooter.visibility = View.GONE
        map.setPadding(0,0,0, 0)
    }

    /**
     * Shows the footer, then runs ShowMapRunnable 250 ms later. The no-argument Handler posts to
     * the calling thread's looper.
     */
    fun showCommands() {
        viewBinding.llMapFooter.visibility = View.VISIBLE

        val handler = Handler()
        handler.postDelayed(ShowMapRunnable(this), 250)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is built, so the full-screen style takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    companion object {
        /**
         * Also the starting value of viewMode, so the loading overlay is shown until viewMode is
         * changed.
         */
        internal const val DEFAULT_VIEW_MODE = 0
    }
}
