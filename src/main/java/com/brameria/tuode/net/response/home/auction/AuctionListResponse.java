/*
 * Response holding an AuctionPaging and a List of AdvertisementBean ads, not the single
 * AdvertisementBean field that ClasslyResponse uses, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.home.auction;

import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.auction.AuctionPaging;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class AuctionListResponse extends BaseResponse {
	/**
	 * 拍卖列表
	 */
	public AuctionPaging auctionList;
	/**
	 * 广告
	 */
	public List<AdvertisementBean> adsList;
}
