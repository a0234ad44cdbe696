/*
 * Base activity for payment screens: onCreate runs a fixed setup sequence whose data, view and
 * listener steps are abstract methods that subclasses implement, and it offers helpers that start
 * an Alipay or WeChat payment and register listeners on the shared CommonReceiver singleton. An
 * Alipay payment runs on a worker thread and its result comes back to the main thread through the
 * handler field as a message with what = 1. A WeChat payment is handed to wxApi, and its callback
 * reaches the listener registered under code 10003, which closes the screen. Subclasses must call
 * registerWechatResultReceiver themselves; onCreate does not.
 */
package com.brameria.tuode.ui.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.brameria.tuode.R;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.receiver.CommonReceiver;
import com.brameria.tuode.receiver.IntentListener;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.StatusBarTint;
import com.brameria.tuode.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付基类
 * 
 */
@SuppressLint("Registered")
public abstract class PayBaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Assigned by registerWechat during onCreate, so it is null before then; startWechatPay sends
	 * its request through this instance.
	 */
	public IWXAPI wxApi;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {

				// msg.obj is the raw string returned by PayTask.pay in startAlipay; only
				// PayResult's status field decides the outcome.
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.showShort("支付成功");
					// Only a confirmed success closes the screen; pending and failed results leave
					// it open so the user can try again.
					finish();
				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.showShort("支付结果确认中");

					} else {
						// 其他值判断为支付失败
						ToastUtil.showShort("支付失败");
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	public abstract void onClickEvent(View v);

	public abstract void initView();

	public abstract void initListeners();

	public abstract void initData();

	/**
	 * Makes the status bar translucent on API 19 and above, then tints it with the given color
	 * resource through StatusBarTint; it does not show a loading indicator.
	 */
	public void showLoading(int color) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			android.view.WindowManager.LayoutParams params = window.getAttributes();
			params.flags |= android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(params);
		}
		StatusBarTint tintManager = new StatusBarTint(this);
		// enable status bar tint
		tintManager.setTintVisible(true);
		// set the tint color
		tintManager.setTintResource(color);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which subclasses call inside initData, so it has to stay
		// ahead of initData.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		showLoading(R.color.red);
		// Runs before initView and initListeners because subclasses set the layout and inject
		// their views here; those later hooks would otherwise see null view fields.
		initData();
		registerWechat();
		// Paired with the unregister call in onDestroy.
		CommonReceiver.getInstance().register(this);
		initView();
		initListeners();
		registerLoginReceiver();
	}

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonReceiver.getInstance().unregister(this);
	}
	
	/**
	 * PayTask.pay blocks until the user finishes in the Alipay flow, so it runs on a new thread
	 * and its result is posted to handler instead of being handled here.
	 */
	public void startAlipay(final String orderInfo) {

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(PayBaseActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				// what = 1 is the only case handleMessage acts on; any other value is dropped.
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 注册对话框登录弹窗
	 */
	public void registerLoginReceiver() {
		CommonReceiver receiver = CommonReceiver.getInstance();
		
		// Intents delivered under code 10001 show the re-login prompt only when their "bundle"
		// extra holds "login" equal to "0"; a missing bundle or any other value is ignored.
		receiver.addListener(new IntentListener() {

			@Override
			public void onIntent(Intent intent) {
				Bundle bundle = intent.getBundleExtra("bundle");
				
				if( bundle != null){
				
					String status = bundle.getString("login");
					
					if ( "0".equals(status)){
					
						new LoginPromptDialog(PayBaseActivity.this,"您的账号在它处登录，是否重新登录？").show();
					}
				}
			}
			
		}, 10001);
	}
	
	/**
	 * 注册微信
	 */
	public void registerWechat() {
	
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	
	/**
	 * 注册微信支付回调
	 */
	
	public void registerWechatResultReceiver(){
		CommonReceiver receiver = CommonReceiver.getInstance();
		
		// Any intent delivered under code 10003 closes the screen, whatever its content; both
		// subclasses register this before a WeChat payment can be started.
		receiver.addListener(new IntentListener() {
			@Override
			public void onIntent(Intent intent) {
				
				LogUtils.logInfo("微信支付回调");
				
				finish();
			}
		}, 10003);
	}

	public boolean isWechatAvailable() {
		// Uses a separate API instance just for the check; the result is true only when WeChat is
		// installed and its installed version supports the API.
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();

	}
	public void startWechatPay(String jsonParam) {
		
		JSONObject jsonObject = null;
		
		try {
			
			// Malformed JSON or a missing key below throws JSONException, which is caught,
			// so no payment starts and the user is shown an error toast.
			jsonObject = new JSONObject(jsonParam);
			
			// A reply carrying "retcode" is taken as a server error and its "retmsg" is shown
			// instead of starting a payment.
			if (jsonObject == null || jsonObject.has("retcode")) {

				ToastUtil.showShort("返回错误:" + jsonObject.getString("retmsg"));

			} else {
			
				PayReq req = new PayReq();
				
				req.appId = jsonObject.getString("appid");
				
				req.partnerId = jsonObject.getString("partnerid");
				
				req.prepayId = jsonObject.getString("prepayid");
				
				req.nonceStr = jsonObject.getString("noncestr");
				
				req.timeStamp = jsonObject.getString("timestamp");
				
				req.packageValue = jsonObject.getString("package");
				
				req.sign = jsonObject.getString("paySign");
				
				req.extData = "app data";

				// The outcome is not returned here; it arrives later through the 10003 listener
				// that registerWechatResultReceiver adds.
				wxApi.sendReq(req);
				

			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort("支付参数错误");
		}

	}
}
