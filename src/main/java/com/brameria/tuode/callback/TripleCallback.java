/*
 * Callback interface delivering three string results through one onResult call.
 */
package com.brameria.tuode.callback;

public interface TripleCallback {
    public void onResult(String first, String second, String third);
}
