package com.brameria.tuode.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brameria.tuode.receiver.CommonReceiver;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: WeChat opens this screen after a payment. A successful result is sent under
 * 10003 to the pay screen that waits for it; then this screen closes. It is a plain Activity:
 * BaseActivity's pause would clear CommonReceiver's listeners, the pay screen's among them.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0: paid
		if (resp.errCode == 0) {
			CommonReceiver.getInstance().sendBroadcast(this, 10003);
		}
	}
}
