/*
 * Callback interface delivering two string results through one onResult call.
 */
package com.brameria.tuode.callback;

public interface PairCallback {
    public void onResult(String first, String second);
}
