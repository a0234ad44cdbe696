/*
 * Covers the Classify tab, the cart, checkout and the payment screens against the test server.
 * Tests seed cart rows and orders directly into the server state through addToCart and openPay.
 * They drive the screens with AppCase's tap, follow and waitFor, then check both the shown text
 * and the server's carts, orders and user balances. Payments outside the wallet are checked
 * through PayTask's static fields and through WXPayEntryActivity, which the test launches itself.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.classify.ConfirmOrderActivity;
import com.brameria.tuode.ui.classify.ShoppingcartActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.pay.VerifyPwdActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowListActivity;
import com.brameria.tuode.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Classify, cart, order and payment. */
public class CartTest extends AppCase {

	@Test
	@Config(qualifiers = "h1000dp")
	public void classifyFillsTheGridFromEachSource() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_classify);
		AdapterView<?> types = (AdapterView<?>) main.findViewById(R.id.category_listview);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridView_products);
		waitFor(() -> text(types).contains("白酒"));
		assertEquals("酱香型白酒53度\n干红葡萄酒\n", text(grid)); // recommended under "2"
		String bySales = "铁观音礼盒\n酱香型白酒53度\n大红袍\n浓香型白酒52度\n干红葡萄酒\n";
		String[] shown = { bySales, bySales, "茅台镇酒厂\n安溪茶庄\n" }; // sales, hot, factories
		// Positions 1 to 3 of the type list show the sales, hot and factory listings. Each answer
		// replaces the grid's adapter, so the wait compares against the adapter captured before
		// the click.
		for (int i = 0; i < 3; i++) {
			Object before = grid.getAdapter();
			clickItem(types, i + 1);
			waitFor(() -> grid.getAdapter() != before);
			assertEquals(shown[i], text(grid));
		}
		// In the factory listing, grid position 1 is the second merchant, id 3.
		clickItem(grid, 1);
		Intent merchant = nextStarted();
		assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals("3", merchant.getStringExtra("id"));
		// Position 4 hides the grid and shows the region list, where merchants appear under their
		// region.
		clickItem(types, 4);
		View regions = main.findViewById(R.id.listview_region);
		waitFor(() -> text(regions).contains("四川\n宜宾酒坊"));
		assertFalse(grid.isShown());
		clickItem(types, 7); // 茶叶, the third server type
		waitFor(() -> text(grid).equals("铁观音礼盒\n大红袍\n"));
		// Position 1 of the tea grid is its second product, id 5.
		clickItem(grid, 1);
		Intent product = nextStarted();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("5", product.getStringExtra("id"));
	}

	@Test
	public void cartListsSelectsAndDeletes() {
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_classify);
		// While logged out, the cart icon only toasts and starts the login screen.
		tap(main, R.id.topbar_cart_icon);
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		login();
		addToCart("1", 12);
		addToCart("2", 3);
		// A row for uid 2, which the seed user's cart must not show.
		addToCart("1", 1, "2"); // another user's
		tap(main, R.id.topbar_cart_icon);
		ShoppingcartActivity cart = follow(ShoppingcartActivity.class);
		View list = cart.findViewById(R.id.xlistview_shoppintcart);
		waitFor(() -> text(list).contains("浓香型白酒52度"));
		assertTrue(text(list).contains("酱香型白酒53度"));
		// 14400.00 is 12 boxes of product 1 at 1200.00 a box.
		assertTrue(text(list).contains("¥14400.00") && text(list).contains("5.5kg/箱"));
		// select one row, then all
		AdapterView<?> rows = (AdapterView<?>) list;
		rowOf(rows, "浓香型白酒52度").findViewById(R.id.layout_check).performClick();
		// With only the 浓香型白酒52度 row checked, the total is its 3 boxes, 2760.00.
		assertEquals("2760.00", ((TextView) cart.findViewById(R.id.iv_total)).getText());
		tap(cart, R.id.select_all_layout);
		assertTrue(((CheckBox) cart.findViewById(R.id.select_all_box)).isChecked());
		// Select-all checks both rows: 14400.00 + 2760.00 = 17400.00.
		assertEquals("17400.00", ((TextView) cart.findViewById(R.id.iv_total)).getText());
		// edit mode: delete the checked rows
		tap(cart, R.id.select_all_layout);
		rowOf(rows, "浓香型白酒52度").findViewById(R.id.layout_check).performClick();
		// The edit toggle hides the bottom bar, and in edit mode the checkout button deletes the
		// checked rows.
		tap(cart, R.id.iv_register);
		assertEquals(View.INVISIBLE, cart.findViewById(R.id.bottom_ll).getVisibility());
		tap(cart, R.id.checkout_button);
		waitFor(() -> !text(list).contains("浓香型白酒52度"));
		assertTrue(text(list).contains("酱香型白酒53度"));
		// Two cart rows remain on the server: user 1's other product and the uid 2 row.
		assertEquals(2, server.state().list("carts").size());
		// from a product
		ProductDetailsActivity details = launch(ProductDetailsActivity.class, new Intent().putExtra("id", "1"));
		// Once logged in, the product page's cart button also leads to the cart.
		tap(details, R.id.cart_layout);
		follow(ShoppingcartActivity.class);
	}

	@Test
	public void theEditToggleWaitsForTheCartToLoad() {
		login();
		server.state().login("1"); // signed in elsewhere: the cart does not load
		ShoppingcartActivity cart = launch(ShoppingcartActivity.class);
		// The stale session gets a login prompt instead of cart rows.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginPromptDialog);
		// With no rows loaded, the edit toggle leaves the bottom bar visible.
		tap(cart, R.id.iv_register);
		assertEquals(View.VISIBLE, cart.findViewById(R.id.bottom_ll).getVisibility());
	}

	@Test
	public void checkoutMakesAnUnpaidOrder() {
		login();
		// Nine boxes of a factory product, one fewer than checkout accepts.
		addToCart("4", 9);
		addToCart("2", 2);
		ShoppingcartActivity cart = launch(ShoppingcartActivity.class);
		AdapterView<?> rows = (AdapterView<?>) cart.findViewById(R.id.xlistview_shoppintcart);
		waitFor(() -> text(rows).contains("铁观音礼盒"));
		View tea = rowOf(rows, "铁观音礼盒");
		tea.findViewById(R.id.layout_check).performClick();
		// Checkout refuses nine boxes with the toast checked below, and no screen opens.
		tap(cart, R.id.checkout_button);
		assertEquals("\u5382\u5bb6\u76f4\u4f9b\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e10\u7bb1", toast());
		tea.findViewById(R.id.tv_tools_plus).performClick(); // 10 boxes
		tap(cart, R.id.checkout_button);
		ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
		String bill = text(confirm.getWindow().getDecorView());
		assertTrue(bill, bill.contains("铁观音礼盒") && bill.contains("10箱") && bill.contains("实付款：¥3700.00"));
		// The address row starts the address manager; only the start is checked, and the test
		// stays on the confirm screen.
		tap(confirm, R.id.layout_address);
		assertEquals(ManagerAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
		tap(confirm, R.id.btn_submit);
		ShoppingPayActivity pay = follow(ShoppingPayActivity.class);
		// Submitting created the order on the server. The pay screen got its id, the order is
		// unpaid (status 0), and only the unchecked row for product 2 is left in the cart.
		JsonObject order = order();
		assertEquals(order.get("id").getAsString(), pay.getIntent().getStringExtra("orderId"));
		assertEquals("0", order.get("status").getAsString());
		assertEquals("3700.00", order.get("money").getAsString());
		assertEquals("2", server.state().list("carts").get(0).getAsJsonObject().get("productId").getAsString());
		waitFor(() -> text(pay.findViewById(R.id.price_text)).contains("¥3700.00"));
	}

	@Test
	public void payFromTheWallet() {
		ShoppingPayActivity pay = openPay();
		// Row 0 of the payment list is the wallet.
		choose(pay, 0);
		tap(pay, R.id.pay_buttton);
		VerifyPwdActivity verify = follow(VerifyPwdActivity.class);
		keys(verify, 0, 1, 2, 3, 4, 5); // 123456: wrong
		waitFor(() -> "交易密码错误".equals(toast()));
		// A wrong password finishes the keypad screen, so the pay button is tapped again to get a
		// new one.
		assertTrue(verify.isFinishing());
		tap(pay, R.id.pay_buttton);
		verify = follow(VerifyPwdActivity.class);
		keys(verify, 0, 0, 1, 1, 2, 2); // 112233
		VerifyPwdActivity v = verify;
		waitFor(() -> v.isFinishing());
		// 10010 is the result code the keypad screen sets on success. The test passes it back to
		// the pay screen itself through receiveResult.
		assertEquals(10010, shadowOf(verify).getResultCode());
		assertEquals("1", order().get("status").getAsString());
		// 46300.00 is the seed balance of 50000.00 minus the 3700.00 order.
		assertEquals("46300.00", server.state().userById("1").get("remainMoney").getAsString());
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, 10010, null);
		assertOrdersOpenToEvaluate();
	}

	@Test
	public void withoutATradePasswordTheWalletAsksToSetOne() {
		// An empty trade password makes the wallet route ask for one to be set first.
		server.state().userById("1").addProperty("tradePassword", "");
		ShoppingPayActivity pay = openPay();
		choose(pay, 0);
		tap(pay, R.id.pay_buttton);
		assertEquals("请先设置密码", toast());
		Intent set = nextStarted();
		assertEquals(ForgetAndSetPwdActivity.class.getName(), set.getComponent().getClassName());
		assertEquals("1", set.getStringExtra("type"));
	}

	@Test
	public void outsidePaymentsLeaveTheOrderUnpaid() {
		ShoppingPayActivity pay = openPay();
		// Row 1 is the Alipay route. With no result queued, PayTask fails, and it records the
		// order string it was given.
		choose(pay, 1);
		tap(pay, R.id.pay_buttton);
		waitFor(() -> "支付失败".equals(toast()));
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"3700.00\""));
		// Rows 2 and 3 are refused at once: WeChat because its client is missing, and the bank
		// card route because it is not open. That is why their toasts are read without waiting.
		choose(pay, 2);
		tap(pay, R.id.pay_buttton);
		assertEquals("对不起，请先安装微信客户端", toast());
		choose(pay, 3);
		tap(pay, R.id.pay_buttton);
		assertEquals("银联支付功能未开通", toast());
		// None of the three routes changed the order or the wallet.
		assertEquals("0", order().get("status").getAsString());
		assertEquals("50000.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	@Test
	public void alipaysPaidAnswerLeadsOnToTheOrders() {
		ShoppingPayActivity pay = openPay();
		// Queues the answer PayTask returns on the next payment, which the pay screen reports as a
		// success.
		PayTask.nextResult = "resultStatus={9000};memo={};result={}";
		choose(pay, 1);
		tap(pay, R.id.pay_buttton);
		waitFor(() -> "支付成功".equals(toast()));
		assertOrdersOpenToEvaluate();
		assertTrue(pay.isFinishing());
	}

	/** The test does WeChat's part: it opens the app's result entry as WeChat would after paying. */
	@Test
	public void weChatsPaidResultLeadsOnToTheOrders() {
		ShoppingPayActivity pay = openPay();
		// errCode -2 must neither start a screen nor finish the pay screen. errCode 0 finishes the
		// entry screen, starts the orders and finishes the pay screen.
		launch(WXPayEntryActivity.class, new Intent().putExtra("errCode", -2)); // not paid
		assertNull(nextStarted());
		assertFalse(pay.isFinishing());
		assertTrue(launch(WXPayEntryActivity.class, new Intent().putExtra("errCode", 0)).isFinishing());
		assertOrdersOpenToEvaluate();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void payPartlyWithBorrowedMoney() {
		// Gives the seed user a loan balance the pay screen can use.
		server.state().userById("1").addProperty("remainLoanMoney", "1000.00");
		ShoppingPayActivity pay = openPay();
		// The borrow button only starts the borrow list; the test then ticks the use-debt box on
		// the pay screen.
		tap(pay, R.id.borrow_button);
		assertEquals(MyBorrowListActivity.class.getName(), nextStarted().getComponent().getClassName());
		tap(pay, R.id.use_debt_layout);
		assertTrue(((CheckBox) pay.findViewById(R.id.use_debt)).isChecked());
		assertTrue(pay.findViewById(R.id.debt_relative_layout).isShown());
		assertEquals("¥1000.0", text(pay.findViewById(R.id.text_debt_num)).trim()); // the loan balance, under half the price
		choose(pay, 0);
		tap(pay, R.id.pay_buttton);
		VerifyPwdActivity verify = follow(VerifyPwdActivity.class);
		// The keypad screen is told that debt is used, so the payment draws on the loan first.
		assertEquals("1", verify.getIntent().getStringExtra("isUseDebt"));
		keys(verify, 0, 0, 1, 1, 2, 2);
		waitFor(() -> "1".equals(order().get("status").getAsString()));
		// The whole loan is used, so the wallet pays 3700.00 - 1000.00 = 2700.00 and falls from
		// 50000.00 to 47300.00.
		assertEquals("0.00", server.state().userById("1").get("remainLoanMoney").getAsString());
		assertEquals("47300.00", server.state().userById("1").get("remainMoney").getAsString());
	}

	/** Logs in, makes the unpaid order of 10 boxes of 铁观音礼盒 (3700.00) and opens its pay screen as ConfirmOrderActivity does. */
	private ShoppingPayActivity openPay() {
		login();
		// Builds the order directly. Its money of 3700.00 equals 10 boxes at 360.00 plus 10.00
		// each, the figures written into its single item.
		JsonObject order = new JsonObject(), item = new JsonObject();
		JsonArray items = new JsonArray();
		item.addProperty("productId", "4");
		item.addProperty("amount", 10);
		item.addProperty("pricePerBox", "360.00");
		item.addProperty("deliveryFee", "10.00");
		items.add(item);
		order.addProperty("uid", "1");
		order.addProperty("orderNo", "S1");
		order.addProperty("type", "0");
		order.addProperty("status", "0");
		order.addProperty("money", "3700.00");
		order.addProperty("addTime", "2024-06-01 10:00:00");
		order.add("items", items);
		// insert gives the object the id that the pay screen is opened with.
		server.state().insert("orders", order);
		ShoppingPayActivity pay = launch(ShoppingPayActivity.class, new Intent().putExtra("money", "3700.00")
				.putExtra("orderId", order.get("id").getAsString()));
		// The wallet balance shows once the pay screen has loaded the user's data, so callers can
		// pick a route right away.
		waitFor(() -> text(pay.findViewById(R.id.purse_text)).contains("50000.00"));
		return pay;
	}

	/** What every paid answer leads to: the orders open on their second tab. */
	private void assertOrdersOpenToEvaluate() {
		// The intent is read without waiting, so the paid route must already have started the
		// orders screen.
		Intent orders = nextStarted();
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals(1, orders.getIntExtra("position", -1));
	}

	/** The newest order (the seed holds others). */
	private JsonObject order() {
		// Inserted orders go last, so the last element is the one the current test created.
		JsonArray orders = server.state().list("orders");
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	private void choose(ShoppingPayActivity pay, int row) {
		AdapterView<?> list = (AdapterView<?>) pay.findViewById(R.id.show_list);
		list.getChildAt(row).findViewById(R.id.rl_container).performClick();
		// idleFor(0) runs the tasks the click posted to the main looper.
		idleFor(0);
	}

	private void keys(VerifyPwdActivity verify, int... positions) {
		for (int p : positions) {
			// Each number is a position on the keypad grid, not a digit; the callers' comments
			// give the digits typed.
			clickItem((AdapterView<?>) verify.findViewById(R.id.keyboardGrid), p);
		}
	}

	private void addToCart(String productId, int count, String... uid) {
		JsonObject row = new JsonObject();
		// With no uid argument the row belongs to the seed user, uid 1.
		row.addProperty("uid", uid.length > 0 ? uid[0] : "1");
		row.addProperty("productId", productId);
		row.addProperty("count", count);
		server.state().insert("carts", row);
	}
}
