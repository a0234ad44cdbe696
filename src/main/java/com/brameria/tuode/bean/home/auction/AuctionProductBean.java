package com.brameria.tuode.bean.home.auction;

import com.brameria.tuode.bean.home.ProductBean;

/**
 * Extends ProductBean with auction data. Every value here is text, including prices and counts,
 * and stays null unless set.
 */
public class AuctionProductBean extends ProductBean{
	
	public String auctionId;//竞价
	public String stockId;//竞卖
	public String depositCash;//保证金
 
	public String  isDepositCash;//是否已交保证金
	public String  authDescp;//授权书
	public String  authTitle;//授 权 书
	public String  needBaozhengjin;//所需保证金
	public String  countAuction;//出价次数
	public String  dealPrice;//最低价格
	public String  countPeple;//参与人数
	public String  lastTime;//剩余时间
	public String  authQuantity;//授权数量
	public String  quotePrice;//出价
	public String  marketPrice;//市场参考价
	public String  cangKu;//仓库
	public String jiajiaRange;//加价幅度
	public String authStatus;//授权状态

}
