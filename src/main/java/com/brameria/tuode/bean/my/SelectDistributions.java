/*
 * Describes one delivery order with its total fee, coupon, status, buyer note and pay type, plus
 * the Distributionsed lines it holds in deliveryDetail. order_status is a string, so a listed code
 * such as 61 arrives as "61" and must be compared as text or parsed first. Amounts such as
 * total_delivery_fee are text as well and need parsing before any arithmetic.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;
import java.util.List;

public class SelectDistributions implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 支付总费用 */
	public String total_delivery_fee;
	/** 优惠券Id */
	public String coupon_id;
	/** 优惠后费用 */
	public String coupon_amount;
	/** 配送订单id */
	public String order_id;
	/** 订单数量 */
	public String order_num;
	/** 配送订单状态 
	WAITPAYEXPENSE(11,"待支付配送费"),PAYEXPENSE_SUCCESS(12,"支付配送费成功")
	,PAYEXPENSE_FAIL(13,"支付配送费失败"),FINALPAY(14,"末款支付"),
	AUDIT_WAIT(21,"审核未通过"),AUDIT_SUCCESS(22,"审核通过"),
	OOW(31,"待请款"),REQUEST_MONEY(32,"已请款"),RECEIVE_MONEY(33,"已收款"),
	WOS(61,"待发货"),SENDED(62,"已发货"),
	WAITSIGN(71,"待签收"),SIGNED(72,"已签收"),COMPLETE(80,"已完成"),CANCEL(90,"已取消");*/
	public String order_status;
	/** 买家留言*/
	public String order_declare;
	/** 支付方式 */
	public String pay_type;
	/** 订单详情*/
	public List<Distributionsed> deliveryDetail;

}
