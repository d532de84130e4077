/*
 * Handles a tap on the satellite style button: it clears the streets and relief radios, switches
 * the map to style 4, and stores 4 as the style preference.
 */
package app.map.options;

import android.content.Context;
import android.view.View;

import d.e.a.util.AppUtils;

public final class SatelliteClickListener implements View.OnClickListener {
    public final MapOptionsDialogFragment fragment;

    public SatelliteClickListener(MapOptionsDialogFragment mapOptionsDialogFragment) {
        this.fragment = mapOptionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        MapOptionsDialogFragment mapOptionsDialogFragment = this.fragment;
        mapOptionsDialogFragment.streetsRadio.setChecked(false);
        mapOptionsDialogFragment.reliefRadio.setChecked(false);
        mapOptionsDialogFragment.callMapFunction("mapChangeType", 4);
        AppUtils appUtils = mapOptionsDialogFragment.settingsHelper;
        Context context = mapOptionsDialogFragment.appContext;
        appUtils.putPreference(context, "int", "KEY_MAP_OPT_STYLE", 4);
    }
}
