/*
 * Response pairing one AuctionProductBean with a list of OfferLogBean bid records; either may be
 * null if never set, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.home.auction;

import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.bean.home.auction.OfferLogBean;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class AuctionItemsReponse extends BaseResponse {
	/**
	 * 拍卖详情
	 */
	public AuctionProductBean auctionMap;
	/**
	 * 出价记录
	 */
	public List<OfferLogBean> logList;
}
