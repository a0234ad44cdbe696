/*
 * Runs a two-pass gesture pattern setup. The first pass records a drawn pattern and relaunches
 * this same activity with the pattern stored under "pwd" in the forwarded extras. The second pass
 * asks for the pattern again. On a match it saves the pattern in preferences and navigateBack
 * routes by the "to" extra. On a mismatch the confirm pass is relaunched with the first pattern
 * kept. initData creates the pattern view that initListeners attaches its callback to, so initData
 * has to run first.
 */
package com.brameria.tuode.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.my.stock.MyStockActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLendListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLimitActivity;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.NinePointLineView;
import com.brameria.tuode.widget.StringListener;
import com.brameria.tuode.widget.TitleBarView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SetGesturePwdActivity extends BaseActivity{
	
	@ViewInject(R.id.title_bar)
	private TitleBarView titleBar;
	@ViewInject(R.id.parent_layout)
	private LinearLayout container;
	@ViewInject(R.id.avatar)
	private CircleImageView avatar;
	@ViewInject(R.id.account_text)
	private TextView accountText;
	private NinePointLineView pointLineView;
	/**
	 * Pattern from the first pass, read from the extras; empty or null means this is the recording
	 * pass, otherwise the confirm pass.
	 */
	String pwd;

	String account;
	
	/**
	 * Incoming extras, kept so the same bundle (with "to" and, after the first pass, "pwd") is
	 * forwarded on each relaunch and read by navigateBack.
	 */
	Bundle extras;

	@Override
	public void initLayout() {
		extras=getIntent().getExtras();
		if(extras!=null){
			pwd=extras.getString("pwd");
		}
		setContentView(R.layout.activity_gesturepwd);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// The title is the only visible sign of which pass is running.
		if(TextUtils.isEmpty(pwd)){
			titleBar.setTitleName("设置手势密码");
		}else{
			titleBar.setTitleName("确认手势密码");
		}
	
		pointLineView = new NinePointLineView(this);
		container.addView(pointLineView);
	}
	
	@OnClick(R.id.back)
	public void back(View v){
		navigateBack();
	}

	@Override
	public void initListeners() {
		String avatarName=PrefsUtils.getString("avatar");
		if(!TextUtils.isEmpty(avatarName)){
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + avatarName,
					avatar, R.drawable.ic_launcher);
		}

		account=PrefsUtils.getString("account");
		
		// Only 11-character accounts are masked, keeping the first three and last four characters,
		// e.g. "12345678901" becomes "123****8901"; other lengths leave the text as laid out.
		if(account.length()==11){
			accountText.setText(account.substring(0, 3)+"****"+account.substring(7));
		}

		pointLineView.setOnCallBack(new StringListener() {
			
			@Override
			public void onResult(String st) {
				
				if(!TextUtils.isEmpty(pwd)){
					if(pwd.equals(st)){
						ToastUtil.showShort("设置成功");
						// The account string itself is the preference key, so each account keeps
						// its own pattern.
						PrefsUtils.putString(account, st);
						navigateBack();
					}else{
						ToastUtil.showShort("两次密码输入不一致，请重新输入。");
						// The extras still hold the first pattern, so the relaunch stays in the
						// confirm pass instead of starting over.
						IntentUtils.startActivityWithBundle(SetGesturePwdActivity.this, SetGesturePwdActivity.class, extras);
						finish();
					}
				}else{

					LogUtils.logInfo("flag:"+extras);
					// Stores the drawn pattern so the relaunched instance reads it in initLayout
					// and switches to confirming.
					extras.putString("pwd", st);
					IntentUtils.startActivityWithBundle(SetGesturePwdActivity.this, SetGesturePwdActivity.class, extras);
					finish();

				}
			}
		});
	}
	
	/**
	 * Maps the "to" extra to a destination: "0", "1" and "6" reopen MainActivity with flag 2, 3
	 * and 0, and "2" to "5" open list screens. Any other value, or no extras at all, only closes
	 * this screen.
	 */
	public void navigateBack() {
		if (extras != null) {
			String to = extras.getString("to");

			if ("0".equals(to)) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("flag", 2);
				startActivity(i);
			} else if ("1".equals(to)) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("flag", 3);
				startActivity(i);
			} else if ("2".equals(to)) {
				// 我的放贷
				startActivity(new Intent(this, MyLendListActivity.class));
			} else if ("3".equals(to)) {
				// 我的贷款
				startActivity(new Intent(this, MyBorrowListActivity.class));
			} else if ("4".equals(to)) {
				// 我的库存
				Intent i = new Intent(this, MyStockActivity.class);
				Bundle b = new Bundle();
				b.putInt("position", 0);
				i.putExtras(b);
				startActivity(i);
			} else if ("5".equals(to)) {
				// 我的额度
				startActivity(new Intent(this, MyLimitActivity.class));
			} else if ("6".equals(to)) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("flag", 0);
				startActivity(i);
			}

		}
		finish();
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same routing as a successful confirm, so the screen named by "to"
		// is opened before this one closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			navigateBack();
		}
		return false;
	}
}
