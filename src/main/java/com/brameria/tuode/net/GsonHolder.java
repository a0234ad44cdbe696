/*
 * Holds the one Gson that JsonUtil hands out; the JVM creates it once, on first use.
 */
package com.brameria.tuode.net;

import com.google.gson.Gson;

class GsonHolder {
	static final Gson instance = new Gson();
}
