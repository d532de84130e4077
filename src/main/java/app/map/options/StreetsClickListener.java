/*
 * Handles a tap on the streets style button: it clears the satellite and relief radios, switches
 * the map to style 1, and stores 1 as the style preference.
 */
package app.map.options;

import android.content.Context;
import android.view.View;

import d.e.a.util.AppUtils;

public final class StreetsClickListener implements View.OnClickListener {
    public final MapOptionsDialogFragment fragment;

    public StreetsClickListener(MapOptionsDialogFragment mapOptionsDialogFragment) {
        this.fragment = mapOptionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        MapOptionsDialogFragment mapOptionsDialogFragment = this.fragment;
        mapOptionsDialogFragment.satelliteRadio.setChecked(false);
        mapOptionsDialogFragment.reliefRadio.setChecked(false);
        mapOptionsDialogFragment.callMapFunction("mapChangeType", 1);
        AppUtils appUtils = mapOptionsDialogFragment.settingsHelper;
        Context context = mapOptionsDialogFragment.appContext;
        appUtils.putPreference(context, "int", "KEY_MAP_OPT_STYLE", 1);
    }
}
