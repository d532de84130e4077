/*
 * Holds the views of the share dialog's layout for direct field access. The constructor only
 * stores the views it is given and looks nothing up itself.
 */
package app.map.options.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belranix.vyrtrack.databinding.ToolbarBinding;

/**
 * The views of share_location_dialog_fragment.
 */
public final class ShareLocationBinding {
    private final CoordinatorLayout rootView;
    /**
     * EnabledObserver enables and disables generate, and shows loader only while generate is
     * disabled.
     */
    public final RelativeLayout generate;
    public final RelativeLayout loader;
    /**
     * The included toolbar keeps its own binding.
     */
    public final ToolbarBinding toolbar;
    /**
     * ShareClickListener sends the current texts of dateLimit and timeLimit as typed, with no
     * parsing here.
     */
    public final EditText dateLimit;
    public final TextView device;
    public final EditText timeLimit;

    public ShareLocationBinding(
            CoordinatorLayout rootView,
            RelativeLayout generate,
            RelativeLayout loader,
            ToolbarBinding toolbar,
            EditText dateLimit,
            TextView device,
            EditText timeLimit) {
        this.rootView = rootView;
        this.generate = generate;
        this.loader = loader;
        this.toolbar = toolbar;
        this.dateLimit = dateLimit;
        this.device = device;
        this.timeLimit = timeLimit;
    }

    /**
     * Returns the layout's outer view, the one the dialog displays.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
