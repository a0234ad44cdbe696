/*
 * Caches a followed-merchant row's image, name and cancel button views.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

class AttentionFactoryHolder {
	/**头像 */
	ImageView image;
	/**名字 */
	TextView name;
	/**取消关注*/
	TextView cancelButton;
}
