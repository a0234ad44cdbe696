/*
 * Push message record: user id, type code, message text and auction id.
 */
package com.brameria.tuode.bean;

public class MessagesBean {
	public String uid;
	public String type;				//0=领取拍卖锁货成功,1=成功关注店铺，2=竞拍成功直接升级成为拍卖专区,3=我的拍品参与人变更
	public String msg;				//推送信息
	public String auctionId;		//活动拍品编号

}
