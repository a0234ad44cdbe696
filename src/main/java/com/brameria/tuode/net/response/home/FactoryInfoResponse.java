/*
 * Response with two MerchantPaging fields of the same type and a list of AddreassBean entries; any
 * field not set stays null, alongside the inherited error code and message.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.AddreassBean;
import com.brameria.tuode.bean.home.MerchantPaging;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class FactoryInfoResponse extends BaseResponse {
	/**
	 * 工厂列表
	 */
	public MerchantPaging merchantlist;
	/**
	 * 工场根据条件筛选列表
	 */
	public MerchantPaging searchList;
	/**
	 * 地区列表
	 */
	public List<AddreassBean> apList;
}
