/*
 * Response holding avatar, nickname and status strings, a long run of counters and a list of
 * MineInfo products. Every count is a String rather than a number, so a caller must parse it
 * before doing arithmetic; any counter left unset is null, and Integer.parseInt on null throws
 * NumberFormatException, so check before parsing.
 */
package com.brameria.tuode.net.response.login;

import com.brameria.tuode.bean.MineInfo;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class MineResponse extends BaseResponse {
	/**
	 * 头像
	 */
	public String avatar;
	/**
	 * 昵称
	 */
	public String nickname;
	/**
	 * 认证状态
	 */
	public String authentication;
	/**
	 * 等级
	 */
	public String ranking;
	/**
	 * 待付款数量
	 */
	public String waitPayCount;
	/**
	 * 待发货数量
	 */
	public String deliveryCount;
	/**
	 * 未读消息状态
	 */
	public String unRead;
	/**
	 * 待评论
	 */
	public String waitCommentCount;
	/**
	 * 完成数量
	 */
	public String finishCount;
	/**
	 * 竞拍数量
	 */
	public String auctionCount;
	/**
	 * 库存数量
	 */
	public String stockCount;
	/**
	 * 转让数量
	 */
	public String transferCount;
	/**
	 * 关注商品数量
	 */
	public String attentionProductCount;
	/**
	 * 关注工厂数量
	 */
	public String attentionMerchantCount;
	/**
	 * 最近浏览数量
	 */
	public String recentlyViewedCount;
	/**
	 * 常猜和喜欢的商品
	 */
	public List<MineInfo> productList;

}
