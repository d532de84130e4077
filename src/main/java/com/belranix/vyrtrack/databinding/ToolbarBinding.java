/*
 * Finds the toolbar's four child views under a given root and keeps them for direct access by the
 * dialogs that include the toolbar.
 */
package com.belranix.vyrtrack.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.latinosgps.R;

/**
 * The views of layout_toolbar, the toolbar that the map and share dialogs include.
 */
public final class ToolbarBinding {
    private final LinearLayout rootView;
    public final Button btnBack;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final Button btnAction;

    public ToolbarBinding(
            LinearLayout rootView,
            Button btnBack,
            TextView tvTitle,
            TextView tvSubtitle,
            Button btnAction) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnAction = btnAction;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Needs the toolbar's root view itself. A root that is not a LinearLayout throws
     * ClassCastException, and any id not found leaves its field null, because findViewById returns
     * null.
     */
    public static ToolbarBinding bind(View rootView) {
        return new ToolbarBinding(
                (LinearLayout) rootView,
                rootView.findViewById(R.id.btn_toolbar_back),
                rootView.findViewById(R.id.tv_toolbar_title),
                rootView.findViewById(R.id.tv_toolbar_subtitle),
                rootView.findViewById(R.id.btn_toolbar_action));
    }
}
