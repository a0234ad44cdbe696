/*
 * Implements every MessageListener method as empty, so subclasses override only the notifications
 * they need, as ToastNotifier does.
 */
package com.brameria.tuode.message;

public class NoopMessageListener implements MessageListener {

    @Override
    public void onStart() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showError(String message) {
    }
}
