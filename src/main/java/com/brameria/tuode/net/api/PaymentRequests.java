/*
 * Starts payment and top-up requests for orders, auctions, renewals and delivery fees. Each static
 * method fills a new map with uid plus the ids, amounts or trade password its case needs, and
 * builds a POST ApiRequest for a fixed endpoint with the caller's Dialog and MessageListener. It
 * then passes the map to addSignedParams and calls send. Methods whose names end in Sign never
 * send a password, while remainingMoneyPay and the PayByWallet methods also send a tradePwd.
 * Nothing is kept between calls and every method returns void.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so calls share no state; each method builds its own map and request.
 */
public class PaymentRequests {

	/**
	 * 获取ACP签名数据（type 固定为 "1"，accNo 为空）
	 * 
	 * @param dialog
	 * @param uid
	 * @param totalFee
	 * @param listener
	 */
	public static void getAcpSign(Dialog dialog, String uid, String totalFee,
			MessageListener listener) {
		// totalFee is passed on as the caller's String and is not parsed here, so the caller
		// decides the amount's format.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("totalFee", totalFee);
		params.put("type", "1");
		params.put("accNo", "");
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/getAcpSignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	public static void remainingMoneyPay(Dialog dialog, String uid,
			String typeId, String isUseBalance, String type, String tradePwd,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Argument and key names differ here. typeId is sent as orderId, isUseBalance as
		// isUseDebt, and type as typeInteger.
		params.put("orderId", typeId);
		params.put("isUseDebt", isUseBalance);
		params.put("typeInteger", type);
		// The trade password is the only key this call adds beyond what alipaySign and tenpaySign
		// send.
		params.put("tradePwd", tradePwd);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/remainingMoneyPay", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 支付宝支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param isUseBalance
	 * @param type
	 * @param listener
	 */
	public static void alipaySign(Dialog dialog, String uid, String typeId,
			String isUseBalance, String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Uses the same three order keys as remainingMoneyPay. For example, typeId "88",
		// isUseBalance "1" and type "2" give orderId "88", isUseDebt "1" and typeInteger "2"
		// beside uid.
		params.put("orderId", typeId);
		params.put("isUseDebt", isUseBalance);
		params.put("typeInteger", type);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/alipaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 微信支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param isUseBalance
	 * @param type
	 * @param listener
	 */
	public static void tenpaySign(Dialog dialog, String uid, String typeId,
			String isUseBalance, String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Builds the same map as alipaySign; the two calls differ only in the endpoint.
		params.put("orderId", typeId);
		params.put("isUseDebt", isUseBalance);
		params.put("typeInteger", type);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/tenpaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 钱包支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param type
	 * @param listener
	 */
	public static void auctionPayByWallet(Dialog dialog, String uid,
			String typeId, String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// typeId is sent as auctionId.
		params.put("auctionId", typeId);
		// The argument named type is sent as tradePwd, so callers must pass the trade password in
		// that position.
		params.put("tradePwd", type);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/auction/auctionPayByWallet", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 钱包充值获取支付宝签名数据
	 * 
	 * @param dialog
	 * @param uid
	 * @param money
	 * @param listener
	 */
	public static void rechargeAlipaySign(Dialog dialog, String uid,
			String money, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// money is the only key beyond uid, so a top-up carries no order, auction or renewal id.
		params.put("money", money);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/rechargeAlipaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 钱包充值获取微信签名数据
	 * 
	 * @param dialog
	 * @param uid
	 * @param money
	 * @param listener
	 */
	public static void rechargeTenpaySign(Dialog dialog, String uid,
			String money, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Builds the same map as rechargeAlipaySign, sent to a different endpoint.
		params.put("money", money);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/wallet/rechargeTenpaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 续租支付宝支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param listener
	 */
	public static void renewalsAlipaySign(Dialog dialog, String uid,
			String typeId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// typeId is sent under the key renewalsId.
		params.put("renewalsId", typeId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/stock/renewalsAlipaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}


	/**
	 * 续租微信支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param type
	 * @param listener
	 */
	public static void renewalsTenpaySign(Dialog dialog, String uid,
			String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// The argument named type holds the renewal id and is sent as renewalsId, the same key
		// renewalsAlipaySign uses.
		params.put("renewalsId", type);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/stock/renewalsTenpaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 续租钱包支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param renewalsId
	 * @param tradePwd
	 * @param listener
	 */
	public static void renewalsPayByWallet(Dialog dialog, String uid,
			String renewalsId, String tradePwd, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Argument names match their keys here, and tradePwd is sent alongside the renewal id.
		params.put("renewalsId", renewalsId);
		params.put("tradePwd", tradePwd);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/stock/renewalsPayByWallet", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 运费支付宝支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param listener
	 */
	public static void deliveryAlipaySign(Dialog dialog, String uid,
			String typeId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// typeId is sent as orderId, the same key the order payments use.
		params.put("orderId", typeId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/delivery/deliveryAlipaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 运费微信支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param typeId
	 * @param listener
	 */
	public static void deliveryTenpaySign(Dialog dialog, String uid,
			String typeId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Builds the same two keys as deliveryAlipaySign; only the endpoint differs.
		params.put("orderId", typeId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/delivery/deliveryTenpaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 运费钱包支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param orderId
	 * @param tradePwd
	 * @param listener
	 */
	public static void deliveryPayByWallet(Dialog dialog, String uid,
			String orderId, String tradePwd, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Adds tradePwd to the orderId and uid that the other delivery calls send.
		params.put("orderId", orderId);
		params.put("tradePwd", tradePwd);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/delivery/deliveryPayByWallet", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	/**
	 * 竞拍支付宝支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param auctionId
	 * @param listener
	 */
	public static void auctionAlipaySign(Dialog dialog, String uid,
			String auctionId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// auctionId is the only id sent, and unlike auctionPayByWallet no trade password is
		// included.
		params.put("auctionId", auctionId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/auction/auctionalipaysigndata", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 竞拍微信支付
	 * 
	 * @param dialog
	 * @param uid
	 * @param auctionId
	 * @param listener
	 */
	public static void auctionTenpaySign(Dialog dialog, String uid,
			String auctionId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Builds the same map as auctionAlipaySign, sent to a different endpoint.
		params.put("auctionId", auctionId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/auction/auctionTenpaySignData", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
}
