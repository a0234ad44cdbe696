/*
 * Builds and sends the app's server calls, with one static method per endpoint. Each method copies
 * its arguments into a new HashMap under the key names the endpoint expects. It then builds an
 * ApiRequest for POST with a fixed URL plus the caller's dialog and listener, attaches the map,
 * and calls send. Most methods attach through addSignedParams. logout and submitFeedback use
 * addParams instead. submitQualification and editAvatar split text fields from image fields with
 * addMultipartParams. The class has no fields, so calls share no state and can run in any order.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;
import android.text.TextUtils;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.Md5Digest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method returns void, so the caller gets nothing back directly. The listener handed to
 * ApiRequest is the only route shown for a result. None of these methods shows, dismisses or calls
 * the dialog or listener itself; both are passed into the request unchanged.
 */
public class ApiRequests {
	/**
	 * Carries only the uid. It goes through addParams rather than addSignedParams, one of two maps
	 * in this class handled that way; submitFeedback is the other.
	 */
	public static void logout(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		// The constructor takes the method, URL, dialog and listener. The same four-argument form
		// is repeated in every method below, with only the URL changing.
		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/exitLogin", dialog, listener);
		request.addParams(params);
		request.send();
	}

	/**
	 * star is a boxed Float and is stored as that object, so a rating of 4.5f enters the map as
	 * Float 4.5. The three id and text fields stay Strings.
	 */
	public static void submitProductComment(Dialog dialog, String uid, Float star, String content, String orderId, String productId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("star", star);
		params.put("content", content);
		params.put("orderId", orderId);
		params.put("productId", productId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/order/orderProductComment", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paging values are stored as Integer objects. Because HashMap accepts null values, a null
	 * currentPage or pageSize is kept as a null entry rather than rejected here.
	 */
	public static void getAddresses(Dialog dialog, String uid, Integer currentPage, Integer pageSize, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/address/selectAddresses", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * type is forwarded as a plain String; nothing here limits which values are allowed.
	 */
	public static void getMessages(Dialog dialog, String uid, Integer currentPage, Integer pageSize, String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		params.put("type", type);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/message", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The parameter is named nickName, but it is stored under the all-lowercase key "nickname".
	 * Map keys are case sensitive, so that exact spelling is what the request receives.
	 */
	public static void editNickName(Dialog dialog, String uid, String nickName,
			MessageListener listener) {
		// Both log lines run before the request is built, so the nickname reaches the log even if
		// sending later fails.
		LogUtils.logInfo("------32444------"+nickName);
		Map<String, Object> params = new HashMap<String, Object>();
		LogUtils.logInfo("nickname"+nickName);
		
		params.put("uid", uid);
		params.put("nickname", nickName);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/editNickName", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * status is placed before the paging pair, but HashMap keeps no insertion order, so the order
	 * of these puts has no effect.
	 */
	public static void getOrders(Dialog dialog, String uid, String status, Integer currentPage, Integer pageSize, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("status", status);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/order/selectOrders", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * dealrenewalsMoney is an Integer while days, amount and stockId are Strings. A money value of
	 * 15 is stored as Integer 15, and this parameter cannot carry a fractional amount.
	 */
	public static void dealRenewals(Dialog dialog, String uid, String days, Integer dealrenewalsMoney, String amount, String stockId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("days", days);
		params.put("dealrenewalsMoney", dealrenewalsMoney);
		params.put("amount", amount);
		params.put("stockId", stockId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/stock/dealrenewals", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Unlike the trading password calls below, this method transforms the passwords before they
	 * enter the map.
	 */
	public static void editPassword(Dialog dialog, String uid, String oldPwd, String newPwd,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Both old and new passwords pass through Md5Digest.md5Hex, so the map holds the digest
		// strings, not the typed text. Callers must pass plain passwords; passing an already
		// digested value would digest it again.
		params.put("oldPwd", Md5Digest.md5Hex(oldPwd));
		params.put("newPwd", Md5Digest.md5Hex(newPwd));

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/editPwd", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * All four values are Strings stored verbatim; orderStatus and type are not validated here.
	 */
	public static void getOrderDetail(Dialog dialog, String uid, String orderId, String orderStatus, String type, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("orderId", orderId);
		params.put("orderStatus", orderStatus);
		params.put("type", type);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/order/selectOrderDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * districtId is stored under the key "deliveryDistrict". Renaming the Java parameter changes
	 * nothing sent, but renaming the key changes the field the request carries.
	 */
	public static void addAddress(Dialog dialog, String uid, String receiver, String phone, String deliveryAddr, Integer districtId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("receiver", receiver);
		params.put("phone", phone);
		params.put("deliveryAddr", deliveryAddr);
		params.put("deliveryDistrict", districtId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/address/addAddress", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Only the merchant name and position are URL-encoded before going into the plain map. The two
	 * image values go into a separate String map, and addMultipartParams receives both maps so
	 * text and image fields stay apart.
	 */
	public static void submitQualification(Dialog dialog, String uid, String merName, String merPosition, String imgA, String imgB,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Only UnsupportedEncodingException is caught. If the merName encoding throws, neither key
		// is added because the second put is skipped. If only merPosition throws, merName is
		// present alone. In every case the request is still sent.
		try {
			// URLEncoder.encode with UTF-8 turns a space into "+" and each non-ASCII character
			// into %XX escapes of its UTF-8 bytes, so "A B" becomes "A+B". No other field in this
			// class is encoded this way.
			params.put("merName", URLEncoder.encode(merName, "UTF-8"));
			params.put("merPosition", URLEncoder.encode(merPosition, "UTF-8"));
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The map is typed String to String, unlike the Object-valued text map, so only string
		// values such as imgA and imgB can be placed in it.
		Map<String, String> multipartParams = new HashMap<String, String>();
		multipartParams.put("imgA", imgA);
		multipartParams.put("imgB", imgB);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/qualification", dialog, listener);
		request.addMultipartParams(params, multipartParams);
		request.send();
	}

	/**
	 * Same fields as addAddress plus "id", which picks the address to change. It uses a lowercase
	 * key, whereas deleteAddress uses "Id" and setDefaultAddress uses "addressId".
	 */
	public static void editAddress(Dialog dialog, String uid, String id, String receiver, String phone, String deliveryAddr, Integer districtId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("id", id);
		params.put("receiver", receiver);
		params.put("phone", phone);
		params.put("deliveryAddr", deliveryAddr);
		params.put("deliveryDistrict", districtId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/address/editaddress", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Seven values go in as given. The key "capacha" keeps the same spelling as the sendcapacha
	 * endpoint called by sendBankCardCaptcha. The field is "realname" in lowercase here, whereas
	 * authenticate sends "realName".
	 */
	public static void addBankCard(Dialog dialog, String uid, String realname, String cardNum, String bankName,
			String bankId, String idCard, String capacha, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("realname", realname);
		params.put("cardNum", cardNum);
		params.put("bankName", bankName);
		params.put("bankId", bankId);
		params.put("idCard", idCard);
		params.put("capacha", capacha);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/bankcard/insertbankcardinfo", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Sends the uid alone, signed, to the user mine endpoint; getMineBaseInfo sends the same
	 * single field to a different endpoint.
	 */
	public static void getMine(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/mine", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged listing with the same three keys as getAddresses, aimed at the stock endpoint.
	 */
	public static void getStocks(Dialog dialog, String uid, Integer currentPage, Integer pageSize, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/stock/selectStocks", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The address id goes under "addressId". The other address methods use "id" or "Id", and each
	 * spelling must stay exactly as written.
	 */
	public static void setDefaultAddress(Dialog dialog, String uid, String addressId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("addressId", addressId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/address/editDefaultAddress", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * realName and idCard are stored unchanged. The camel-case key "realName" differs from the
	 * lowercase "realname" used by addBankCard.
	 */
	public static void authenticate(Dialog dialog, String uid, String realName, String idCard,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("realName", realName);
		params.put("idCard", idCard);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/authentication", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Price and quantity arrive as Strings and are not parsed here. A value like "12.50" passes
	 * through unchanged, and non-numeric text is not caught before sending.
	 */
	public static void submitTransfer(Dialog dialog, String uid, String stockId, String transferPrice, String transferNum,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("stockId", stockId);
		params.put("transferPrice", transferPrice);
		params.put("transferNum", transferNum);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/submitTransfer", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Sends just the uid to the wallet lookup endpoint.
	 */
	public static void getWallet(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/selectWallet", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged listing of merchant deliveries; getMerchantDeliveryDetail takes one deliveryId from
	 * the same area.
	 */
	public static void getMerchantDeliveries(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/getMerDeliveryList", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The id goes under "Id" with a capital I, unlike "id" in editAddress. HashMap keys are case
	 * sensitive, so changing the case changes the key handed to the request.
	 */
	public static void deleteAddress(Dialog dialog, String uid, String id, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("Id", id);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/address/deladdress", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Part of a three-call sequence. sendForgetTradingPasswordCaptcha posts the mobile, this
	 * method posts mobile and captcha, and resetTradingPassword posts the new pwd with both.
	 * Nothing in this class enforces that order.
	 */
	public static void checkForgetTradingPassword(Dialog dialog, String uid, String mobile, String captcha,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("mobile", mobile);
		params.put("captcha", captcha);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/forgetTradingPasswordCheck", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * This is the only request using addSignedParams whose map holds no uid; it is identified by
	 * id alone.
	 */
	public static void submitAuctionDetail(Dialog dialog, String id, String goodNum, String authTitle, String authDescp,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("goodNum", goodNum);
		params.put("authTitle", authTitle);
		params.put("authDescp", authDescp);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/auction/submitauctiondetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Single-field call like getWallet, aimed at the account management endpoint.
	 */
	public static void getAccountManage(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/accountManage", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged transfer listing; getTransferDetail, cancelTransfer and continueTransfer each then act
	 * on a single transferId.
	 */
	public static void getTransfers(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/selectTransfers", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The uid goes into the plain map and img goes alone into the String map, giving a multipart
	 * request with one image field.
	 */
	public static void editAvatar(Dialog dialog, String uid, String img, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		Map<String, String> multipartParams = new HashMap<String, String>();
		// The map is typed String to String, so img has to be a String value.
		multipartParams.put("img", img);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/editAvatar", dialog, listener);
		request.addMultipartParams(params, multipartParams);
		request.send();
	}

	/**
	 * Unlike editPassword, oldPwd and newPwd are stored exactly as the caller passes them, with no
	 * Md5Digest step.
	 */
	public static void updateTradingPassword(Dialog dialog, String uid, String oldPwd, String newPwd,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("oldPwd", oldPwd);
		params.put("newPwd", newPwd);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/updateTradingPassword", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * pwd is stored as given, beside the mobile and captcha used in checkForgetTradingPassword.
	 * The endpoint is forgetTradingPasswordEdit.
	 */
	public static void resetTradingPassword(Dialog dialog, String uid, String pwd, String mobile, String captcha,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("pwd", pwd);
		params.put("mobile", mobile);
		params.put("captcha", captcha);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/forgetTradingPasswordEdit", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Same single uid field as getMine but a separate endpoint, so the two cannot be swapped by
	 * changing only the map.
	 */
	public static void getMineBaseInfo(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/mineBaseInfo", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged auction listing; getAuctionDetail takes a single auctionId for one entry.
	 */
	public static void getAuctions(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/auction/selectAuctions", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The stock id is stored under the snake-case key "stock_id". dealRenewals, submitTransfer and
	 * getProductForTransfer use "stockId", so the keys are not interchangeable.
	 */
	public static void getStockById(Dialog dialog, String uid, String stockId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("stock_id", stockId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/stock/selectStockById", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Same fields as createDeliveryOrder but without any couponId key, posted to the PayAfter
	 * endpoint.
	 */
	public static void createDeliveryOrderPayAfter(Dialog dialog, String uid, String selectStock, String addressId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("selectStock", selectStock);
		params.put("addressId", addressId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/insertDeliveryOrderPayAfter", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Unlike the PayAfter variant, this method always puts a couponId key, so the map has four
	 * entries whatever the caller passes.
	 */
	public static void createDeliveryOrder(Dialog dialog, String uid, String selectStock, String addressId,
			String couponId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("selectStock", selectStock);
		params.put("addressId", addressId);
		// TextUtils.isEmpty is true for both null and the empty string, so either becomes "". For
		// example, null gives "", "" gives "", and "C7" is logged and then sent as "C7". The key
		// never holds null.
		if (TextUtils.isEmpty(couponId)) {
			params.put("couponId", "");
		}
		else {
			// Logging happens only on the non-empty branch, so a missing coupon leaves no log
			// line.
			LogUtils.logInfo("couponId-----------------:" + couponId);
			params.put("couponId", couponId);
		}

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/insertDeliveryOrder", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Sends the uid alone to fetch delivery data for an order; no order id is part of the map.
	 */
	public static void getDeliveryInfoForOrder(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/deliveryInfoForOrder", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged coupon listing. Any couponId later passed to createDeliveryOrder comes from the
	 * caller, not from this method.
	 */
	public static void getCoupons(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/coupon/selectCoupons", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * deliveryId is the only key besides uid. confirmDeliveryReceipt uses the same key name for
	 * its delivery.
	 */
	public static void getMerchantDeliveryDetail(Dialog dialog, String uid, String deliveryId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("deliveryId", deliveryId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/getMerDeliveryDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * money, tradePwd and cardId are all Strings stored unchanged. The trade password is not
	 * passed through Md5Digest here, the same treatment as updateTradingPassword.
	 */
	public static void withdrawRemainingMoney(Dialog dialog, String uid, String money, String tradePwd, String cardId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("money", money);
		params.put("tradePwd", tradePwd);
		params.put("cardId", cardId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/remainingMoneyWithdraw", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Sends the uid alone; the bank card list it targets is where a cardId for
	 * withdrawRemainingMoney would come from.
	 */
	public static void getBankCards(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/bankcard/getbankcardlist", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged call to the mineLoveProduct endpoint, with the same three keys as the other listings.
	 */
	public static void getFavoriteProducts(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/mineLoveProduct", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * One transferId besides uid; the same key is used by cancelTransfer and continueTransfer.
	 */
	public static void getTransferDetail(Dialog dialog, String uid, String transferId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("transferId", transferId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/selectTransferDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Only the uid is sent; no phone number is part of this map, unlike
	 * sendForgetTradingPasswordCaptcha.
	 */
	public static void sendBankCardCaptcha(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/bankcard/sendcapacha", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged listing for the attentionProduct endpoint.
	 */
	public static void getAttentionProducts(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/attentionProduct", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Uses the camel-case key "stockId", unlike getStockById's "stock_id".
	 */
	public static void getProductForTransfer(Dialog dialog, String uid, String stockId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("stockId", stockId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/selectProductForTransfer", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Sends only the uid, signed, to the addbankcardym endpoint.
	 */
	public static void addBankCardYm(Dialog dialog, String uid, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/bankcard/addbankcardym", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged listing for the attentionMerchant endpoint, built the same way as
	 * getAttentionProducts.
	 */
	public static void getAttentionMerchants(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/attentionMerchant", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * auctionId is the only key besides uid.
	 */
	public static void getAuctionDetail(Dialog dialog, String uid, String auctionId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("auctionId", auctionId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/auction/selectAuctionDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged listing for the recentlyViewedProduct endpoint.
	 */
	public static void getRecentlyViewedProducts(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/recentlyViewedProduct", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Carries no uid, only content and mobile, and uses addParams. This makes it one of two
	 * non-multipart calls here that skip addSignedParams.
	 */
	public static void submitFeedback(Dialog dialog, String content, String mobile, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("content", content);
		params.put("mobile", mobile);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/feedback", dialog, listener);
		request.addParams(params);
		request.send();
	}

	/**
	 * Paged listing for the cash deposit endpoint.
	 */
	public static void getCashDepositList(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		
		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/cashdeposit/getcashdepositlist", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * First step of the forgotten trading password sequence; only uid and mobile go into the map.
	 */
	public static void sendForgetTradingPasswordCaptcha(Dialog dialog, String uid, String mobile,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("mobile", mobile);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/wallet/forgetTradingPasswordCapacha", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Paged profit listing; getProfitDetail takes one entry's id.
	 */
	public static void getProfitList(Dialog dialog, String uid, Integer currentPage, Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		
		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/profit/getprofitlist", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * The entry is identified under the lowercase key "id".
	 */
	public static void getProfitDetail(Dialog dialog, String uid, String id, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("id", id);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/profit/getprofitdetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * orderId is the only key besides uid, the same key submitProductComment and getOrderDetail
	 * use.
	 */
	public static void cancelOrder(Dialog dialog, String uid, String orderId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("orderId", orderId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/order/cancelOrder", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Posts the deliveryId to the deliveryConfirmReceipt endpoint.
	 */
	public static void confirmDeliveryReceipt(Dialog dialog, String uid, String deliveryId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("deliveryId", deliveryId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/delivery/deliveryConfirmReceipt", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * Same two keys as continueTransfer; only the endpoint differs, so the URL alone decides which
	 * action the server takes.
	 */
	public static void cancelTransfer(Dialog dialog, String uid, String transferId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("transferId", transferId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/cancelTransfer", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * Mirrors cancelTransfer field for field and is sent to the continueTransfer endpoint.
	 */
	public static void continueTransfer(Dialog dialog, String uid, String transferId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("transferId", transferId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/transfer/continueTransfer", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * msgId is the only key besides uid. getMessages supplies the listing whose entries this
	 * refers to.
	 */
	public static void updateMessage(Dialog dialog, String uid, String msgId, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("msgId", msgId);

		ApiRequest request = new com.brameria.tuode.net.ApiRequest(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				"http://203.0.113.1:9000/TourDe/api/user/updateMessage", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
}
