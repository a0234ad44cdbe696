/*
 * Checks the My orders screens against orders that the order helper inserts into the server state
 * beside the seed's won-auction order. Tests open the My tab through openMy, move to a list, and
 * follow rows and buttons to pay, cancel or evaluate screens, then check the intents started and
 * the stored records. An order's type picks its row title: 0 is a shopping order, 1 a transfer and
 * 2 an auction. Its status picks its tab: 0 is to pay, 1 to evaluate and 2 complete, and
 * cancelling sets it to 3. openMy drains the started intents so that nextStarted sees only what a
 * test triggers afterwards.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.ui.my.order.MyOrderAllActivity;
import com.brameria.tuode.ui.my.order.SCompleteOrderActivity;
import com.brameria.tuode.ui.my.order.StayEvaluateEedActivity;
import com.brameria.tuode.ui.my.order.StayEvaluateOrderDetialActivity;
import com.brameria.tuode.ui.my.order.StayPayOrderActivity;
import com.brameria.tuode.ui.pay.AuctionPayActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My orders: the status tabs, all orders, an order's detail and the evaluation. */
public class OrderTest extends AppCase {

	@Test
	public void orderTabsListTheOrdersOfEachStatus() {
		// Ten boxes of product 1 make the unpaid 12200.00 shopping order.
		order("1", "0", "0", "1", 10);
		order("1", "0", "1", "4", 2);
		order("1", "0", "2", "2", 3);
		// This order belongs to user 2, so none of user 1's lists may show it.
		order("2", "0", "0", "3", 1); // another user's
		MainActivity main = openMy();
		tap(main, R.id.wait_comment_rl);
		MyOrderActivity orders = follow(MyOrderActivity.class);
		ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
		// The to-evaluate entry opens the pager on its second tab, index 1.
		assertEquals(1, pager.getCurrentItem());
		ViewGroup tabs = (ViewGroup) orders.findViewById(R.id.tabs);
		assertEquals("待付款\n待评价\n已完成\n", text(tabs));
		View toEvaluate = orders.findViewById(R.id.evaluateListView);
		waitFor(() -> text(toEvaluate).contains("铁观音礼盒"));
		// The row sums the items and the delivery fee, as the order helper's money does.
		assertTrue(text(toEvaluate).contains("共2件商品 合计 ¥740.00（含运费 ¥10.00）\n立即评价"));
		tabs.getChildAt(0).performClick();
		View toPay = orders.findViewById(R.id.pay_listView);
		waitFor(() -> text(toPay).contains("酱香型白酒53度"));
		assertTrue(text(toPay).contains("购物订单  待付款") && text(toPay).contains("¥12200.00"));
		// The to-pay tab shows only user 1's unpaid orders, so it holds neither the to-evaluate
		// order nor user 2's order.
		assertFalse(text(toPay).contains("宜宾酒坊") || text(toPay).contains("铁观音礼盒"));
		tabs.getChildAt(2).performClick();
		View complete = orders.findViewById(R.id.completeListView);
		// The completed tab lists the product 2 order and none of the to-evaluate ones.
		waitFor(() -> text(complete).contains("浓香型白酒52度\n"));
		assertFalse(text(complete).contains("铁观音礼盒"));
		tap(main, R.id.wait_pay_rl);
		// The to-pay entry passes position 0, so its pager opens on the first tab.
		assertEquals(0, nextStarted().getIntExtra("position", -1));
	}

	/** The seed's won auction's order: back on the orders once it is paid, it has moved to 待评价. */
	@Test
	public void aPaidOrderShowsUnderItsNewStatusOnReturn() {
		tap(openMy(), R.id.wait_pay_rl);
		Intent open = nextStarted();
		assertEquals(MyOrderActivity.class.getName(), open.getComponent().getClassName());
		// Building from the started intent keeps a controller, so the test can pause and resume
		// the screen itself.
		ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, open).setup();
		MyOrderActivity orders = controller.get();
		View toPay = orders.findViewById(R.id.pay_listView);
		waitFor(() -> text(toPay).contains("拍卖订单  待付款") && text(toPay).contains("干红葡萄酒"));
		controller.pause();
		// The status changes while the screen is paused, so only the reload on resume can make the
		// order move.
		server.state().byId("orders", "1").addProperty("status", "1"); // paid, as MarketTest pays it
		controller.resume();
		// Once reloaded, the now paid order leaves the to-pay list.
		waitFor(() -> !text(toPay).contains("干红葡萄酒"));
		((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(1).performClick();
		View toEvaluate = orders.findViewById(R.id.evaluateListView);
		waitFor(() -> text(toEvaluate).contains("干红葡萄酒"));
		// The seed's auction order has three items totalling 450.00.
		assertTrue(text(toEvaluate).contains("共3件商品 合计 ¥450.00"));
	}

	/**
	 * The 3000dp height lets all rows and the footer lay out, so text(list) and rowOf reach every
	 * order.
	 */
	@Test
	@Config(qualifiers = "h3000dp")
	public void allOrdersPayByTypeOrEvaluate() {
		// Seven completed orders pad user 1's orders past a single page.
		for (int i = 0; i < 7; i++) {
			order("1", "0", "2", "5", 1);
		}
		JsonObject shop = order("1", "0", "0", "1", 10), transfer = order("1", "1", "0", "2", 5);
		JsonObject auction = order("1", "2", "0", "1", 5), bought = order("1", "0", "1", "4", 2);
		tap(openMy(), R.id.all_orders_setting);
		MyOrderAllActivity all = follow(MyOrderAllActivity.class);
		AdapterView<?> list = (AdapterView<?>) all.findViewById(R.id.order_list);
		waitFor(() -> text(list).contains("购物订单  待评价"));
		// One page shows ten orders. getCount also includes the pull header and the footer, so 2
		// is taken off.
		assertEquals(10, list.getCount() - 2); // one page, between the pull header and the footer
		assertTrue(text(list).contains("转让订单  待付款") && text(list).contains("拍卖订单  待付款"));
		// On an unpaid row, the row's button opens the pay screen that matches the order's type.
		Intent started = payFrom(list, "购物订单  待付款", ShoppingPayActivity.class);
		assertEquals(id(shop), started.getStringExtra("orderId"));
		// Ten boxes at the product's price plus fee give the 12200.00 handed on as money.
		assertEquals("12200.00", started.getStringExtra("money"));
		assertEquals(id(transfer), payFrom(list, "转让订单", TransferPayActivity.class).getStringExtra("transferId"));
		assertEquals(id(auction), payFrom(list, "拍卖订单", AuctionPayActivity.class).getStringExtra("auctionId"));
		// On a to-evaluate row, the same button opens the evaluation screen with the order's id,
		// product id and name.
		started = payFrom(list, "购物订单  待评价", StayEvaluateEedActivity.class);
		assertEquals(id(bought), started.getStringExtra("orderId"));
		assertEquals("4", started.getStringExtra("productId"));
		assertEquals("铁观音礼盒", started.getStringExtra("product_name"));
		((ViewGroup) rowOf(list, "查看更多")).getChildAt(0).performClick(); // the footer
		// Loading the next page shows all 12 orders: the 11 inserted here plus the seed's one.
		waitFor(() -> list.getCount() - 2 == 12); // with the seed's won auction's order
	}

	@Test
	public void orderDetailCancelsOrPaysByType() {
		JsonObject shop = order("1", "0", "0", "1", 10), auction = order("1", "2", "0", "3", 4);
		tap(openMy(), R.id.wait_pay_rl);
		MyOrderActivity orders = follow(MyOrderActivity.class);
		AdapterView<?> toPay = (AdapterView<?>) orders.findViewById(R.id.pay_listView);
		waitFor(() -> text(toPay).contains("拍卖订单  待付款"));
		// Position 1 is the first row under the header.
		toPay.performItemClick(rowOf(toPay, "拍卖订单"), 1, 1);
		StayPayOrderActivity detail = follow(StayPayOrderActivity.class);
		waitFor(() -> text(detail.findViewById(R.id.order_title)).equals("拍卖订单  待付款\n"));
		// An auction order's detail has no cancel button; only its action button is offered.
		assertFalse(detail.findViewById(R.id.cancel_button).isShown());
		// The order number is "S" followed by the id, as the order helper sets it.
		assertTrue(text(detail.getWindow().getDecorView()).contains("S" + id(auction)));
		assertTrue(text(detail.getWindow().getDecorView()).contains("运费合计：\n¥ 60.00\n")); // 4 boxes at 15.00
		// For an auction order, the action button opens the auction pay screen with the order's id
		// as auctionId.
		tap(detail, R.id.action_button);
		Intent started = nextStarted();
		assertEquals(AuctionPayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(id(auction), started.getStringExtra("auctionId"));
		// Position 2 is the second row, the shopping order.
		toPay.performItemClick(rowOf(toPay, "购物订单"), 2, 2);
		StayPayOrderActivity shopDetail = follow(StayPayOrderActivity.class);
		waitFor(() -> text(shopDetail.findViewById(R.id.order_title)).equals("购物订单  待付款\n"));
		tap(shopDetail, R.id.cancel_button);
		// A successful cancel closes the detail screen by itself.
		waitFor(() -> shopDetail.isFinishing());
		assertEquals("订单取消成功", toast());
		// The record the helper returned now has status 3, so the cancel reached the stored order.
		assertEquals("3", shop.get("status").getAsString());
	}

	@Test
	public void evaluateMovesTheOrderToComplete() {
		JsonObject bought = order("1", "0", "1", "4", 2);
		tap(openMy(), R.id.wait_comment_rl);
		MyOrderActivity orders = follow(MyOrderActivity.class);
		AdapterView<?> toEvaluate = (AdapterView<?>) orders.findViewById(R.id.evaluateListView);
		waitFor(() -> text(toEvaluate).contains("铁观音礼盒"));
		rowOf(toEvaluate, "铁观音礼盒").findViewById(R.id.evaluate_button1).performClick();
		assertEquals(id(bought), nextStarted().getStringExtra("orderId")); // the row's button evaluates at once
		toEvaluate.performItemClick(rowOf(toEvaluate, "铁观音礼盒"), 1, 1);
		StayEvaluateOrderDetialActivity detail = follow(StayEvaluateOrderDetialActivity.class);
		View detailPage = detail.getWindow().getDecorView();
		waitFor(() -> text(detailPage).contains("铁观音礼盒"));
		// The detail shows status 1 with the shop, product, rating, quantity and unit price.
		assertTrue(text(detailPage).contains("订单状态：\n1\n安溪茶庄\n铁观音礼盒\n3.0\n数量：\n2\n单价：\n360.00\n"));
		tap(detail, R.id.evaluate_btn);
		StayEvaluateEedActivity evaluate = follow(StayEvaluateEedActivity.class);
		assertEquals(id(bought), evaluate.getIntent().getStringExtra("orderId"));
		assertTrue(text(evaluate.getWindow().getDecorView()).contains("安溪茶庄\n铁观音礼盒\n3.0\n"));
		type(evaluate, R.id.comment_edit, "茶香浓郁");
		tap(evaluate, R.id.submit_btn);
		// A comment without a star rating is refused with a toast.
		assertEquals("请星级评价", toast());
		((RatingBar) evaluate.findViewById(R.id.ratingbar)).setRating(4);
		tap(evaluate, R.id.submit_btn);
		MyOrderActivity done = follow(MyOrderActivity.class);
		assertEquals("评价成功", toast());
		// A successful evaluation moves the order to status 2 and opens the orders screen.
		assertEquals("2", bought.get("status").getAsString());
		JsonArray comments = server.state().list("comments");
		// The new comment is the last one in the comments table.
		JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
		assertEquals("4", comment.get("productId").getAsString());
		assertEquals("4", comment.get("star").getAsString());
		assertEquals("茶香浓郁", comment.get("content").getAsString());
		assertEquals("拓德会员", comment.get("nickname").getAsString());
		// After evaluating, the orders screen opens on the completed tab, index 2.
		assertEquals(2, ((ViewPager) done.findViewById(R.id.pager)).getCurrentItem());
		AdapterView<?> complete = (AdapterView<?>) done.findViewById(R.id.completeListView);
		waitFor(() -> text(complete).contains("铁观音礼盒"));
		complete.performItemClick(rowOf(complete, "铁观音礼盒"), 1, 1);
		SCompleteOrderActivity completed = follow(SCompleteOrderActivity.class);
		View completedPage = completed.getWindow().getDecorView();
		waitFor(() -> text(completedPage).contains("铁观音礼盒"));
		// The completed order's detail shows status 2 and the 740.00 total.
		assertTrue(text(completedPage).contains("订单状态：\n2\n安溪茶庄\n铁观音礼盒\n") && text(completedPage).contains("740.00"));
		ProductDetailsActivity product = launch(ProductDetailsActivity.class, new Intent().putExtra("id", "4"));
		tap(product, R.id.rb_product_evaluate);
		View page = product.findViewById(R.id.fl_product_container);
		// The product's evaluation tab lists the new comment with the nickname, the postTime the
		// server stored and the content.
		waitFor(() -> text(page).contains("拓德会员\n" + comment.get("postTime").getAsString() + "\n茶香浓郁\n"));
	}

	/** Logs in and opens the My tab. */
	private MainActivity openMy() {
		// Logging in only when no one is logged in lets a test log in earlier and still call this.
		if (!App.instance.isLoggedIn()) {
			login();
		}
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_my);
		// Draining the intents that MainActivity started while opening the tab makes the next
		// nextStarted show only what the test tapped.
		while (nextStarted() != null) {
		}
		return main;
	}

	/** Taps the button of the row that shows the text; the given screen opens. */
	private Intent payFrom(AdapterView<?> list, String rowText, Class<? extends Activity> screen) {
		// The same button pays or evaluates, depending on the row's status and type.
		rowOf(list, rowText).findViewById(R.id.pay_or_evaluate).performClick();
		Intent started = nextStarted();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	private static String id(JsonObject record) {
		return record.get("id").getAsString();
	}

	/** An order as clearshopping makes it (one product at its price and fee per box), of the given type and status. */
	private JsonObject order(String uid, String type, String status, String productId, int amount) {
		// The item copies the product's price and delivery fee per box, so each order stays
		// consistent with the product's own data.
		JsonObject p = server.state().byId("products", productId), order = new JsonObject(), item = new JsonObject();
		JsonArray items = new JsonArray();
		item.addProperty("productId", productId);
		item.addProperty("amount", amount);
		item.add("pricePerBox", p.get("pricePerBox"));
		item.add("deliveryFee", p.get("deliveryFee"));
		items.add(item);
		order.addProperty("uid", uid);
		order.addProperty("type", type);
		order.addProperty("status", status);
		// Money is amount × (price per box + fee per box). For example, 2 boxes at 360.00 with a
		// 10.00 fee give 740.00. Locale.ROOT keeps a dot as the decimal mark whatever the default
		// locale is.
		order.addProperty("money", String.format(Locale.ROOT, "%.2f",
				amount * (p.get("pricePerBox").getAsDouble() + p.get("deliveryFee").getAsDouble())));
		order.addProperty("addTime", "2024-06-01 10:00:00");
		order.add("items", items);
		// The insert gives the record its id, which id(order) then reads to build the order number
		// "S" plus the id.
		server.state().insert("orders", order).addProperty("orderNo", "S" + id(order));
		return order;
	}
}
