/*
 * Mirrors the view model's enabled flag on the generate button and the loader overlay.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Enables the generate button, or disables it and shows the loader.
 */
public final class EnabledObserver implements Observer<Boolean> {
    public final ShareLocationDialogFragment fragment;

    public EnabledObserver(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        // The view model sets false when a request starts, and the callback sets true again on
        // either outcome.
        fragment.getBinding().generate.setEnabled(enabled);
        // The loader shows while a request is on its way.
        fragment.getBinding().loader.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
