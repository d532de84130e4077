/*
 * Shows a full-screen dialog where the user picks a date and time limit for sharing one device's
 * location. onCreateView looks up each required view and builds ShareLocationBinding by hand, so
 * binding is usable only from onCreateView onward. onViewCreated then creates the AppUtils helper
 * and the view model, reads the device id and description from the arguments, attaches three
 * observers and the click listeners, and fills both fields with the current date and time. The
 * picker callbacks onDateSet and onTimeSet use that helper, so they depend on onViewCreated having
 * run first.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.share

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belranix.latinosgps.R
import app.map.options.databinding.ShareLocationBinding
import com.belranix.vyrtrack.databinding.ToolbarBinding
import app.map.options.data.model.DeviceState
import app.map.options.view.ui.fragment.dialog.listeners.BackClickListener
import app.map.options.view.ui.fragment.dialog.listeners.DateClickListener
import app.map.options.view.ui.fragment.dialog.listeners.DeviceObserver
import app.map.options.view.ui.fragment.dialog.listeners.EnabledObserver
import app.map.options.view.ui.fragment.dialog.listeners.MessageObserver
import app.map.options.view.ui.fragment.dialog.listeners.ShareClickListener
import app.map.options.view.ui.fragment.dialog.listeners.TimeClickListener
import app.map.options.viewmodel.ShareLocationViewModel
import d.e.a.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ShareLocationDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    lateinit var binding: ShareLocationBinding
    lateinit var viewContext: Context
    lateinit var helper: AppUtils
    lateinit var viewModel: ShareLocationViewModel
    lateinit var deviceId: String
    lateinit var deviceDesc: String
    /**
     * The observers are built as field initializers, so each receives this before any lifecycle
     * method runs; they are attached to LiveData only in onViewCreated.
     */
    private val deviceObserver: Observer<DeviceState> = DeviceObserver(this)
    private val enabledObserver: Observer<Boolean> = EnabledObserver(this)
    private val messageObserver: Observer<String> = MessageObserver(this)
    /**
     * These five fields stay 0 until readCurrentDateTime copies the clock into them; month then
     * holds Calendar's zero-based value, so March is 2.
     */
    var day = 0
    var month = 0
    var year = 0
    var hour = 0
    var minute = 0

    companion object {
        const val UNSET_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned view to its own window.
        val rootView = inflater.inflate(R.layout.share_location_dialog_fragment, container, false)

        // Fails with the resource name of the first view that is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val rl_share_location_generate: RelativeLayout =
            rootView.findViewById<RelativeLayout>(R.id.rl_share_location_generate) ?: missingView(R.id.rl_share_location_generate)
        val rl_share_location_loader: RelativeLayout =
            rootView.findViewById<RelativeLayout>(R.id.rl_share_location_loader) ?: missingView(R.id.rl_share_location_loader)
        val toolbar: View = rootView.findViewById<View>(R.id.toolbar) ?: missingView(R.id.toolbar)
        val bindingToolbar = ToolbarBinding.bind(toolbar)
        val tv_share_location_date_limit: EditText =
            rootView.findViewById<EditText>(R.id.tv_share_location_date_limit) ?: missingView(R.id.tv_share_location_date_limit)
        val tv_share_location_device: TextView =
            rootView.findViewById<TextView>(R.id.tv_share_location_device) ?: missingView(R.id.tv_share_location_device)
        val tv_share_location_time_limit: EditText =
            rootView.findViewById<EditText>(R.id.tv_share_location_time_limit) ?: missingView(R.id.tv_share_location_time_limit)

        // The arguments must follow the constructor's order; the cast throws ClassCastException if
        // the layout's root is not a CoordinatorLayout.
        binding = ShareLocationBinding(
            rootView as CoordinatorLayout,
            rl_share_location_generate,
            rl_share_location_loader,
            bindingToolbar,
            tv_share_location_date_limit,
            tv_share_location_device,
            tv_share_location_time_limit
        )

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen; the safe calls do nothing when the
        // fragment has no dialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewContext = view.context
        helper = AppUtils()

        viewModel = ViewModelProvider(
            this
        ).get(ShareLocationViewModel::class.java)

        // Both arguments are required: a missing key yields null and the cast to String throws.
        deviceId = arguments?.getSerializable("deviceId") as String
        deviceDesc = arguments?.getSerializable("deviceDesc") as String

        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so
        // they never reach a stale binding.
        viewModel.deviceLiveData.observe(viewLifecycleOwner, deviceObserver)
        viewModel.enabledLiveData.observe(viewLifecycleOwner, enabledObserver)
        viewModel.messageLiveData.observe(viewLifecycleOwner, messageObserver)

        binding.toolbar.btnBack.setOnClickListener(BackClickListener(this))
        binding.toolbar.btnAction.visibility = View.GONE
        binding.toolbar.tvTitle.text = "Compartir ubicaci\u00f3n"

        binding.generate.setOnClickListener(ShareClickListener(this))
        binding.dateLimit.setOnClickListener(DateClickListener(this))
        binding.timeLimit.setOnClickListener(TimeClickListener(this))

        binding.device.text = deviceDesc
        // formatDate with no offsets gives today's date in the same pattern that onDateSet writes.
        binding.dateLimit.setText(helper.formatDate("dd/MM/yyyy"))

        // The time field starts at the current time in the same HH:mm:ss pattern that onTimeSet
        // writes.
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val initCalendar = Calendar.getInstance()
        initCalendar.add(Calendar.HOUR, 0)
        var initTime = sdf.format(initCalendar.time)
        binding.timeLimit.setText(initTime)
    }

    /**
     * Copies one Calendar snapshot into the five fields, so they all describe the same instant.
     */
    fun readCurrentDateTime() {
        val calendar = Calendar.getInstance()

        day = calendar[Calendar.DAY_OF_MONTH]
        month = calendar[Calendar.MONTH]
        year = calendar[Calendar.YEAR]

        // Calendar.HOUR_OF_DAY is the 24-hour field (0–23), so 15:00 reads as 15.
        hour = calendar[Calendar.HOUR_OF_DAY]
        minute = calendar.get(Calendar.MINUTE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * DatePicker months are zero-based, hence month + 1; dayOfMonth 5 and month 2 build
     * "5/3/<year>", which parsing and reformatting with the same pattern pads to "05/03/<year>".
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val dateStr = "$dayOfMonth/${month.plus(1)}/$year"
        val formatedDate = helper.convertDateFormat(dateStr, "dd/MM/yyyy", "dd/MM/yyyy")

        binding.dateLimit.setText(formatedDate)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The picker gives unpadded numbers: hourOfDay 9 and minute 7 build "9:7:00", and the
        // round trip through convertDateFormat turns it into "09:07:00".
        val timeStr = "$hourOfDay:$minute:00"
        val formatedTime = helper.convertDateFormat(timeStr, "HH:mm:ss", "HH:mm:ss")

        binding.timeLimit.setText(formatedTime)
    }

}
