/*
 * Response wrapping one CouponInfo object in couponList, plus the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.CouponInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class CouponResponse extends BaseResponse {

	public CouponInfo couponList;
}
