/*
 * Exercises the account screens against the stub server through the helpers of AppCase, checking
 * toasts, stored preferences, server records and App's login state. A screen the app only starts
 * is read with started(), which returns its intent without launching it. A test that needs that
 * next screen delivers the intent itself to a MainActivity it holds through an ActivityController.
 * Gesture patterns are drawn by draw(), which works out dot positions from the view size and the
 * circle drawable and feeds raw touch events. Whether a value is stored in PrefsUtils under the
 * phone number decides if login asks for a new gesture or goes straight on.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.FindPwdActivity;
import com.brameria.tuode.ui.login.GestureLoginActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.ui.login.ProtocolActivity;
import com.brameria.tuode.ui.login.RegisterActivity;
import com.brameria.tuode.ui.login.SetGesturePwdActivity;
import com.brameria.tuode.ui.login.SetNewPwdActivity;
import com.brameria.tuode.ui.my.wallet.MyWalletActivity;
import com.brameria.tuode.ui.welcome.WelcomeActivity;
import com.brameria.tuode.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;

/** Login and account entry: register, agreement, password and gesture login, recovery, re-login, exit. */
public class LoginTest extends AppCase {
	/**
	 * The seed user's phone, used both as the login account and as the PrefsUtils key for that
	 * user's gesture.
	 */
	static final String MOBILE = "13800000000";

	@Test
	public void registerAnAccountThenLogInWithIt() {
		// Built through a controller so the same login screen can be paused and resumed after
		// registration.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		tap(c.get(), R.id.right_btn);
		RegisterActivity reg = follow(RegisterActivity.class);
		type(reg, R.id.phone_field, MOBILE);
		tap(reg, R.id.getCode);
		waitFor(() -> "该手机号已注册".equals(toast()));
		type(reg, R.id.phone_field, "13900000001");
		tap(reg, R.id.getCode);
		waitFor(() -> "验证码发送成功，请查收！".equals(toast()));
		assertTrue(((TextView) reg.findViewById(R.id.getCode)).getText().toString().matches("\\d+s")); // the countdown
		type(reg, R.id.login_pwd_field, "abc123");
		String code = server.state().lastCaptcha("13900000001");
		// Types a code that is sure to differ from the real one: "111111" if the captcha is
		// "000000", otherwise "000000".
		type(reg, R.id.identification_code_field, code.equals("000000") ? "111111" : "000000");
		tap(reg, R.id.register_btn);
		// Without the agreement ticked, the check happens before any request, so the toast is read
		// at once with no wait.
		assertEquals("请先阅读使用《使用协议》", toast());
		tap(reg, R.id.agree_ll);
		tap(reg, R.id.register_btn);
		waitFor(() -> "验证码错误".equals(toast()));
		type(reg, R.id.identification_code_field, code);
		tap(reg, R.id.register_btn);
		waitFor(reg::isFinishing);
		assertEquals("注册成功", toast());
		// The server holds this fixed 32-hex-digit value for the new account, not the typed text.
		assertEquals("e99a18c428cb38d5f260853678922e03", server.state().user("13900000001").get("pwd").getAsString());

		// Resuming the login screen after registration finishes fills in the newly registered
		// number, so login needs no typing.
		LoginActivity login = c.pause().resume().get();
		assertEquals("13900000001", text(login.findViewById(R.id.phone_field)).trim());
		tap(login, R.id.login_btn);
		waitFor(() -> App.instance.isLoggedIn());
		assertEquals("13900000001", App.instance.getUserInfo().mobile);
	}

	@Test
	public void readTheUserAgreement() throws Exception {
		RegisterActivity reg = launch(RegisterActivity.class);
		tap(reg, R.id.protocol);
		ProtocolActivity protocol = follow(ProtocolActivity.class);
		WebView web = (WebView) protocol.findViewById(R.id.protocol_wv);
		assertEquals("file:///android_asset/prosol.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = protocol.getAssets().open("prosol.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("用户协议"));
		}
	}

	@Test
	public void passwordLoginFromTheMyTabGoesToMyAndBackGoesHome() {
		PrefsUtils.putString(MOBILE, "0124"); // a gesture set earlier: login goes straight where `to` says
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		tap(main.get(), R.id.rb_main_tab_my);
		LoginActivity login = follow(LoginActivity.class);
		tap(login, R.id.top_view_back);
		Intent home = started(MainActivity.class);
		// Leaving login by its back button starts the main screen with flag 0, which is the home
		// tab showing a product.
		assertEquals(0, home.getIntExtra("flag", -1));
		// started() only captures the intent, so it is delivered to the held main screen by hand.
		main.newIntent(home);
		assertTrue(text(main.get().findViewById(R.id.fl_main_show)).contains("酱香型白酒53度"));

		tap(main.get(), R.id.rb_main_tab_my);
		login = follow(LoginActivity.class);
		type(login, R.id.phone_field, MOBILE);
		type(login, R.id.login_pwd_field, "654321");
		tap(login, R.id.login_btn);
		waitFor(() -> "密码错误".equals(toast()));
		type(login, R.id.login_pwd_field, "123456");
		tap(login, R.id.login_btn);
		Intent my = started(MainActivity.class);
		// Login routed from the My tab comes back with flag 3, showing the followed goods.
		assertEquals(3, my.getIntExtra("flag", -1));
		main.newIntent(my);
		waitFor(() -> text(main.get().findViewById(R.id.fl_main_show)).contains("关注的商品"));
		// The app keeps the token the server issued for user 1 at this login.
		assertEquals(server.state().token("1"), App.getToken());
	}

	@Test
	public void setAGestureAfterTheFirstLoginThenUnlockWithItAtTheNextStart() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		tap(main.get(), R.id.rb_main_tab_short_loan);
		LoginActivity login = follow(LoginActivity.class);
		type(login, R.id.phone_field, MOBILE);
		type(login, R.id.login_pwd_field, "123456");
		tap(login, R.id.login_btn);
		// With no gesture stored, login opens gesture setup, which is drawn twice: each draw
		// starts a fresh SetGesturePwdActivity, and the second confirms the first.
		SetGesturePwdActivity set = follow(SetGesturePwdActivity.class);
		draw(set, R.id.parent_layout, 0, 1, 2, 5);
		set = follow(SetGesturePwdActivity.class);
		draw(set, R.id.parent_layout, 0, 1, 2, 5);
		assertEquals("设置成功", toast());
		Intent loan = started(MainActivity.class);
		// Setup started from the loan tab returns with flag 2, the loan tab.
		assertEquals(2, loan.getIntExtra("flag", -1));
		main.newIntent(loan);
		waitFor(() -> text(main.get().findViewById(R.id.fl_main_show)).contains("极速贷款"));
		// The stored value under the phone number now reads "0125", the same digits as the drawn
		// dots.
		assertEquals("0125", PrefsUtils.getString(MOBILE));

		PrefsUtils.putBoolean("isFirstLogin", true);
		launch(WelcomeActivity.class);
		// With isFirstLogin true, the welcome screen, once its 2000 ms have passed, opens gesture
		// login.
		idleFor(2000);
		GestureLoginActivity gesture = follow(GestureLoginActivity.class);
		// A pattern one dot short of the stored one fails with a toast and a new gesture screen,
		// so the next draw is made on that one.
		draw(gesture, R.id.container, 0, 1, 2);
		assertEquals("手势密码错误，请重新输入！", toast());
		gesture = follow(GestureLoginActivity.class);
		draw(gesture, R.id.container, 0, 1, 2, 5);
		follow(MainActivity.class);
		assertTrue(App.instance.isLoggedIn());
	}

	@Test
	public void gestureScreenSwitchesToPasswordLoginOrLogsOut() {
		PrefsUtils.putString(MOBILE, "0125");
		PrefsUtils.putString("account", MOBILE);
		PrefsUtils.putString("pwd", "123456");
		GestureLoginActivity gesture = launch(GestureLoginActivity.class);
		// The masked number keeps the first three and the last four digits.
		assertEquals("138****0000", text(gesture.findViewById(R.id.account_text)).trim());
		tap(gesture, R.id.login_by_password_tv);
		LoginActivity login = follow(LoginActivity.class);
		// Nothing is typed here, so this login relies on the account and password stored above; it
		// leads home with flag 0.
		tap(login, R.id.login_btn);
		assertEquals(0, started(MainActivity.class).getIntExtra("flag", -1));

		gesture = launch(GestureLoginActivity.class);
		tap(gesture, R.id.logout_text);
		// Logging out from the gesture screen empties the stored gesture for the phone number.
		assertEquals("", PrefsUtils.getString(MOBILE));
		login = follow(LoginActivity.class);
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// This login screen was opened from gesture logout, so back asks to exit instead of
		// finishing.
		assertEquals("是否退出？", text(ShadowDialog.getLatestDialog().findViewById(R.id.text)).trim());
	}

	@Test
	public void backLeavesALoginScreenOpenedWithoutARoute() {
		LoginActivity login = launch(LoginActivity.class); // as App.checkLogin(activity) opens it
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
	}

	@Test
	public void recoverAForgottenPasswordThenOnlyTheNewOneLogsIn() {
		LoginActivity login = launch(LoginActivity.class);
		tap(login, R.id.left_btn);
		FindPwdActivity find = follow(FindPwdActivity.class);
		type(find, R.id.phone_field, MOBILE);
		tap(find, R.id.getCode);
		waitFor(() -> "验证码发送成功，请查收！".equals(toast()));
		type(find, R.id.identification_code_field, server.state().lastCaptcha(MOBILE));
		tap(find, R.id.next);
		SetNewPwdActivity set = follow(SetNewPwdActivity.class);
		type(set, R.id.new_pwd, "newpwd1");
		type(set, R.id.confirm_pwd, "newpwd1");
		tap(set, R.id.submit_button);
		waitFor(set::isFinishing);
		assertEquals("设置新密码成功", toast());
		assertEquals("newpwd1", PrefsUtils.getString("pwd"));

		login = launch(LoginActivity.class);
		type(login, R.id.phone_field, MOBILE);
		type(login, R.id.login_pwd_field, "123456");
		tap(login, R.id.login_btn);
		waitFor(() -> "密码错误".equals(toast()));
		type(login, R.id.login_pwd_field, "newpwd1");
		tap(login, R.id.login_btn);
		waitFor(() -> App.instance.isLoggedIn());
	}

	@Test
	public void promptLogsInAgainWithTheStoredAccountOrGoesHomeLoggedOut() {
		login();
		// A fresh server login issues a new token, so the app's next request with its old token
		// brings up the login prompt.
		server.state().login("1"); // signed in elsewhere: the app's token is no longer valid
		launch(MyWalletActivity.class);
		Dialog prompt = waitForPrompt();
		// Confirm logs in again with the stored account, and the app then holds the new token.
		prompt.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> !prompt.isShowing());
		assertEquals("重新登录成功", toast());
		assertEquals(server.state().token("1"), App.getToken());

		server.state().login("1");
		launch(MyWalletActivity.class);
		Dialog prompt2 = waitForPrompt();
		prompt2.findViewById(R.id.btn_cancel).performClick();
		// Cancel logs the app out and starts the home tab with flag 0.
		assertEquals(0, started(MainActivity.class).getIntExtra("flag", -1));
		assertFalse(App.instance.isLoggedIn());
	}

	@Test
	public void backOnTheMainScreenAsksThenExits() {
		MainActivity main = launch(MainActivity.class);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否退出？", text(confirm.findViewById(R.id.text)).trim());
		// Cancelling the exit question leaves the main screen open.
		confirm.findViewById(R.id.btn_cancel).performClick();
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		assertTrue(main.isFinishing());
		// Confirming both finishes the screen and kills the app's process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/** Waits for the app to start the screen of the given type; its intent (the screen is not started). */
	private Intent started(Class<?> type) {
		// A one-element array lets the lambda hand back the intent it found.
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = nextStarted()) != null);
		assertEquals(type.getName(), i[0].getComponent().getClassName());
		return i[0];
	}

	private Dialog waitForPrompt() {
		Dialog[] d = new Dialog[1];
		// Only a showing LoginPromptDialog ends the wait; any other latest dialog, or a dismissed
		// one, keeps it waiting.
		waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof LoginPromptDialog && d[0].isShowing());
		return d[0];
	}

	/** Draws a pattern over the dots (0..8, row by row) of the gesture view in the container. */
	private void draw(Activity a, int containerId, int... dots) {
		// The gesture view is the container's first child.
		View v = ((ViewGroup) a.findViewById(containerId)).getChildAt(0);
		// the view places its dots when measured at its laid-out size: a device measures again
		// after the first layout, Robolectric lays out once
		v.requestLayout();
		idleFor(100);
		// The dot size is the width of the circle drawable.
		int size = BitmapFactory.decodeResource(a.getResources(), R.drawable.icon_circle_click).getWidth();
		// Three dots and four equal gaps fill the width, and the square grid sits at the bottom of
		// the view. Example: w = 1080 and size = 200 give gap = (1080 − 600) / 4 = 120.
		int w = v.getWidth(), gap = (w - size * 3) / 4, top = v.getHeight() - w + gap;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			// Column is dot % 3 and row is dot / 3. With the numbers above, dot 5 lands at x = 120
			// + 2 × 320 + 100 = 860 and y = top + 320 + 100.
			float x = gap + dots[i] % 3 * (size + gap) + size / 2, y = top + dots[i] / 3 * (size + gap) + size / 2;
			// The first dot presses down and each later one moves, all with the same timestamp, so
			// the view sees one continuous stroke.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// Lifting at (0, 0) ends the stroke without touching a further dot.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		// Idling the main looper runs what the finished gesture posted, such as toasts and the
		// next screen's start, before the caller checks them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
