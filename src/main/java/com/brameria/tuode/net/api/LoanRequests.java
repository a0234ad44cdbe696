/*
 * Sends loan and debt requests to a fixed server. Each static method puts its arguments into a new
 * key-value map and builds a POST ApiRequest for its own endpoint, using the caller's Dialog and
 * MessageListener. It then passes the map to addSignedParams and calls send. Every call carries
 * uid. The list calls add currentPage and pageSize, the detail and conversion calls add one record
 * id, and applyDebt and applyLoan add money, interestRate and cycle. Nothing is kept between calls
 * and every method returns void, so the Dialog and listener are the only caller objects the
 * request receives.
 */
package com.brameria.tuode.net.api;

import android.app.Dialog;

import com.brameria.tuode.message.MessageListener;
import com.brameria.tuode.net.ApiRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields and declares no constructor, so Java supplies a public no-argument one, but
 * callers need only the static methods. Each method builds its own map and request, so calls share
 * nothing in this class.
 */
public class LoanRequests {


	/**
	 * 短期贷款首页
	 * 
	 * @param dialog
	 * @param uid
	 * @param listener
	 */
	public static void loanIndex(Dialog dialog, String uid,
			MessageListener listener) {
		// A new HashMap per call means no key from one request carries into the next; uid is the
		// only key this call sends.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// The Dialog and listener go to ApiRequest as given; this class never checks them for null
		// or reads them itself.
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/shortTermLoanIndex", dialog, listener);
		// The map is given to addSignedParams before send is called, the order every method in
		// this class follows.
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 全部欠款，贷款记录
	 * 
	 * @param dialog
	 * @param uid
	 * @param currentPage
	 * @param pageSize
	 * @param listener
	 */
	public static void myDebtAndLoan(Dialog dialog, String uid,Integer currentPage,Integer pageSize,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Paging values are boxed Integers stored as map values, so a null page or size goes into
		// the map as a null entry and does not fail here. For example, currentPage 1 and pageSize
		// 20 give the keys uid, currentPage and pageSize with the values 1 and 20.
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/myDebtAndLoan", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 欠款详情
	 * 
	 * @param dialog
	 * @param uid
	 * @param debtId
	 * @param listener
	 */
	public static void applyDebtDetail(Dialog dialog,String uid, String debtId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// debtId is a String put in as given; this method does no format or emptiness check.
		params.put("debtId", debtId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyDebtDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 申请欠款
	 * 
	 * @param dialog
	 * @param uid
	 * @param money
	 * @param interestRate
	 * @param cycle
	 * @param listener
	 */
	public static void applyDebt(Dialog dialog, String uid, String money,
			String interestRate, String cycle, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// money, interestRate and cycle stay Strings, so any number formatting or range check must
		// happen before this call.
		params.put("money", money);
		params.put("interestRate", interestRate);
		params.put("cycle", cycle);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyDebt", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 欠款编辑
	 * 
	 * @param dialog
	 * @param listener
	 */
	public static void applyDebtEdit(Dialog dialog, String uid,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only uid is sent, with no record id, the same single key applyLoanEdit sends.
		params.put("uid", uid);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyDebtEdit", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 欠款记录列表
	 * 
	 * @param dialog
	 * @param listener
	 */
	public static void applyDebtList(Dialog dialog, String uid,
			Integer currentPage, Integer pageSize, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Uses the same paging keys as myDebtAndLoan and applyLoanList; map keys are distinct, so
		// each key appears once per request.
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyDebtList", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 欠款转换贷款
	 * 
	 * @param dialog
	 * @param uid
	 * @param debtId
	 * @param listener
	 */
	public static void loanToDebt(Dialog dialog,String uid,String debtId,MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Sends uid and debtId, the same two keys applyDebtDetail sends; only the endpoint
		// differs.
		params.put("debtId", debtId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/loanToDebt", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 申请贷款
	 * 
	 * @param dialog
	 * @param uid
	 * @param money
	 * @param interestRate
	 * @param cycle
	 * @param listener
	 */
	public static void applyLoan(Dialog dialog, String uid, String money,
			String interestRate, String cycle, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// The key set and value types match applyDebt, so the two calls differ only in the
		// endpoint they reach.
		params.put("money", money);
		params.put("interestRate", interestRate);
		params.put("cycle", cycle);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyLoan", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 贷款编辑
	 * 
	 * @param dialog
	 * @param listener
	 */
	public static void applyLoanEdit(Dialog dialog, String uid,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyLoanEdit", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}

	/**
	 * 贷款记录列表
	 * 
	 * @param dialog
	 * @param listener
	 */
	public static void applyLoanList(Dialog dialog, String uid,
			Integer currentPage, Integer pageSize, MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("pageSize", pageSize);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyLoanList", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 
	 * 贷款详情
	 * 
	 * @param dialog
	 * @param uid
	 * @param loanId
	 * @param listener
	 */
	public static void applyLoanDetail(Dialog dialog,String uid, String loanId,
			MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// The record id goes under loanId, not debtId, which is the key applyDebtDetail uses.
		params.put("loanId", loanId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/applyLoanDetail", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
	
	/**
	 * 贷款转换欠款
	 * 
	 * @param dialog
	 * @param uid
	 * @param loanId
	 * @param listener
	 */
	public static void debtToLoan(Dialog dialog,String uid,String loanId,MessageListener listener) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		// Sends loanId with uid, while loanToDebt sends debtId.
		params.put("loanId", loanId);
		ApiRequest request = new ApiRequest(HttpMethod.POST,
				"http://203.0.113.10:9000/app/api/shortTermLoan/debtToLoan", dialog, listener);
		request.addSignedParams(params);
		request.send();
	}
}
