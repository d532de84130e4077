/*
 * Shows each new message from the share view model in a long toast.
 */
package app.map.options.view.ui.fragment.dialog.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.belranix.vyrtrack.view.ui.fragment.dialog.share.ShareLocationDialogFragment;

/**
 * Shows the server's error message.
 */
public final class MessageObserver implements Observer<String> {
    public final ShareLocationDialogFragment fragment;

    public MessageObserver(ShareLocationDialogFragment shareLocationDialogFragment) {
        this.fragment = shareLocationDialogFragment;
    }

    @Override
    public final void onChanged(String message) {
        // The message is shown as received, whether it is the server's "error" text or an
        // exception's text.
        Toast.makeText(fragment.getViewContext(), message, Toast.LENGTH_LONG).show();
    }
}
