/*
 * Drives the app's push handling by broadcasting the intents JPush would deliver, then checks what
 * the app shows and which screen it starts. push wraps each message JSON in EXTRA_EXTRA under the
 * app's package category. The message's "type" picks the case: 0 for a sign-in elsewhere, 1 for a
 * new bid that carries an auctionId. Each test brings a screen through pause and resume, sends the
 * received message and waits for its effect, then sends the opened message and reads the next
 * started intent.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Push messages as JPush delivers them to MyReceiver, on a screen that was paused and resumed. */
public class PushTest extends AppCase {

	private void push(String action, String extra) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.brameria.tuode")
				.putExtra(JPushInterface.EXTRA_EXTRA, extra));
	}

	@Test
	public void signedInElsewhereLogsOutAndPromptsOnTheScreenInFront() {
		login();
		// The alias the app set on login must equal user 1's md5 token from the server state.
		assertEquals(server.state().md5Token("1"), JPushInterface.alias);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.pause().resume();
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"0\"}");
		// Receiving type 0 both logs the user out and shows the login prompt, so the wait polls
		// until that dialog is the latest one.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPromptDialog);
		assertFalse(App.instance.isLoggedIn());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertTrue(text(prompt.getWindow().getDecorView()).contains("您的账号在它处登录，是否重新登录？"));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"0\"}");
		Intent home = nextStarted();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("flag", -1));
	}

	@Test
	public void aNewBidReloadsTheOpenAuctionAndOpensIt() {
		ActivityController<AuctionDetailsActivity_0> controller = Robolectric.buildActivity(AuctionDetailsActivity_0.class,
				new Intent().putExtra("auctionId", "1")).setup();
		View page = controller.get().getWindow().getDecorView();
		// The first load shows the seeded price of 1050.00.
		waitFor(() -> text(page).contains("当前价：¥1050.00"));
		// Waiting for the resume's reload to finish matters because the bid is inserted only
		// afterwards, so 1100.00 can come only from the reload the type 1 push starts.
		controller.pause().resume();
		waitFor(() -> { // the resume's reload is done once its loading dialog closes
			idleFor(600);
			return !ShadowDialog.getLatestDialog().isShowing();
		});
		JsonObject bid = new JsonObject();
		bid.addProperty("auctionId", "1");
		bid.addProperty("uid", "0");
		bid.addProperty("mobile", "13900000002");
		bid.addProperty("price", "1100.00");
		// A second bid at 1100.00 from another user raises the count to two, and the page masks
		// that bidder's mobile.
		server.state().insert("bids", bid);
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"auctionId\":\"1\"}");
		waitFor(() -> text(page).contains("当前价：¥1100.00"));
		assertTrue(text(page), text(page).contains("139****0002") && text(page).contains("竞价次数：2次"));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"auctionId\":\"1\"}");
		Intent opened = nextStarted();
		assertEquals(AuctionDetailsActivity_0.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("auctionId"));
	}
}
