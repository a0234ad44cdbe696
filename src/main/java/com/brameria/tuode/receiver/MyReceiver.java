/*
 * Handles JPush broadcasts. For every action it first parses the EXTRA_EXTRA JSON into a
 * MessagesBean, then branches on the intent action. When a notification arrives, type "0" marks
 * the app logged out and type "1" is forwarded; each is sent as a CommonReceiver broadcast under
 * which code 10001 or 10002. When the user opens a notification, the same two types start
 * MainActivity or AuctionDetailsActivity_0. All other actions are only logged.
 */
package com.brameria.tuode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.MessagesBean;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.brameria.tuode.util.LogUtils;

/**
 * Broadcast receiver that keeps track of 
 * JPush messages received.
 */
public class MyReceiver extends BroadcastReceiver {
	private MessagesBean message;
	/**
	 * Set at the start of each onReceive so notifyLogin and notifyBidding can send through it;
	 * they rely on an onReceive call having run first.
	 */
	private Context context;
	
	//被踢下线
	public void notifyLogin(){
		Bundle bundle = new Bundle();
		bundle.putString("login", "0");
		// CommonReceiver listeners added with code 10001 get this intent, with the bundle under
		// the "bundle" extra.
		CommonReceiver.getInstance().sendBroadcastWithBundle(context, 10001, bundle);
	}
	
	//竞价通知
	public void notifyBidding(){
		Bundle bundle = new Bundle();
		bundle.putString("bidding", "0");
		CommonReceiver.getInstance().sendBroadcastWithBundle(context, 10002, bundle);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		
		Bundle bundle = intent.getExtras();
		String alert = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtils.logInfo("推送消息-----："+alert);
		// Parsed before the action check, so message always reflects this intent's extra JSON, and
		// the branches that use it null-check it first.
		message=JsonUtil.fromJson(alert, MessagesBean.class);
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtils.logInfo("接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtils.logInfo("接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.logInfo("接收到推送下来的通知 ");
			if(message!=null){
				if("0".equals(message.type)){
					App.instance.setLoggedIn(false);
					notifyLogin();
				}else if("1".equals(message.type)){
					notifyBidding();
					LogUtils.logInfo("接收到竞价");
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			if(message!=null){
				if("0".equals(message.type)){
					//被踢下线
					Intent msgIntent = new Intent(context,MainActivity.class);
					// Passing on the push extras lets MainActivity read them along with flag 0.
					msgIntent.putExtras(bundle);
					msgIntent.putExtra("flag", 0);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// setFlags replaces rather than adds, so this second call alone decides the
					// flags; NEW_TASK is required when starting an activity from a receiver's
					// context.
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(msgIntent);
				}else if("1".equals(message.type)){//1为竞拍
					Intent msgIntent = new Intent(context,AuctionDetailsActivity_0.class);
					msgIntent.putExtras(bundle);
					// auctionId from the parsed message tells the detail screen which auction to
					// show.
					msgIntent.putExtra("auctionId", message.auctionId);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(msgIntent);
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

}
