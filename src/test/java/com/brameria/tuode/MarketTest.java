/*
 * Drives the auction and transfer screens end to end through the AppCase helpers and the server
 * state they share. Each test opens a screen, waits for the seed data's text to load, taps through
 * to the next screen, and then checks what is shown and the records the server now holds. Payment
 * tests first pick the second pay row, which the comment in payTheDepositFromTheWallet describes
 * as Alipay answering unpaid, and expect a failure toast. They then pick the first row, which
 * leads to the trade-password screen handled by payWithTradePassword. That helper must run right
 * after the tap that opens VerifyPwdActivity, because it follows the screen that tap started.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_1;
import com.brameria.tuode.ui.home.auction.AuctionMarketActivity;
import com.brameria.tuode.ui.home.auction.BidRecordActivity;
import com.brameria.tuode.ui.home.transfer.ConfirmOrderActivity;
import com.brameria.tuode.ui.home.transfer.TransferDetailsActivity;
import com.brameria.tuode.ui.home.transfer.TransferMarketActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.ui.pay.AuctionPayActivity;
import com.brameria.tuode.ui.pay.MarginPayActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.brameria.tuode.ui.pay.VerifyPwdActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The auction and transfer markets, their deposits and their orders' payment. */
public class MarketTest extends AppCase {

	/**
	 * The 1000dp height lets the list lay out enough rows at once for text(list) to hold both
	 * auctions. The rows are read only after the server's answer has filled the list.
	 */
	@Test
	@Config(qualifiers = "h1000dp")
	public void browseAndSearchAuctions() {
		// Item 5 of the home function grid is the entry that opens the auction market.
		AuctionMarketActivity market = openFromHome(5, AuctionMarketActivity.class);
		AdapterView<?> list = (AdapterView<?>) market.findViewById(R.id.auction_market_list);
		waitFor(() -> text(list).contains("干红葡萄酒拍卖"));
		assertTrue(text(list), text(list).contains("酱香白酒整箱拍卖") && text(list).contains("¥1050.00"));
		ViewPager banner = (ViewPager) market.findViewById(R.id.vp_indexpic);
		// Between these two idles the pager is expected to move from page 0 to page 1 by itself.
		idleFor(5000); // the banner turns on its own after five seconds
		assertEquals(1, banner.getCurrentItem());
		list.performItemClick(null, 1, 1); // row 0 under the pull header
		// nextStarted hands back the intent the click produced, so the details screen is checked
		// by class and extras only.
		Intent running = nextStarted();
		assertEquals(AuctionDetailsActivity_0.class.getName(), running.getComponent().getClassName());
		// Row 0 is auction 1, a running auction, so the running-auction details screen opens with
		// its id.
		assertEquals("1", running.getStringExtra("auctionId"));
		tap(market, R.id.auction_market_top_search_icon);
		Dialog search = ShadowDialog.getLatestDialog();
		search.findViewById(R.id.btn_search).performClick();
		// An empty query is refused with a toast before any list change.
		assertEquals("请先输入商品名称", toast());
		((EditText) search.findViewById(R.id.input_search)).setText("干红");
		search.findViewById(R.id.btn_search).performClick();
		// The filtered list no longer holds the other auction, so position 1 is now auction 2.
		// Auction 2 has ended, so the ended-auction screen (_1) opens instead of _0.
		waitFor(() -> !text(list).contains("酱香白酒整箱拍卖"));
		list.performItemClick(null, 1, 1);
		Intent ended = nextStarted();
		assertEquals(AuctionDetailsActivity_1.class.getName(), ended.getComponent().getClassName());
		assertEquals("2", ended.getStringExtra("auctionId"));
	}

	@Test
	public void aMarketWithoutBannersKeepsTurning() {
		// Setting ad 4's position to "0" leaves the market with no banner from the server. The
		// pager must still advance to item 1 after five seconds.
		server.state().byId("ads", "4").addProperty("position", "0"); // no market banner
		AuctionMarketActivity market = openFromHome(5, AuctionMarketActivity.class);
		waitFor(() -> text(market.findViewById(R.id.auction_market_list)).contains("酱香白酒整箱拍卖"));
		idleFor(5000);
		assertEquals(1, ((ViewPager) market.findViewById(R.id.vp_indexpic)).getCurrentItem());
	}

	@Test
	public void viewARunningAuctionAndItsCountdown() {
		// The details screen is launched straight from an intent carrying the auction id, with no
		// market in between.
		AuctionDetailsActivity_0 detail = launch(AuctionDetailsActivity_0.class, new Intent().putExtra("auctionId", "1"));
		View page = detail.getWindow().getDecorView();
		waitFor(() -> text(page).contains("当前价：¥1050.00"));
		// The current bidder's phone is shown masked, next to the seed's 500.00 deposit.
		assertTrue(text(page), text(page).contains("保证金：¥500.00") && text(page).contains("139****0001"));
		idleFor(2000);
		// After two seconds the countdown must match hour 23 and minutes 50 to 59, so a little
		// under a day remains and the timer is ticking. The trailing newline comes from text().
		assertTrue(text(detail.findViewById(R.id.countdown_text)).matches("23:5\\d:\\d\\d\n"));
	}

	@Test
	public void aRowBoundToAnAuctionWithoutTimeStopsTheOldCountdown() {
		AuctionMarketActivity market = launch(AuctionMarketActivity.class);
		AdapterView<?> list = (AdapterView<?>) market.findViewById(R.id.auction_market_list);
		waitFor(() -> text(list).contains("酱香白酒整箱拍卖"));
		// The row already bound to this auction owns a running countdown. The next steps rebind
		// that same view.
		View row = rowOf(list, "酱香白酒整箱拍卖");
		Adapter products = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		((AuctionProductBean) products.getItem(0)).lastTime = "";
		// Passing the old row as convertView makes the adapter reuse it. The zeros read two
		// seconds later show that the earlier timer no longer writes into the row.
		products.getView(0, row, list);
		idleFor(2000);
		assertEquals("00:00:00", ((TextView) row.findViewById(R.id.tv_countdown)).getText().toString());
	}

	@Test
	public void closingTheAuctionMarketStopsItsCountdowns() {
		// The controller is kept so the test can drive the activity through pause, stop and
		// destroy itself.
		ActivityController<AuctionMarketActivity> market = Robolectric.buildActivity(AuctionMarketActivity.class).setup();
		AdapterView<?> list = (AdapterView<?>) market.get().findViewById(R.id.auction_market_list);
		waitFor(() -> text(list).contains("酱香白酒整箱拍卖"));
		idleFor(1000);
		// The snapshot is taken after a second of ticking, so a countdown that kept running would
		// alter the text within the next two seconds.
		String shown = text(list);
		market.pause().stop().destroy();
		idleFor(2000);
		// Unchanged text after destroy and two more seconds means every row's countdown stopped
		// with the screen.
		assertEquals(shown, text(list));
	}

	@Test
	public void payTheDepositFromTheWallet() {
		// Paying a deposit needs the seed user 1 to be logged in.
		login();
		ActivityController<AuctionDetailsActivity_0> controller = Robolectric.buildActivity(AuctionDetailsActivity_0.class,
				new Intent().putExtra("auctionId", "1")).setup();
		AuctionDetailsActivity_0 detail = controller.get();
		waitFor(() -> text(detail.getWindow().getDecorView()).contains("当前价"));
		tap(detail, R.id.auction_pay_margin_button);
		// Without a deposit, the bid button only shows this toast and starts nothing.
		assertEquals("对不起，提交保证金后才能参与竞价。", toast());
		tap(detail, R.id.auction_pay_button);
		MarginPayActivity pay = follow(MarginPayActivity.class);
		waitFor(() -> text(pay.findViewById(R.id.text_tv_balancevalue)).contains("¥50000.00"));
		// The deposit to pay is the auction's 500.00, matching the detail screen's figure.
		assertEquals("¥500.00", text(pay.findViewById(R.id.auction_paymoney)).trim());
		choose(pay, R.id.activity_auction_paylist, 1); // Alipay answers unpaid
		tap(pay, R.id.text_asap_ypmoney);
		waitFor(() -> "支付失败".equals(toast()));
		// The failed Alipay attempt still carried the deposit amount in the order info it handed
		// to PayTask.
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"500.00\""));
		choose(pay, R.id.activity_auction_paylist, 0);
		tap(pay, R.id.text_asap_ypmoney);
		// Type "2" is the value the deposit payment passes to the password screen.
		payWithTradePassword(pay, "2");
		assertTrue(pay.isFinishing());
		// The wallet payment creates deposit 2, linking user 1 to auction 1.
		JsonObject deposit = server.state().byId("deposits", "2");
		assertEquals("1", deposit.get("uid").getAsString());
		assertEquals("1", deposit.get("auctionId").getAsString());
		// The wallet falls from 50000.00 by the 500.00 deposit to 49500.00.
		assertEquals("49500.00", server.state().userById("1").get("remainMoney").getAsString());
		// Pausing and resuming makes the detail screen reload. Now that the deposit exists, it
		// hides the pay-deposit button.
		controller.pause().resume();
		waitFor(() -> detail.findViewById(R.id.auction_pay_button).getVisibility() == View.GONE);
	}

	@Test
	public void bidAndViewTheBidRecords() {
		login();
		// A deposit inserted before launch lets user 1 bid without going through the payment flow.
		JsonObject deposit = new JsonObject();
		deposit.addProperty("uid", "1");
		deposit.addProperty("auctionId", "1");
		server.state().insert("deposits", deposit);
		AuctionDetailsActivity_0 detail = launch(AuctionDetailsActivity_0.class, new Intent().putExtra("auctionId", "1"));
		View page = detail.getWindow().getDecorView();
		waitFor(() -> text(page).contains("当前价：¥1050.00"));
		assertEquals(View.GONE, detail.findViewById(R.id.auction_pay_button).getVisibility());
		tap(detail, R.id.auction_pay_margin_button);
		// One tap of the bid button raises the current price from 1050.00 to 1100.00, a 50.00
		// step.
		waitFor(() -> text(page).contains("当前价：¥1100.00"));
		assertEquals("竞价成功", toast());
		// The count now includes user 1, whose masked phone is the leading bidder.
		assertTrue(text(page), text(page).contains("参与人数：2人") && text(page).contains("138****0000"));
		// The new bid is stored as bid 3 for user 1 at 1100.00.
		JsonObject bid = server.state().byId("bids", "3");
		assertEquals("1", bid.get("uid").getAsString());
		assertEquals("1100.00", bid.get("price").getAsString());
		tap(detail, R.id.layout_bid_record);
		BidRecordActivity records = follow(BidRecordActivity.class);
		String shown = text(records.findViewById(R.id.lv_bid_record));
		// The records list the new 1100.00 bid before the older 1050.00 one.
		assertTrue(shown, shown.indexOf("¥1100.00") < shown.indexOf("¥1050.00"));
	}

	@Test
	public void viewAnEndedAuction() {
		// Auction 2 has ended, so the ended-auction screen shows it as sold with its 450.00 price.
		AuctionDetailsActivity_1 detail = launch(AuctionDetailsActivity_1.class, new Intent().putExtra("auctionId", "2"));
		View page = detail.getWindow().getDecorView();
		waitFor(() -> text(page).contains("已拍出"));
		assertTrue(text(page), text(page).contains("干红葡萄酒") && text(page).contains("¥450.00"));
	}

	@Test
	public void payAWonAuctionsOrder() {
		login();
		// as OrderListClickListener opens it for the unpaid auction order
		AuctionPayActivity pay = launch(AuctionPayActivity.class, new Intent().putExtra("money", "450.00")
				.putExtra("auctionId", "1"));
		// The wallet balance loading shows that the pay screen has finished its first request.
		waitFor(() -> text(pay.findViewById(R.id.text_tv_balancevalue)).contains("¥50000.00"));
		choose(pay, R.id.activity_auction_paylist, 1);
		tap(pay, R.id.text_asap_ypmoney);
		waitFor(() -> "支付失败".equals(toast()));
		// The order info must carry the trade number, the subject and the 450.00 passed in as
		// money.
		assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("out_trade_no=\"2-1\"&subject=\"托德联盟订单\"&total_fee=\"450.00\""));
		choose(pay, R.id.activity_auction_paylist, 0);
		tap(pay, R.id.text_asap_ypmoney);
		// Type "1" is the value a won auction's payment passes to the password screen.
		payWithTradePassword(pay, "1");
		assertTrue(pay.isFinishing());
		// Paying moves order 1 from status 0 to status 1.
		assertEquals("1", server.state().byId("orders", "1").get("status").getAsString());
		// The wallet falls from 50000.00 by 450.00 to 49550.00.
		assertEquals("49550.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	@Test
	public void browseSearchAndViewTransfers() {
		// Item 4 of the home function grid opens the transfer market.
		TransferMarketActivity market = openFromHome(4, TransferMarketActivity.class);
		AdapterView<?> list = (AdapterView<?>) market.findViewById(R.id.list);
		waitFor(() -> text(list).contains("浓香型白酒52度"));
		// The saving shown is the original 4500.00 less the 4100.00 transfer price, which is
		// 400.00.
		assertTrue(text(list), text(list).contains("转让价：\n¥4100.00") && text(list).contains("立省：¥400.00"));
		tap(market, R.id.search);
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.input_search)).setText("干红");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> !text(list).contains("浓香型白酒52度"));
		// Each search opens a new dialog, so the latest dialog is looked up again before typing.
		tap(market, R.id.search);
		search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.input_search)).setText("浓香");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> text(list).contains("浓香型白酒52度"));
		// Position 1 is the first row under the list's header, here the matching transfer.
		list.performItemClick(null, 1, 1);
		TransferDetailsActivity detail = follow(TransferDetailsActivity.class);
		View page = detail.getWindow().getDecorView();
		waitFor(() -> text(page).contains("转让价：¥4100.00"));
		// The details screen shows the original 4500.00 price and the seller beside the transfer
		// price.
		assertTrue(text(page), text(page).contains("¥4500.00") && text(page).contains("宜宾酒坊"));
	}

	@Test
	public void takeATransferOverAndPayFromTheWallet() {
		// No user is logged in yet, so the first buy tap is refused.
		TransferDetailsActivity detail = launch(TransferDetailsActivity.class, new Intent().putExtra("transferId", "1"));
		waitFor(() -> text(detail.getWindow().getDecorView()).contains("转让价"));
		tap(detail, R.id.buy_button);
		assertEquals("请先登录", toast());
		// Besides the toast, the refused tap starts the login screen.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		login();
		// After login, the same button leads to order confirmation instead.
		tap(detail, R.id.buy_button);
		ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
		waitFor(() -> text(confirm.getWindow().getDecorView()).contains("实付款：¥4100.00"));
		// Five boxes at 820.00 each make the 4100.00 to pay.
		assertTrue(text(confirm.getWindow().getDecorView()).contains("5箱") && text(confirm.getWindow().getDecorView()).contains("¥820.00/箱"));
		tap(confirm, R.id.payButton);
		TransferPayActivity pay = follow(TransferPayActivity.class);
		// TransferPayActivity's transferId extra holds the id of the order the confirmation just
		// created.
		JsonObject order = server.state().byId("orders", pay.getIntent().getStringExtra("transferId"));
		assertEquals("1", order.get("type").getAsString());
		assertEquals("0", order.get("status").getAsString());
		assertEquals("4100.00", order.get("money").getAsString());
		assertEquals("820.00", order.getAsJsonArray("items").get(0).getAsJsonObject().get("pricePerBox").getAsString());
		// Confirming already marks transfer 1 with status 1, before any payment is made.
		assertEquals("1", server.state().byId("transfers", "1").get("status").getAsString());
		waitFor(() -> text(pay.findViewById(R.id.price_text)).contains("¥4100.00"));
		choose(pay, R.id.show_list, 1);
		tap(pay, R.id.pay_buttton);
		waitFor(() -> "支付失败".equals(toast()));
		choose(pay, R.id.show_list, 0);
		tap(pay, R.id.pay_buttton);
		payWithTradePassword(pay, "3");
		// The record fetched before payment now reads status 1. Payment also moves the transfer on
		// to status 2.
		assertEquals("1", order.get("status").getAsString());
		assertEquals("2", server.state().byId("transfers", "1").get("status").getAsString());
		// The wallet falls from 50000.00 by 4100.00 to 45900.00.
		assertEquals("45900.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	/** Taps the home function grid's item and starts the screen it opens. */
	private <T extends Activity> T openFromHome(int item, Class<T> type) {
		MainActivity main = launch(MainActivity.class);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_function);
		// The grid has no header, so the position and id passed are both the item's index.
		grid.performItemClick(null, item, item);
		return follow(type);
	}

	/**
	 * Clicks the pay-method row at the given index of the activity's list. idleFor(0) then lets
	 * the tasks the click posted run before the next step.
	 */
	private void choose(Activity pay, int listId, int row) {
		AdapterView<?> list = (AdapterView<?>) pay.findViewById(listId);
		list.getChildAt(row).findViewById(R.id.rl_container).performClick();
		idleFor(0);
	}

	/** On the VerifyPwdActivity of the given type, types the seed user's trade password; hands its result back. */
	private void payWithTradePassword(Activity pay, String type) {
		VerifyPwdActivity verify = follow(VerifyPwdActivity.class);
		// The type extra tells which payment the password screen is confirming, so a wrong flow
		// fails here.
		assertEquals(type, verify.getIntent().getStringExtra("type"));
		AdapterView<?> keys = (AdapterView<?>) verify.findViewById(R.id.keyboardGrid);
		for (int p : new int[] { 0, 0, 1, 1, 2, 2 }) { // 112233
			keys.performItemClick(keys.getChildAt(p), p, p);
		}
		// The screen finishes by itself once the sixth digit is entered.
		waitFor(() -> verify.isFinishing());
		// 10010 is the result code the password screen returns to the paying screen.
		assertEquals(10010, shadowOf(verify).getResultCode());
		// Robolectric does not carry a finished activity's result back to its caller, so the code
		// is handed to the pay screen by hand, through the intent it started for result.
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, 10010, null);
	}
}
