/*
 * Receives an operation's start signal and its toast, warning and error messages.
 */
package com.brameria.tuode.message;

public interface MessageListener {
    public void onStart();

    public void showToast(String message);

    public void showWarning(String message);

    public void showError(String message);
}
