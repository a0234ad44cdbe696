/*
 * Response wrapping a single BillShoppingBean in selectshoppingmap, plus the inherited error code
 * and message fields.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.BillShoppingBean;
import com.brameria.tuode.net.response.BaseResponse;

public class BillShoppingResponse extends BaseResponse {
	/**
	 * 结算列表
	 */
	public BillShoppingBean selectshoppingmap;
}
