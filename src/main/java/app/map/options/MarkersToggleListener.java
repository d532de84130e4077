/*
 * Handles the markers switch by sending its new checked state to the map as a toggleMarkersLayer
 * call, then saving that same state as a boolean preference, so the map layer and the stored
 * setting change together.
 */
package app.map.options;

import android.content.Context;
import android.widget.CompoundButton;

import d.e.a.util.AppUtils;

public final class MarkersToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialogFragment fragment;

    public MarkersToggleListener(MapOptionsDialogFragment mapOptionsDialogFragment) {
        this.fragment = mapOptionsDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MapOptionsDialogFragment mapOptionsDialogFragment = this.fragment;
        mapOptionsDialogFragment.callMapFunction("toggleMarkersLayer", isChecked);
        AppUtils appUtils = mapOptionsDialogFragment.settingsHelper;
        Context context = mapOptionsDialogFragment.appContext;
        appUtils.putPreference(context, "boolean", "KEY_MAP_OPT_LOCATION", isChecked);
    }
}
