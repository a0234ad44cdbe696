/*
 * Response whose productList field holds a single AttLastestVisitInfo object, not a
 * java.util.List.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.AttLastestVisitInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class AttLastestVisitResponse extends BaseResponse {
	public AttLastestVisitInfo productList;
}
