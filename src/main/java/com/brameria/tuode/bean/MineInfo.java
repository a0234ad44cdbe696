/*
 * Serializable per-user product record with price per box, product number, id, name and
 * semicolon-separated image list.
 */
package com.brameria.tuode.bean;

import java.io.Serializable;

public class MineInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String uid;
	public String price_per_box; // 每箱单价（单位：万元，精确到小数点后三位）
	public String product_no; // 商品编号
	public String product_id;
	public String product_name; // 商品名称
	public String product_imgs; // 商品多图，以分号分隔

}
