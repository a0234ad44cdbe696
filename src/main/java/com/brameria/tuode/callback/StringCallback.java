/*
 * Callback interface delivering a single string result through onResult.
 */
package com.brameria.tuode.callback;

public interface StringCallback {
    public void onResult(String result);
}
