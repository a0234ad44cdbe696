/*
 * Walks a signed-in user through the stock area. It covers MyStockActivity's pages (stock at 0,
 * deliveries at 1, transfers at 2, auctions at 3), the stock and delivery detail screens, and the
 * orders made from them. Each test checks both the screens and the server state tables: stocks,
 * deliveries, renewals, auctions, transfers, coupons and user 1's remainMoney. The seed gives
 * stock 1 twenty boxes, stock 2 five days overdue and a balance of 50000.00, and the tests'
 * arithmetic starts from those numbers. The private helpers open a page or a detail screen, find
 * the visible page's fragment and its rows, and wait for loads by polling the shown text.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.my.attention.MyCouponActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.ui.my.stock.AuctionDetailActivity;
import com.brameria.tuode.ui.my.stock.AuctionGoodsDetailActivity;
import com.brameria.tuode.ui.my.stock.DistributionDetailActivity;
import com.brameria.tuode.ui.my.stock.DistributionGoodsDetailActivity;
import com.brameria.tuode.ui.my.stock.MyStockActivity;
import com.brameria.tuode.ui.my.stock.StockDetailActivity;
import com.brameria.tuode.ui.my.stock.StockNeedKnowActivity;
import com.brameria.tuode.ui.my.stock.TransferDetailActivity;
import com.brameria.tuode.ui.my.stock.TransferGoodsDetailActivity;
import com.brameria.tuode.ui.pay.DistributionPayActivity;
import com.brameria.tuode.ui.pay.RenewPayActivity;
import com.brameria.tuode.ui.pay.VerifyPwdActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLoanActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Stock and distribution: MyStockActivity's tabs, ui/my/stock and their payments. */
@Config(qualifiers = "h1000dp")
public class StockTest extends AppCase {

	@Test
	public void myStockOpensOnTheTabItsRowNamesAndListsTheUsersStock() {
		login();
		MainActivity main = launch(MainActivity.class);
		// Item 2 of home's function grid opens MyStockActivity on position 0.
		clickItem((AdapterView<?>) main.findViewById(R.id.home_function), 2);
		Intent fromHome = nextStarted();
		assertEquals(MyStockActivity.class.getName(), fromHome.getComponent().getClassName());
		assertEquals(0, fromHome.getIntExtra("position", -1));
		tap(main, R.id.rb_main_tab_my);
		// From the My tab, auction_layout opens MyStockActivity on page 3.
		tap(main, R.id.auction_layout);
		MyStockActivity stock = follow(MyStockActivity.class);
		assertEquals(3, ((ViewPager) stock.findViewById(R.id.vPager)).getCurrentItem());
		assertTrue(((RadioButton) stock.findViewById(R.id.btn_tabDistribution)).isChecked());
		tap(stock, R.id.btn_tabStock);
		shows(stock, "酱香型白酒53度");
		String shown = text(page(stock));
		// Stock 1 holds 20 boxes at 1100.00 with 300 days left; stock 2 is 5 days overdue.
		assertTrue(shown, shown.contains("贵阳一号仓\n酱香型白酒53度") && shown.contains("¥ 1100.00/箱\n20箱\n入库时间：\n2024-05-02\n距离到期时间\n300天"));
		assertTrue(shown, shown.contains("铁观音礼盒") && shown.contains("逾期天数\n5天"));
	}

	@Test
	public void stockNoticeOpensFromMyStock() {
		MyStockActivity stock = openTab(0);
		tap(stock, R.id.btn_trade);
		StockNeedKnowActivity notice = follow(StockNeedKnowActivity.class);
		assertTrue(text(content(notice)).contains("库存逾期后需先续费"));
	}

	@Test
	public void deliverChosenStockToPayOnDelivery() {
		// Orders three boxes of stock 1 to the default address, whose district carries a fee of
		// 10.
		DistributionGoodsDetailActivity order = orderFromStockList(3).get();
		waitFor(() -> text(content(order)).contains("张伟"));
		String shown = text(content(order));
		assertTrue(shown, shown.contains("五环内\n朝阳区建国路88号") && shown.contains("酱香型白酒53度") && shown.contains("配送费：\n¥ 10"));
		tap(order, R.id.distribution_submit_button);
		// A pay-on-delivery order goes straight back to MyStockActivity's delivery page, position
		// 1, once the server answers.
		Intent back = nextStartedAfterServer();
		assertEquals(MyStockActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(1, back.getIntExtra("position", -1));
		JsonObject delivery = only("deliveries");
		assertEquals("0", delivery.get("status").getAsString()); // pay on delivery
		assertEquals("10.00", delivery.get("fee").getAsString());
		assertEquals("3", delivery.getAsJsonArray("lines").get(0).getAsJsonObject().get("amount").getAsString());
		// Delivering takes the boxes out of stock at once: 20 - 3 = 17.
		assertEquals("17", server.state().byId("stocks", "1").get("amount").getAsString());
	}

	@Test
	public void payADeliveryToAnotherAddressWithACouponFromTheWallet() {
		ActivityController<DistributionGoodsDetailActivity> screen = orderFromStockList(2);
		DistributionGoodsDetailActivity order = screen.get();
		waitFor(() -> text(content(order)).contains("张伟"));
		// Picking item 2 in ManagerAddressActivity and returning it under request code 104
		// switches the order to another address, whose district raises the fee to 20.
		order.findViewById(R.id.address_layout).performClick();
		ManagerAddressActivity addresses = follow(ManagerAddressActivity.class);
		AdapterView<?> list = (AdapterView<?>) addresses.findViewById(R.id.lv_scenic);
		waitFor(() -> text(list).contains("李娜"));
		clickItem(list, 2);
		returnResult(order, addresses, 104);
		assertTrue(text(content(order)).contains("李娜") && text(content(order)).contains("六环外\n顺义区府前街5号"));
		assertTrue(text(content(order)).contains("配送费：\n¥ 20"));
		// The second payment method makes this a paid order, so the submit button changes its
		// label.
		order.findViewById(R.id.paymethod2_radio).performClick();
		assertEquals("支付", ((Button) order.findViewById(R.id.distribution_submit_button)).getText());
		order.findViewById(R.id.coupon_layout).performClick();
		Intent coupons = nextStarted();
		assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());
		// The coupon screen receives the current fee, 20, under the key distrbutionfee.
		assertEquals("20", coupons.getStringExtra("distrbutionfee"));
		Bundle coupon = new Bundle(); // what MyCouponItemClickListener returns for the seed's coupon 2
		coupon.putString("couponValue", "10");
		coupon.putString("couponId", "2");
		// The result arrives between pause and resume, as Android delivers it to a screen coming
		// back to front, so resume-time code runs with the coupon already set.
		screen.pause();
		shadowOf(order).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("data", coupon));
		screen.resume();
		// The 20 fee minus the 10 coupon leaves 10 to pay.
		assertTrue(text(content(order)).contains("配送费10元减免券\n合计：\n¥ 10"));
		tap(order, R.id.distribution_submit_button);
		// Submitting a paid order creates the delivery unpaid (status -1), marks coupon 2 used and
		// opens DistributionPayActivity on the delivery's id.
		DistributionPayActivity pay = follow(DistributionPayActivity.class);
		JsonObject delivery = only("deliveries");
		assertEquals(delivery.get("id").getAsString(), pay.getIntent().getStringExtra("id"));
		assertEquals("¥10.00", ((TextView) pay.findViewById(R.id.auction_paymoney)).getText().toString());
		assertEquals("-1", delivery.get("status").getAsString());
		assertEquals("10.00", delivery.get("money").getAsString());
		assertEquals("1", server.state().byId("coupons", "2").get("isUsed").getAsString());
		waitFor(() -> text(pay.findViewById(R.id.text_tv_balancevalue)).contains("50000.00"));
		// Row 1 takes the Alipay route, which answers unpaid and leaves status -1; row 0 pays from
		// the wallet after the trade password.
		choose((AdapterView<?>) pay.findViewById(R.id.activity_auction_paylist), 1);
		tap(pay, R.id.text_asap_ypmoney);
		waitFor(() -> "支付失败".equals(toast())); // Alipay's stand-in answers unpaid
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"10.00\""));
		assertEquals("-1", delivery.get("status").getAsString());
		choose((AdapterView<?>) pay.findViewById(R.id.activity_auction_paylist), 0);
		tap(pay, R.id.text_asap_ypmoney);
		VerifyPwdActivity verify = follow(VerifyPwdActivity.class);
		assertEquals("5", verify.getIntent().getStringExtra("type"));
		keys(verify, 0, 0, 1, 1, 2, 2); // 112233
		waitFor(verify::isFinishing);
		assertEquals("支付成功", toast());
		assertEquals("1", delivery.get("status").getAsString());
		// 50000 - 10 = 49990.
		assertEquals("49990.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	@Test
	public void trackADeliveryAndConfirmReceipt() {
		// A delivery already on its way, status 0 (pay on delivery), for two boxes of stock 1.
		insert("deliveries", "{uid: '1', orderNum: 'PS1001', address: {receiver: '张伟', phone: '13800000000', deliveryDistrict: '0', "
				+ "deliveryAddr: '朝阳区建国路88号'}, lines: [{stockId: '1', productId: '1', amount: '2', unitPrice: '1100.00'}], "
				+ "fee: '10.00', couponId: '', couponAmount: '0.00', money: '10.00', status: '0', declare: '配送中'}");
		MyStockActivity stock = openTab(1);
		shows(stock, "PS1001");
		assertTrue(text(page(stock)), text(page(stock)).contains("PS1001\n货到付款\n酱香型白酒53度") && text(page(stock)).contains("2箱\n配送中\n¥ 10.00"));
		// Opening the order shows its address and line; confirming receipt closes the screen and
		// updates the order's declare text on the server.
		clickItem((AdapterView<?>) page(stock).findViewById(R.id.distributionListView), 1);
		DistributionDetailActivity detail = follow(DistributionDetailActivity.class);
		waitFor(() -> text(content(detail)).contains("朝阳区建国路88号"));
		assertTrue(text(content(detail)), text(content(detail)).contains("酱香型白酒53度\n5.5\n¥ 1100.00/箱\n2/箱"));
		tap(detail, R.id.confirmButton);
		waitFor(detail::isFinishing);
		assertEquals("确认收货成功", toast());
		assertEquals("已签收", only("deliveries").get("declare").getAsString());
	}

	@Test
	public void viewAStockItemFromTheStockListAndFromTheLoanList() {
		MyStockActivity stock = openTab(0);
		shows(stock, "酱香型白酒53度");
		clickItem((AdapterView<?>) page(stock).findViewById(R.id.stock_listView), 1);
		StockDetailActivity detail = follow(StockDetailActivity.class);
		waitFor(() -> text(content(detail)).contains("茅台镇酒厂"));
		assertTrue(text(content(detail)), text(content(detail)).contains("20箱\n单价：\n¥ 1100\n仓库：\n贵阳一号仓\n入库时间：\n2024-05-02"));
		AdapterView<?> loans = (AdapterView<?>) launch(MyLoanActivity.class).findViewById(R.id.my_loan_list);
		waitFor(() -> loans.getAdapter().getCount() == 5);
		loans.performItemClick(null, 3, 0); // the seed's loan 2, on stock 2
		StockDetailActivity overdue = follow(StockDetailActivity.class);
		assertEquals("2", overdue.getIntent().getStringExtra("stock_id"));
		waitFor(() -> text(content(overdue)).contains("铁观音礼盒"));
		// Stock 2 is 5 days overdue, so its detail offers the renew action.
		assertTrue(text(content(overdue)).contains("逾期天数\n5天"));
		assertTrue(overdue.findViewById(R.id.sd_renew_action).isShown());
	}

	@Test
	public void renewOverdueStorageFromTheWallet() {
		StockDetailActivity detail = openDetail("2");
		waitFor(() -> detail.findViewById(R.id.sd_renew_action).isShown());
		tap(detail, R.id.sd_renew_action);
		// The renew form lives in a popup window, so its views are found through the latest popup,
		// not the activity.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.et_popup_renew_days)).setText("3");
		// Three days is fewer than the five days overdue, so the popup refuses it with a toast.
		assertEquals("续费天数不应小于逾期天数", toast());
		((EditText) popup.findViewById(R.id.et_popup_renew_days)).setText("6");
		assertEquals("29700\n", text(popup.findViewById(R.id.stock_details_popup_hint))); // 6 days x 15 boxes x 330
		popup.findViewById(R.id.btn_popup_account_confirm).performClick();
		RenewPayActivity pay = follow(RenewPayActivity.class);
		// Confirming creates the renewal row on the server before the pay screen opens on its id.
		JsonObject renewal = only("renewals");
		assertEquals(renewal.get("id").getAsString(), pay.getIntent().getStringExtra("renewalsId"));
		assertEquals("29700.00", renewal.get("money").getAsString());
		waitFor(() -> text(content(pay)).contains("¥29700.00") && text(content(pay)).contains("¥50000.00"));
		choose((AdapterView<?>) pay.findViewById(R.id.optionList), 0);
		tap(pay, R.id.pay_button);
		VerifyPwdActivity verify = follow(VerifyPwdActivity.class);
		// The verify screen gets type 4 for a renewal, while a delivery payment passes 5.
		assertEquals("4", verify.getIntent().getStringExtra("type"));
		keys(verify, 0, 0, 1, 1, 2, 2);
		waitFor(verify::isFinishing);
		assertEquals("1", renewal.get("status").getAsString());
		// Renewing 6 days on 5 overdue leaves 1 day, and 50000 - 29700 = 20300.
		assertEquals("1", server.state().byId("stocks", "2").get("leftDays").getAsString());
		assertEquals("20300.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	@Test
	public void putStockUpForAuction() {
		StockDetailActivity detail = openDetail("1");
		tap(detail, R.id.sd_auction_action);
		AuctionGoodsDetailActivity auction = follow(AuctionGoodsDetailActivity.class);
		waitFor(() -> text(content(auction)).contains("20箱"));
		// Five taps raise the quantity from 0 to 5, as authQuantity confirms.
		for (int i = 0; i < 5; i++) {
			tap(auction, R.id.plusButton);
		}
		assertTrue(text(content(auction)).contains("¥6000.00")); // 5 x the market's 1200.00
		type(auction, R.id.startEdit, "酱香白酒五箱");
		type(auction, R.id.endEdit, "原箱未拆");
		tap(auction, R.id.stockSubmitButton);
		// The final confirm sits in a popup window shown over the auction form.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupConfirmButton)
				.performClick();
		Intent back = nextStartedAfterServer();
		assertEquals(MyStockActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("position", -1));
		// The new auction takes id 3 at status 0, and the 5 boxes leave stock: 20 - 5 = 15.
		JsonObject made = server.state().byId("auctions", "3");
		assertEquals("1", made.get("uid").getAsString());
		assertEquals("酱香白酒五箱", made.get("authTitle").getAsString());
		assertEquals("5", made.get("authQuantity").getAsString());
		assertEquals("0", made.get("authStatus").getAsString());
		assertEquals("15", server.state().byId("stocks", "1").get("amount").getAsString());
	}

	@Test
	public void resellStockOnTheTransferMarket() {
		StockDetailActivity detail = openDetail("1");
		tap(detail, R.id.sd_transfer_action);
		TransferGoodsDetailActivity transfer = follow(TransferGoodsDetailActivity.class);
		waitFor(() -> text(content(transfer)).contains("20箱"));
		// Nine taps give 10 boxes, so this counter starts at 1, unlike the auction screen's.
		for (int i = 0; i < 9; i++) {
			tap(transfer, R.id.plus);
		}
		type(transfer, R.id.transfer_price, "11500"); // for the 10 boxes
		tap(transfer, R.id.pre_order_end);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_to_go)
				.performClick();
		Intent back = nextStartedAfterServer();
		assertEquals(MyStockActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("转让提交成功", toast());
		JsonObject made = server.state().byId("transfers", "2");
		assertEquals("1", made.get("uid").getAsString());
		assertEquals("10", made.get("number").getAsString());
		assertEquals("11500.00", made.get("dealPrice").getAsString());
		assertEquals("0", made.get("status").getAsString());
		// 20 - 10 = 10 boxes stay in stock while the transfer is on sale.
		assertEquals("10", server.state().byId("stocks", "1").get("amount").getAsString());
	}

	@Test
	public void cancelAndContinueMyTransfer() {
		// Puts stock 1 in the state a 10-box transfer leaves: 10 boxes held back and transfer 2 on
		// sale at status 0.
		server.state().byId("stocks", "1").addProperty("amount", "10");
		insert("transfers", "{uid: '1', stockId: '1', productId: '1', number: '10', dealPrice: '1150.00', cangKu: '贵阳一号仓', leftDays: '300', status: '0'}");
		MyStockActivity stock = openTab(2);
		shows(stock, "¥ 1150.00\n转让中");
		clickItem((AdapterView<?>) page(stock).findViewById(R.id.transfer_listView), 1);
		TransferDetailActivity detail = follow(TransferDetailActivity.class);
		waitFor(() -> text(content(detail)).contains("X 10箱"));
		assertTrue(text(content(detail)), text(content(detail)).contains("转让中") && text(content(detail)).contains("取消转让"));
		tap(detail, R.id.transfer_action_btn);
		waitFor(detail::isFinishing);
		JsonObject mine = server.state().byId("transfers", "2");
		// Cancelling sets status 3 and returns the boxes: 10 + 10 = 20.
		assertEquals("3", mine.get("status").getAsString());
		assertEquals("20", server.state().byId("stocks", "1").get("amount").getAsString());
		// Relaunching with the same intent reloads the cancelled transfer, whose action button now
		// continues it.
		TransferDetailActivity again = launch(TransferDetailActivity.class, detail.getIntent());
		waitFor(() -> text(content(again)).contains("继续转让"));
		tap(again, R.id.transfer_action_btn);
		waitFor(again::isFinishing);
		assertEquals("继续转让成功", toast());
		assertEquals("0", mine.get("status").getAsString());
		// Continuing puts the transfer back at status 0 and holds the 10 boxes again.
		assertEquals("10", server.state().byId("stocks", "1").get("amount").getAsString());
	}

	@Test
	public void viewMyAuction() {
		// An auction of stock 2 at status 1, listed on page 3.
		insert("auctions", "{uid: '1', stockId: '2', productId: '4', authTitle: '铁观音拍卖', authDescp: '整箱', authQuantity: '3', "
				+ "quotePrice: '330.00', jiajiaRange: '10.00', marketPrice: '400.00', authStatus: '1'}");
		MyStockActivity stock = openTab(3);
		shows(stock, "铁观音礼盒");
		assertTrue(text(page(stock)), text(page(stock)).contains("3箱\n¥ 360.00/箱\n¥ 400.00\n已拍卖"));
		clickItem((AdapterView<?>) page(stock).findViewById(R.id.auctionListView), 1);
		AuctionDetailActivity detail = follow(AuctionDetailActivity.class);
		waitFor(() -> text(content(detail)).contains("铁观音拍卖"));
		String shown = text(content(detail));
		assertTrue(shown, shown.contains("已拍卖") && shown.contains("整箱") && shown.contains("¥330.00"));
	}

	/** Logs in and opens MyStockActivity as the My page's rows do. */
	private MyStockActivity openTab(int position) {
		login();
		return launch(MyStockActivity.class, new Intent().putExtra("position", position));
	}

	/**
	 * Logs in, opens one stock's detail and waits until a box count has loaded, since its fields
	 * fill in after the server answers.
	 */
	private StockDetailActivity openDetail(String stockId) {
		login();
		StockDetailActivity detail = launch(StockDetailActivity.class, new Intent().putExtra("stock_id", stockId));
		waitFor(() -> text(content(detail)).contains("箱\n"));
		return detail;
	}

	/** Waits until the tab on show shows the text (its list lays out on the next frames). */
	private void shows(MyStockActivity stock, String shown) {
		waitFor(() -> {
			// Each poll idles 20 ms so the pager and the list get frames to lay out rows.
			idleFor(20);
			return text(page(stock)).contains(shown);
		});
	}

	/** The fragment view of the tab on show. */
	private View page(MyStockActivity stock) {
		int tab = ((ViewPager) stock.findViewById(R.id.vPager)).getCurrentItem();
		// Finds the fragment by the tag FragmentPagerAdapter gives it, built from the pager's id
		// and the item, here the current position.
		return stock.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + tab).getView();
	}

	/** Chooses boxes of the stock list's first row (酱香型白酒53度) and confirms, as a user does. */
	private ActivityController<DistributionGoodsDetailActivity> orderFromStockList(int boxes) {
		MyStockActivity stock = openTab(0);
		shows(stock, "酱香型白酒53度");
		View row = row(stock, "酱香型白酒53度");
		for (int i = 0; i < boxes; i++) {
			// Each plus tap adds one box, so three taps order the 3 boxes the delivery line
			// records.
			row.findViewById(R.id.iv_plus).performClick();
		}
		row.findViewById(R.id.select_switch_layout_selector).performClick();
		tap(page(stock), R.id.btn_auction_confirm);
		Intent started = nextStarted();
		assertEquals(DistributionGoodsDetailActivity.class.getName(), started.getComponent().getClassName());
		// The order screen is built from the started intent through a controller, so a caller can
		// pause and resume it.
		return Robolectric.buildActivity(DistributionGoodsDetailActivity.class, started).setup();
	}

	private View row(MyStockActivity stock, String name) {
		AdapterView<?> list = (AdapterView<?>) page(stock).findViewById(R.id.stock_listView);
		// Only laid-out rows are children, so the row must be on screen; the class's h1000dp
		// configuration gives the lists room to lay out their rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(name)) {
				return list.getChildAt(i);
			}
		}
		// Fails the test when no visible row contains the name.
		throw new AssertionError("no row " + name);
	}

	/**
	 * The activity's content frame, without the window decoration.
	 */
	private static View content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Idling right after the click lets work the click posted run before the caller's next step.
	 */
	private void tap(View parent, int id) {
		parent.findViewById(id).performClick();
		idleFor(0);
	}

	private Intent nextStartedAfterServer() {
		Intent[] started = new Intent[1];
		// A lambda can't assign a local, so a one-slot array holds the intent while waitFor polls
		// until a started intent shows up.
		waitFor(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}

	/**
	 * Asserts the table has exactly one row, then returns it.
	 */
	private JsonObject only(String table) {
		assertEquals(1, server.state().list(table).size());
		return server.state().list(table).get(0).getAsJsonObject();
	}

	/**
	 * Gson's JsonParser reads leniently, which lets the tests write single-quoted JSON with bare
	 * keys.
	 */
	private void insert(String table, String json) {
		server.state().insert(table, JsonParser.parseString(json).getAsJsonObject());
	}

	/**
	 * Clicks the row's rl_container, the view that takes the click in the payment lists.
	 */
	private void choose(AdapterView<?> options, int row) {
		options.getChildAt(row).findViewById(R.id.rl_container).performClick();
		idleFor(0);
	}

	/**
	 * Presses the keyboard grid's positions in the given order.
	 */
	private void keys(VerifyPwdActivity verify, int... positions) {
		for (int p : positions) {
			clickItem((AdapterView<?>) verify.findViewById(R.id.keyboardGrid), p);
		}
	}

}
