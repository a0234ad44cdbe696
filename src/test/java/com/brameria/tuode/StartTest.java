/*
 * Runs the app's start from WelcomeActivity against the test server. With no stored prefs it goes
 * through SplashActivity's three-page guide to MainActivity. With the prefs storeAccount writes,
 * it signs in with the stored account and opens MainActivity, or GestureLoginActivity when a
 * gesture is stored under the account number. Each start idles two seconds before following the
 * next screen. The last test checks which MainActivity tabs ask a signed-out user to log in.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.GestureLoginActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.ui.welcome.SplashActivity;
import com.brameria.tuode.ui.welcome.WelcomeActivity;
import com.brameria.tuode.util.PrefsUtils;

import org.junit.Test;

/** The app's start: first run, a later run with stored credentials, and the main screen's tabs. */
public class StartTest extends AppCase {

	@Test
	public void firstStartShowsTheGuideThenHome() {
		assertTrue(App.initialized);
		launch(WelcomeActivity.class);
		// The welcome screen moves on only after this idle time, so follow must come after it.
		idleFor(2000);
		SplashActivity splash = follow(SplashActivity.class);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.content_pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		// After the moves to items 1 and 2, the third page is the last child the pager created.
		View page3 = pager.getChildAt(pager.getChildCount() - 1);
		page3.findViewById(R.id.iv_startin).performClick();
		follow(MainActivity.class);
	}

	@Test
	public void laterStartLogsInWithTheStoredAccount() {
		// 123456 is the password the server accepts for this account, so the token App keeps must
		// be user 1's.
		storeAccount("123456");
		launch(WelcomeActivity.class);
		idleFor(2000);
		follow(MainActivity.class);
		assertTrue(App.instance.isLoggedIn());
		assertEquals(server.state().token("1"), App.getToken());

		// with a gesture stored under the account, the gesture screen comes next
		PrefsUtils.putString("13800000000", "1236");
		launch(WelcomeActivity.class);
		idleFor(2000);
		follow(GestureLoginActivity.class);
	}

	@Test
	public void laterStartWithAWrongStoredPasswordStillOpensHome() {
		// With a password the server refuses, the start still ends on MainActivity but leaves the
		// user signed out.
		storeAccount("654321");
		launch(WelcomeActivity.class);
		idleFor(2000);
		follow(MainActivity.class);
		assertFalse(App.instance.isLoggedIn());
	}

	@Test
	public void mainScreenShowsHomeAndAsksLoginForLoanAndMy() {
		MainActivity main = launch(MainActivity.class);
		waitFor(() -> text(main.findViewById(R.id.fl_main_show)).contains("酱香型白酒53度"));
		// Signed out, both the loan tab and the My tab start LoginActivity, and the loan tab also
		// passes "to" = "0".
		tap(main, R.id.rb_main_tab_short_loan);
		Intent loginIntent = nextStarted();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		assertEquals("0", loginIntent.getExtras().getString("to"));
		tap(main, R.id.rb_main_tab_my);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The classify tab needs no login and shows its search bar in place.
		tap(main, R.id.rb_main_tab_classify);
		assertNotNull(main.findViewById(R.id.topbar_search_rl));
		assertTrue(main.findViewById(R.id.topbar_search_rl).isShown());
	}

	/**
	 * Writes the prefs a previous login leaves: the first-login flag, loginState, the account
	 * number and its password.
	 */
	private void storeAccount(String pwd) {
		PrefsUtils.putBoolean("isFirstLogin", true);
		PrefsUtils.putString("loginState", "1");
		PrefsUtils.putString("account", "13800000000");
		PrefsUtils.putString("pwd", pwd);
	}
}
