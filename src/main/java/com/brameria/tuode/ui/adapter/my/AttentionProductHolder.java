/*
 * Caches one followed-product row's views: image, names, price, delivery fee and cancel button.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

class AttentionProductHolder {
	/**<1 图片 */
	ImageView image;
	/**<1 产品名称 */
	TextView productName;
	/**<1 商家名字 */
	TextView merchantName;
	/**<1 价格 */
	TextView price;
	/**<1 物流费*/
	TextView deliveryFee;
	/**<1 取消关注*/
	TextView cancelButton;
}
