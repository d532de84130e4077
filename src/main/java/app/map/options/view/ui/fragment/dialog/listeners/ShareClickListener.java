/*
 * Starts a share request with the device id and the date and time texts as they stand in the form
 * fields.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.view.View;

import app.map.options.databinding.ShareLocationBinding;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Asks the server for a link that shows the device until the date and time limit.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareLocationDialogFragment fragment;

    public ShareClickListener(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareLocationBinding binding = fragment.getBinding();
        // The texts are not checked here. Two empty fields send a limit of just one space, and the
        // view model disables the button until the answer arrives.
        fragment.getViewModel().shareLocation(fragment.getViewContext(), fragment.getDeviceId(),
                binding.dateLimit.getText().toString(), binding.timeLimit.getText().toString());
    }
}
