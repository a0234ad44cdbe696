/*
 * Serializable container for the home screen payload, holding each section as its own field:
 * carousel ads, one brand promotion ad, auction and transfer product lists, merchant and product
 * rankings, notice strings, recommendations, and brand groups where each HomeMerchant pairs a
 * merchant with its products.
 */
package com.brameria.tuode.bean.home;

import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.bean.home.transfer.TransferProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 首页的所要的数据
 * 
 */
@SuppressWarnings("serial")
public class HomeDataBean implements Serializable{
	
	public List<AdvertisementBean> adsList;//                     轮播图片
	public AdvertisementBean adsMap;    //    品牌推广商家信息(商品信息)
	public List<AuctionProductBean> auctioList;//    拍卖商品列表
	public List<TransferProductBean> transferList;//    转让商品列表
	public List<MerchantBean> merList20;//   店铺排行的商户列表
	public List<ProductBean> productList20;//    最新入住推荐的商品列表
	public List<String> indexGongGaoList; //    最新公告
	public List<ProductBean> tuijianList; //  首页推荐
	public List<HomeMerchant> maps; // 品牌推荐（加包一层list中的数据也是包了一层的）
}
