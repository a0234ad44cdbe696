/*
 * Callback that CommonReceiver invokes with each broadcast intent carrying its registered code.
 */
package com.brameria.tuode.receiver;

import android.content.Intent;

public interface IntentListener {
	public void onIntent(Intent intent);
}
