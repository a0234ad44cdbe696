/*
 * Covers the message screen and the settings screen reached from the My tab. Most tests log in
 * through my, which also keeps the MainActivity controller in main, so later steps can tap it
 * again or hand it a new intent. Each test acts on a screen and then checks the toast, the started
 * intent, the server state, the push interface's fields or the stored preference.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.my.other.FeedbackActivity;
import com.brameria.tuode.ui.my.other.InformationActivity;
import com.brameria.tuode.ui.my.other.InformationDetailActivity;
import com.brameria.tuode.ui.my.other.SetActivity;
import com.brameria.tuode.update.UpdateChoiceDialog;
import com.brameria.tuode.util.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

/** Messages and the settings: push, cache, customer service, feedback, update check, log out. */
public class OtherTest extends AppCase {
	/**
	 * This field is set by my and is used again by the update and log-out tests. It stays null in
	 * tests that never call my.
	 */
	private ActivityController<MainActivity> main;

	@Test
	public void readAMessageFromEachTab() {
		InformationActivity screen = my(R.id.information_layout, InformationActivity.class);
		String tabs = text(screen.findViewById(R.id.tabs));
		assertTrue(tabs, tabs.contains("订单消息") && tabs.contains("借贷消息"));
		// Both tabs' lists fill from the server, so the wait is for text on the loan tab.
		waitFor(() -> text(screen.findViewById(R.id.pager)).contains("借款审核通过"));
		ListView orders = (ListView) screen.findViewById(R.id.orderListView);
		// The order tab lists only order messages, each with title, content and time.
		assertTrue(text(orders).startsWith("订单已发货\n您的订单DD202406050001已发货，请注意查收。\n2024-06-05"));
		assertFalse(text(orders).contains("借款"));
		// The dot shows before the message is opened. Opening it marks message 1 as read on the
		// server.
		assertEquals(View.VISIBLE, orders.getChildAt(1).findViewById(R.id.info_read_dot).getVisibility());
		orders.getChildAt(1).findViewById(R.id.info_root).performClick();
		InformationDetailActivity detail = follow(InformationDetailActivity.class);
		waitFor(() -> text(detail.getWindow().getDecorView()).contains("2024-06-05 10:00:00"));
		assertTrue(text(detail.getWindow().getDecorView()).contains("您的订单DD202406050001已发货，请注意查收。"));
		assertEquals("1", message("1").get("isRead").getAsString());

		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1); // the second tab
		// Changing the pager's page shows the loan list, whose row opens message 3.
		ListView loans = (ListView) screen.findViewById(R.id.loanListView);
		loans.getChildAt(1).findViewById(R.id.order_message_item_layout).performClick();
		InformationDetailActivity loan = follow(InformationDetailActivity.class);
		waitFor(() -> text(loan.getWindow().getDecorView()).contains("您申请的借款5000.00元已审核通过。"));
		assertEquals("1", message("3").get("isRead").getAsString());
	}

	@Test
	public void pushIsTurnedOnAndOffAndRemembered() {
		// On the My tab, the view with id back opens SetActivity.
		SetActivity set = my(R.id.back, SetActivity.class);
		// Starting with push stopped means the tap must turn push back on.
		JPushInterface.pushStopped = true;
		tap(set, R.id.toggle_reply);
		assertFalse(JPushInterface.pushStopped);
		// A new settings screen reads the saved choice back, so its toggle is checked.
		SetActivity again = launch(SetActivity.class);
		assertTrue(((ToggleButton) again.findViewById(R.id.toggle_reply)).isChecked());
		tap(again, R.id.toggle_reply);
		assertTrue(JPushInterface.pushStopped);
		// Turning push off stops it again and stores false under "ToggleButton".
		assertFalse(PrefsUtils.getBoolean("ToggleButton"));
	}

	@Test
	public void clearTheCacheAfterConfirming() throws Exception {
		login();
		// A 2048-byte file in the cache dir makes the shown cache size nonzero.
		Files.write(new File(App.instance.getCacheDir(), "img.tmp").toPath(), new byte[2048]);
		SetActivity set = launch(SetActivity.class);
		assertFalse(text(set.findViewById(R.id.setting_cache)).contains("0.0B"));
		tap(set, R.id.setting_cache);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(text(confirm.getWindow().getDecorView()).contains("清除后本地数据将丢失,确定要清除吗?"));
		confirm.findViewById(R.id.btn_confirm).performClick();
		// The file is gone as soon as the dialog is confirmed. The size label only reads 0.0B
		// after the later idle.
		assertFalse(new File(App.instance.getCacheDir(), "img.tmp").exists());
		idleFor(1000);
		assertTrue(text(set.findViewById(R.id.setting_cache)).contains("0.0B"));
	}

	@Test
	public void callCustomerService() {
		login();
		SetActivity set = launch(SetActivity.class);
		tap(set, R.id.setting_call);
		Intent call = nextStarted();
		// The call goes straight out as ACTION_CALL to the service number, with no dialer step in
		// between.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:55501234", call.getDataString());
	}

	@Test
	public void sendFeedback() {
		SetActivity set = my(R.id.back, SetActivity.class);
		tap(set, R.id.setting_feedback);
		FeedbackActivity feedback = follow(FeedbackActivity.class);
		tap(feedback, R.id.submit_button);
		// Empty content is refused before anything is sent.
		assertEquals("请填写反馈内容", toast());
		type(feedback, R.id.feedback_content, "希望增加更多茶叶");
		type(feedback, R.id.phone_input, "13800000000");
		tap(feedback, R.id.submit_button);
		waitFor(feedback::isFinishing);
		assertEquals("意见反馈提交成功", toast());
		// The feedback is stored as record 1, holding the content and user 1's id.
		JsonObject sent = server.state().byId("feedbacks", "1");
		assertEquals("希望增加更多茶叶", sent.get("content").getAsString());
		assertEquals("1", sent.get("uid").getAsString());
	}

	@Test
	public void checkForAnUpdateByHand() {
		SetActivity set = my(R.id.back, SetActivity.class);
		// The label first reports that the installed version is the latest.
		waitFor(() -> text(set.findViewById(R.id.setting_version)).contains("当前最新是版本"));
		tap(set, R.id.setting_version);
		assertEquals("当前已经是最新版本", toast());

		// Raising the server's app_version to 1.1 makes the next settings screen see a newer
		// version.
		server.state().version().addProperty("app_version", "1.1");
		// Tapping the kept MainActivity's entry again opens a new SetActivity, which asks the
		// server afresh.
		tap(main.get(), R.id.back);
		SetActivity again = follow(SetActivity.class);
		waitFor(() -> text(again.findViewById(R.id.setting_version)).contains("最新版本1.1"));
		tap(again, R.id.setting_version);
		assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateChoiceDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void logOutEndsTheSessionAndGoesHome() {
		SetActivity set = my(R.id.back, SetActivity.class);
		tap(set, R.id.logout_button);
		Intent[] home = new Intent[1];
		// The home screen starts asynchronously, so nextStarted is polled. The one-slot array
		// carries the intent out of the lambda.
		waitFor(() -> (home[0] = nextStarted()) != null);
		assertEquals(MainActivity.class.getName(), home[0].getComponent().getClassName());
		assertEquals("退出当前账号成功", toast());
		// Logging out drops user 1's token on the server, ends the local session and clears the
		// push alias.
		assertNull(server.state().token("1"));
		assertFalse(App.instance.isLoggedIn());
		assertEquals("", JPushInterface.alias);
		// Delivering the intent to the kept MainActivity selects its home tab.
		main.newIntent(home[0]);
		assertTrue(((RadioButton) main.get().findViewById(R.id.rb_main_tab_home)).isChecked());
	}

	private JsonObject message(String id) {
		return server.state().byId("messages", id);
	}

	/** Logs in and opens the My tab's item. */
	private <T extends Activity> T my(int item, Class<T> type) {
		login();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		tap(main.get(), R.id.rb_main_tab_my);
		// The intents started while the tab opened are drained, so follow opens the item's screen.
		while (nextStarted() != null) {
		}
		tap(main.get(), item);
		return follow(type);
	}
}
