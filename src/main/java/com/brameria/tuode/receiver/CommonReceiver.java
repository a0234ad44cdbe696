/*
 * Acts as an in-app event bus over one broadcast action. Senders put an int "which" code, and
 * optionally a Bundle, into the intent, and the single shared receiver passes each matching intent
 * to every IntentListener stored for that code. register must run before any broadcasts arrive.
 * addListener fills receiverMap, and unregister empties it as well as unregistering. Listeners for
 * a code are called in the order they were added, and adding the same listener twice makes it run
 * twice.
 */
package com.brameria.tuode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonReceiver extends BroadcastReceiver{

	private static CommonReceiver instance; 
	
	private CommonReceiver() {
	}
	
	public static CommonReceiver getInstance() {
		if(instance == null) {	
			instance = new CommonReceiver();
		}
		return instance;
	}
	/**
	 * 注册广播
	 */
	public void register(Context context) {
		if(instance == null){	
			instance = new CommonReceiver();
		}
		//设置一个过滤器
		IntentFilter filter = new IntentFilter("com.brameria.tuode.receiver");
		//注册一个广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 a dynamically registered receiver must declare whether it is exported;
			// marking it not exported means only this app's own broadcasts reach it.
			context.registerReceiver(instance, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(instance, filter);
		}
	}
	
	public void sendBroadcast(Context context,int which){
		Intent intent = new Intent("com.brameria.tuode.receiver");
		intent.putExtra("which", which);
		context.sendBroadcast(intent);
	}
	
	public void sendBroadcastWithBundle(Context context,int which,Bundle bundle) {
		Intent intent = new Intent("com.brameria.tuode.receiver");
		intent.putExtra("which", which);
		intent.putExtra("bundle", bundle);
		context.sendBroadcast(intent);
	}
	
	IntentListener listener;
	private HashMap<Integer,ArrayList<IntentListener>> receiverMap = new HashMap<Integer,ArrayList<IntentListener>>();
	
	public void addListener(IntentListener intentListener,int which){
		this.listener = intentListener;
		if(receiverMap.containsKey(which))
			receiverMap.get(which).add(intentListener);
		else{
			ArrayList<IntentListener> intentListeners = new ArrayList<IntentListener>();
			intentListeners.add(intentListener);
			receiverMap.put(which, intentListeners);
		}
	}
	
	public void unregister(Context context) {
		if (instance != null) {
			context.unregisterReceiver(instance);
			receiverMap.clear();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "which" extra reads as 0, so such intents only reach listeners stored under
		// code 0.
		int which = intent.getExtras().getInt("which");
		if(!receiverMap.containsKey(which) || receiverMap.get(which) == null)
			return;
		ArrayList<IntentListener> listeners = receiverMap.get(which);
		if (listeners != null && listeners.size() > 0) {
			for (IntentListener listener : listeners) {
				if (listener != null)
					listener.onIntent(intent);
			}
		}

	}
	
	
}
