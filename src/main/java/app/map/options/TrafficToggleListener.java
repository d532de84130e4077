/*
 * Handles the traffic switch by sending its new checked state to the map through mapChangeTraffic,
 * then saving that state under KEY_MAP_OPT_TRAFFIC as a boolean preference.
 */
package app.map.options;

import android.content.Context;
import android.widget.CompoundButton;

import d.e.a.util.AppUtils;

public final class TrafficToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialogFragment fragment;

    public TrafficToggleListener(MapOptionsDialogFragment mapOptionsDialogFragment) {
        this.fragment = mapOptionsDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MapOptionsDialogFragment mapOptionsDialogFragment = this.fragment;
        mapOptionsDialogFragment.callMapFunction("mapChangeTraffic", isChecked);
        AppUtils appUtils = mapOptionsDialogFragment.settingsHelper;
        Context context = mapOptionsDialogFragment.appContext;
        appUtils.putPreference(context, "boolean", "KEY_MAP_OPT_TRAFFIC", isChecked);
    }
}
