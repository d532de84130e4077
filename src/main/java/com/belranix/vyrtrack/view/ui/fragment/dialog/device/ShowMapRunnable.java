/*
 * Pads the bottom of the map by the footer's height.
 */
package com.belranix.vyrtrack.view.ui.fragment.dialog.device;

/**
 * Gives the map a bottom padding of the footer's height.
 */
public final class ShowMapRunnable implements Runnable {
    public final DeviceLocationMapDialogFragment fragment;

    public ShowMapRunnable(DeviceLocationMapDialogFragment deviceLocationMapDialogFragment) {
        this.fragment = deviceLocationMapDialogFragment;
    }

    @Override
    public final void run() {
        // The map keeps its content above the footer.
        int footerHeight = fragment.getViewBinding().llMapFooter.getHeight();
        fragment.getMap().setPadding(0, 0, 0, footerHeight);
    }
}
