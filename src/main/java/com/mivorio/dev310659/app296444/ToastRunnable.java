package com.mivorio.dev310659.app296444;

import android.widget.Toast;

/**
 * Shows a {@link Toast} with the given message when run.
 * <p/>
 * If this runnable is posted to the main user thread it will display a {@link Toast}.
 */
final class ToastRunnable implements Runnable {
    /**
     * Used as the Context for the toast.
     */
    final RssService service;

    String message;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    /**
     * Must run on the main thread, since toasts are shown there.
     */
    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
