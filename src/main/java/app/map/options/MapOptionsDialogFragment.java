/*
 * Shows a dialog of map options for one of three map screens and applies the chosen settings to
 * that screen's map. onCreateDialog works out which screen it serves from fragmentType, or from
 * the parent fragment's simple class name when the no-argument constructor left it null, and keeps
 * a typed reference to that parent. It then inflates the options layout, checks the radios and
 * switches from stored preference values, and attaches listeners that are each built with this
 * fragment. callMapFunction routes a named action and a boxed value to the typed parent's map,
 * polyline or markers, so it depends on onCreateDialog having run first.
 */
package app.map.options;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import d.e.a.util.AppUtils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belranix.latinosgps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MapOptionsDialogFragment extends DialogFragment {

    /**
     * The fragment whose map this dialog controls; it is null after the no-argument constructor
     * until onCreateDialog takes the parent fragment.
     */
    public DialogFragment parentFragment;
    /**
     * Simple class name of the parent, matched as a string in both switches; a name that matches
     * no case leaves every typed reference null and makes callMapFunction do nothing.
     */
    public String fragmentType;
    public RadioButton streetsRadio;
    public RadioButton satelliteRadio;
    public RadioButton reliefRadio;
    public SwitchMaterial trafficSwitch;
    public SwitchMaterial routeSwitch;
    public SwitchMaterial locationSwitch;
    /**
     * Created anew in each onCreateDialog; its getLoginPreferences result supplies the stored map
     * options read there.
     */
    public AppUtils settingsHelper;
    public Context appContext;
    /**
     * Only the one of these three that matches fragmentType is set, by the cast in onCreateDialog;
     * the other two stay null.
     */
    public DeviceLocationMapDialogFragment deviceLocationFragment;
    public FleetsLocationMapDialogFragment fleetsLocationFragment;
    public DeviceHistoryMapDialogFragment deviceHistoryFragment;

    public MapOptionsDialogFragment(DialogFragment fragment, String type) {
        super();
        parentFragment = fragment;
        fragmentType = type;
    }

    /**
     * Used by the system when it recreates the dialog. The parent is then the fragment that
     * shows it, and its class name gives the type.
     */
    public MapOptionsDialogFragment() {
        this(null, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.d("OptionsDialogFragment... ", "onCreateDialog");
        final Dialog dialog = new Dialog(requireContext(), getTheme());
        // The application context is kept in appContext and used for every preference read below.
        final Context context = requireContext().getApplicationContext();
        // Both values are null only after the no-argument constructor, so the parent is taken from
        // the fragment manager and its class name becomes the type; requireParentFragment throws
        // if there is no parent, and a parent that is not a DialogFragment fails the cast.
        if (parentFragment == null) {
            parentFragment = (DialogFragment) requireParentFragment();
            fragmentType = parentFragment.getClass().getSimpleName();
        }

        this.appContext = context;

        this.settingsHelper = new AppUtils();

        @SuppressLint("InflateParams")
        final View dialogView = getActivity() != null ?
                getActivity().getLayoutInflater().inflate(R.layout.layout_settings_map_dialog, null) : null;
        //noinspection ConstantConditions
        streetsRadio = dialogView.findViewById(R.id.rd_streets_map_dialog);
        satelliteRadio = dialogView.findViewById(R.id.rd_satellite_map_dialog);
        reliefRadio = dialogView.findViewById(R.id.rd_relief_map_dialog);
        trafficSwitch = dialogView.findViewById(R.id.sc_traffic_map_dialog);
        routeSwitch = dialogView.findViewById(R.id.sc_route_map_dialog);
        locationSwitch = dialogView.findViewById(R.id.sc_location_map_dialog);


        // Stores the parent under its concrete type so callMapFunction can reach that screen's map
        // members without casting again.
        switch (fragmentType) {
            case "DeviceLocationMapDialogFragment": {
                deviceLocationFragment = (DeviceLocationMapDialogFragment) parentFragment;
                break;
            }
            case "FleetsLocationMapDialogFragment": {
                fleetsLocationFragment = (FleetsLocationMapDialogFragment) parentFragment;
                // The fleets screen hides the route and location rows, and callMapFunction ignores
                // those two actions for that screen as well.
                @SuppressLint("CutPasteId") TableRow routeRowContainer = dialogView.findViewById(R.id.tr_route_container);
                @SuppressLint("CutPasteId") TableRow locationRowContainer = dialogView.findViewById(R.id.tr_location_container);

                routeRowContainer.setVisibility(View.GONE);
                locationRowContainer.setVisibility(View.GONE);
                break;
            }
            case "DeviceHistoryMapDialogFragment": {
                deviceHistoryFragment = (DeviceHistoryMapDialogFragment) parentFragment;
                break;
            }
        }

        // With no stored value the default 1 checks the streets radio; a stored 4 checks satellite
        // and a stored 3 checks relief.
        final int currentMapStyle = settingsHelper.getLoginPreferences(appContext).getInt("KEY_MAP_OPT_STYLE", 1);

        // Any other stored value, such as 2, matches no case and leaves all three radios as the
        // layout inflated them.
        switch (currentMapStyle) {
            case 1: {
                streetsRadio.setChecked(true);
                satelliteRadio.setChecked(false);
                reliefRadio.setChecked(false);
                break;
            }
            case 4: {
                streetsRadio.setChecked(false);
                satelliteRadio.setChecked(true);
                reliefRadio.setChecked(false);
                break;
            }
            case 3: {
                streetsRadio.setChecked(false);
                satelliteRadio.setChecked(false);
                reliefRadio.setChecked(true);
                break;
            }
        }

        // Unset keys default to traffic off and route and location on. These setChecked calls run
        // before the listeners are attached below, so restoring the saved state does not fire
        // them.
        trafficSwitch.setChecked(settingsHelper.getLoginPreferences(appContext).getBoolean("KEY_MAP_OPT_TRAFFIC", false));
        routeSwitch.setChecked(settingsHelper.getLoginPreferences(appContext).getBoolean("KEY_MAP_OPT_ROUTE", true));
        locationSwitch.setChecked(settingsHelper.getLoginPreferences(appContext).getBoolean("KEY_MAP_OPT_LOCATION", true));


        Log.d("OptionsDialogFragment... ", "currentMapStyle: " + currentMapStyle);

        // Radios get click listeners, which fire on a user tap, while the switches get
        // checked-change listeners; every listener is constructed with this fragment.
        streetsRadio.setOnClickListener(new StreetsClickListener(this));
        satelliteRadio.setOnClickListener(new SatelliteClickListener(this));
        reliefRadio.setOnClickListener(new ReliefClickListener(this));

        trafficSwitch.setOnCheckedChangeListener(new TrafficToggleListener(this));
        routeSwitch.setOnCheckedChangeListener(new RouteToggleListener(this));
        locationSwitch.setOnCheckedChangeListener(new MarkersToggleListener(this));

        // The builder's dialog is the one returned and shown; no buttons or title are set, so it
        // holds only the inflated layout.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(dialogView);

        return alertDialogBuilder.create();
    }


    /**
     * Dispatches first on fragmentType and then on funtionName; a name that matches no case does
     * nothing. mapChangeType expects an Integer and the other actions a Boolean, so a value of
     * another type fails the cast with ClassCastException. The typed parent reference must already
     * be set by onCreateDialog.
     */
    public final void callMapFunction(
            @NonNull final String funtionName,
            @NotNull final Object value) {

        switch (fragmentType) {
            case "DeviceLocationMapDialogFragment": {
                switch (funtionName) {
                    // The type value comes from the radio click listeners and is passed to
                    // setMapType unchanged.
                    case "mapChangeType": {
                        int mapType = (Integer) value;
                        // The live-location screen gives its map through getMap() and the other
                        // two screens through their mMap field; each is read when the action runs,
                        // so the map current at that moment is changed.
                        GoogleMap map = deviceLocationFragment.getMap();
                        map.setMapType(mapType);
                        break;
                    }
                    case "mapChangeTraffic": {
                        boolean enabled = (Boolean) value;
                        GoogleMap map = deviceLocationFragment.getMap();
                        map.setTrafficEnabled(enabled);
                        break;
                    }
                    case "toggleRouteLayer": {
                        boolean visible = (Boolean) value;
                        Polyline polyline = deviceLocationFragment.getRoutePolyline();
                        // There is no route before the first answer or after a failed one; the
                        // stored choice is applied to the next route drawn.
                        if (polyline != null) {
                            polyline.setVisible(visible);
                        }
                        break;
                    }
                    case "toggleMarkersLayer": {
                        boolean visible = (Boolean) value;
                        // The list is fetched again on each toggle, so markers added since the
                        // dialog opened are included.
                        ArrayList<Marker> markers = deviceLocationFragment.getMarkers();
                        Log.d("LOG - DeviceLocationMapDialogFragment... ", "markersOnMap: " + markers.size());
                        // every marker but the last, the device's current position, is toggled
                        int i = 1;
                        for (Marker marker : markers) {
                            Log.d("LOG - DeviceLocationMapDialogFragment... ", "markersOnMap: i => " + i);
                            // With five markers, i runs 1 to 5 and the test is i < 5, so the first
                            // four are toggled and the last keeps its visibility. One marker means
                            // none change, and an empty list does nothing.
                            if (i < markers.size()) {
                                marker.setVisible(visible);
                            }
                            i++;
                        }
                        break;
                    }
                }
                break;
            }
            case "FleetsLocationMapDialogFragment": {
                switch (funtionName) {
                    case "mapChangeType": {
                        int mapType = (Integer) value;
                        GoogleMap map = fleetsLocationFragment.mMap;
                        map.setMapType(mapType);
                        break;
                    }
                    case "mapChangeTraffic": {
                        boolean enabled = (Boolean) value;
                        GoogleMap map = fleetsLocationFragment.mMap;
                        map.setTrafficEnabled(enabled);
                        break;
                    }
                    case "toggleRouteLayer":
                    case "toggleMarkersLayer": {
                        // the fleets map has no route or marker layer to toggle
                        break;
                    }
                }
                break;
            }
            case "DeviceHistoryMapDialogFragment": {
                switch (funtionName) {
                    case "mapChangeType": {
                        int mapType = (Integer) value;
                        GoogleMap map = deviceHistoryFragment.mMap;
                        map.setMapType(mapType);
                        break;
                    }
                    case "mapChangeTraffic": {
                        boolean enabled = (Boolean) value;
                        GoogleMap map = deviceHistoryFragment.mMap;
                        map.setTrafficEnabled(enabled);
                        break;
                    }
                    // The history fragment's polyline is used with no null test, so this action
                    // requires that the history route has already been drawn.
                    case "toggleRouteLayer": {
                        boolean visible = (Boolean) value;
                        Polyline polyline = deviceHistoryFragment.polyline;
                        polyline.setVisible(visible);
                        break;
                    }
                    case "toggleMarkersLayer": {
                        boolean visible = (Boolean) value;
                        ArrayList<Marker> markers = deviceHistoryFragment.arrayListMarker;
                        Log.d("LOG - DeviceHistoryMapDialogFragment... ", "markersOnMap: " + markers.size());
                        // every marker but the last is toggled
                        int i = 1;
                        for (Marker marker : markers) {
                            Log.d("LOG - DeviceHistoryMapDialogFragment... ", "markersOnMap: i => " + i);
                            // With two markers, i is 1 then 2 and the test is i < 2, so only the
                            // first marker changes and the second keeps its visibility.
                            if (i < markers.size()) {
                                marker.setVisible(visible);
                            }
                            i++;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }


}
