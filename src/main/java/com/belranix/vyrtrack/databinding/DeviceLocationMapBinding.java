/*
 * Holds every view of the device map dialog's layout as public fields for the dialog and its
 * listeners. The constructor takes views that were already found and only stores them. The
 * dialog's listeners reach these fields through the fragment's getViewBinding.
 */
package com.belranix.vyrtrack.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of device_location_map_dialog_fragment, in the order that DeviceLocationMapDialogFragment looks them up.
 */
public final class DeviceLocationMapBinding {
    private final CoordinatorLayout rootView;
    public final LinearLayout llAltitude;
    public final LinearLayout llBattery;
    /**
     * ShowMapRunnable reads the footer's height to set the map's bottom padding.
     */
    public final LinearLayout llMapFooter;
    /**
     * StopListener toggles this panel, and MapStopListener hides it once the refresh is stopped.
     */
    public final LinearLayout llMapStop;
    public final LinearLayout llSim;
    public final LinearLayout llTemperature;
    public final RelativeLayout rlMapCommands;
    /**
     * The loading overlay, which BooleanObserver hides once a fetch has ended.
     */
    public final RelativeLayout rlMapLoader;
    public final RelativeLayout rlMapLocation;
    public final RelativeLayout rlMapSettings;
    public final RelativeLayout rlMapShareLocation;
    public final RelativeLayout rlMapStop;
    /**
     * The included toolbar keeps its own binding.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvAddress;
    public final TextView tvAltitude;
    public final TextView tvAntiquity;
    public final TextView tvBattery;
    public final TextView tvDatetime;
    public final TextView tvDevice;
    public final TextView tvOdometer;
    public final TextView tvSim;
    public final TextView tvSpeed;
    public final TextView tvStatus;
    public final TextView tvTemperature;
    /**
     * Typed as a plain View, so it exposes no map methods.
     */
    public final View viewMap;

    /**
     * Arguments must be given in the same order as the fields, since many share a type and a swap
     * would still compile.
     */
    public DeviceLocationMapBinding(
            CoordinatorLayout rootView,
            LinearLayout llAltitude,
            LinearLayout llBattery,
            LinearLayout llMapFooter,
            LinearLayout llMapStop,
            LinearLayout llSim,
            LinearLayout llTemperature,
            RelativeLayout rlMapCommands,
            RelativeLayout rlMapLoader,
            RelativeLayout rlMapLocation,
            RelativeLayout rlMapSettings,
            RelativeLayout rlMapShareLocation,
            RelativeLayout rlMapStop,
            ToolbarBinding toolbar,
            TextView tvAddress,
            TextView tvAltitude,
            TextView tvAntiquity,
            TextView tvBattery,
            TextView tvDatetime,
            TextView tvDevice,
            TextView tvOdometer,
            TextView tvSim,
            TextView tvSpeed,
            TextView tvStatus,
            TextView tvTemperature,
            View viewMap) {
        this.rootView = rootView;
        this.llAltitude = llAltitude;
        this.llBattery = llBattery;
        this.llMapFooter = llMapFooter;
        this.llMapStop = llMapStop;
        this.llSim = llSim;
        this.llTemperature = llTemperature;
        this.rlMapCommands = rlMapCommands;
        this.rlMapLoader = rlMapLoader;
        this.rlMapLocation = rlMapLocation;
        this.rlMapSettings = rlMapSettings;
        this.rlMapShareLocation = rlMapShareLocation;
        this.rlMapStop = rlMapStop;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvAltitude = tvAltitude;
        this.tvAntiquity = tvAntiquity;
        this.tvBattery = tvBattery;
        this.tvDatetime = tvDatetime;
        this.tvDevice = tvDevice;
        this.tvOdometer = tvOdometer;
        this.tvSim = tvSim;
        this.tvSpeed = tvSpeed;
        this.tvStatus = tvStatus;
        this.tvTemperature = tvTemperature;
        this.viewMap = viewMap;
    }

    /**
     * Returns the layout's outer view, the one the dialog displays.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
