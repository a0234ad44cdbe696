/*
 * Callback interface signalling completion through onResult, with no result value.
 */
package com.brameria.tuode.callback;

public interface VoidCallback {
    public void onResult();
}
