package com.brameria.tuode.bean.my;

/**
 * 
 * 配送详情
 *
 */
public class SelectDistributionInfo {

	
	//	待发货
//			price_per_box	每箱价钱	text	每箱价钱
//			product_name	产品名	text	产品名
//			package_standard	包装规格	text	包装规格
//			delivery_fee	计算后的邮费	text	计算后的邮费
//			service	产品描述	text	配送的产品描述
//			is_paid	是否支付状态	text	有无支付的状态（是否填写相关信息）
//			total_num	该产品的总数	text	该产品配送总数量
//			respond_num	已送达产品数量	text	产品已送达的数量standard_id
	//			standard_id
	
//	待签收
//			has_sent	已发um	text	已发货数
//			product_name	产品名	text	产品名
//			has_arrived	已签收	text	已经签收数
//			wait_sign	待签收	text	待签收
//			total_fee	计算后的邮费	text	计算后的邮费
//			send_id	配送单id	text	配送单id

//	待取消
//			coupon_value	优惠券价钱	text	优惠券的价钱
//			coupon_name	优惠券名称	text	优惠券名称
//			use_regulation	规则	text	优惠券使用的规则
//			overdue_time	到期时间	text	优惠券到期时间
//			is_used	是否使用	text	是否已经使用
//			coupon_num	优惠券编号	text	优惠券编号
	
//	待完成
//	待完成           --没有数据
	
	//待签收    send_ids                 订单ID
//普妥签收
//			product_ids	string	指定商品Id号{ id1, id2…}
//			delivery_ids	string	配送单ID{ id1, id2…}
	
	
//	快递签收   
//	快递单号  
//
//	service_id	string	该商品配送数量表id
//	consigner	string	联系人
//	delivery_number	string	快递单号
//	deliver_name	string	快递公司
	
}
