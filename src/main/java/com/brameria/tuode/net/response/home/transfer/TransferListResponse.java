/*
 * Response holding a TransferPaging under dataPageModel and a list of AdvertisementBean ads, the
 * same two-part shape AuctionListResponse uses.
 */
package com.brameria.tuode.net.response.home.transfer;

import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.transfer.TransferPaging;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class TransferListResponse extends BaseResponse {
	/**
	 * 转让分页
	 */
	public TransferPaging dataPageModel;
	/**
	 * 广告
	 */
	public List<AdvertisementBean> adsList;

}
