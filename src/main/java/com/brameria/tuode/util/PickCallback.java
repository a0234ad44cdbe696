/*
 * Receives picked image paths from ImagePicker; the list passed is ImagePicker's own and is
 * cleared on the next pick.
 */
package com.brameria.tuode.util;

import java.util.List;

public interface PickCallback {
	void onSelected(List<String> selectedPaths);
}
