/*
 * Closes the share dialog on a click of whatever view this is set on.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Closes the share dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ShareLocationDialogFragment fragment;

    public BackClickListener(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed rather than hidden, so it must be created again to be reopened.
        fragment.dismiss();
    }
}
