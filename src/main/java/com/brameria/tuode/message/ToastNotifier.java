/*
 * Shows toast messages as short Android toasts through App.instance; start, warning and error stay
 * no-ops.
 */
package com.brameria.tuode.message;

import android.widget.Toast;

import com.brameria.tuode.application.App;

public class ToastNotifier extends NoopMessageListener {

    @Override
    public void showToast(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }
}
