/*
 * Drives the My tab's follow, recently viewed, guess-you-like and coupon screens against the test
 * server. Each test seeds follow or visit rows straight into the server state, logs in through my
 * or login, and waits until the list fills. It then taps rows and buttons and checks two things:
 * what the list shows, and what the server's tables now hold. Rows are read by child index, and
 * row 0 of these lists is the pull header, so the first entry is row 1.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.ui.my.attention.AttLastestVisitActivity;
import com.brameria.tuode.ui.my.attention.AttentionFactoryActivity;
import com.brameria.tuode.ui.my.attention.AttentionGoodsActivity;
import com.brameria.tuode.ui.my.attention.GuessEnjoyActivity;
import com.brameria.tuode.ui.my.attention.MyCouponActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Followed products and merchants, recently viewed, "guess you like" and the coupons. */
public class AttentionTest extends AppCase {

	@Test
	public void followedProductsListNewestFirstUnfollowAndOpen() {
		// Seeds two older follows for the seed user, product 3 before product 1, so the
		// newest-first order can be checked against the follow made below.
		record("productFollows", "productId", "3", "2024-06-01 10:00:00");
		record("productFollows", "productId", "1", "2024-06-02 10:00:00");
		login();
		ProductDetailsActivity product = launch(ProductDetailsActivity.class, new Intent().putExtra("id", "4"));
		waitFor(() -> text(product.findViewById(R.id.fl_product_container)).contains("铁观音礼盒"));
		// Following product 4 from its page adds the newest follow, so the list is expected to
		// read 4, then 1, then 3.
		tap(product, R.id.favorite_icon);
		waitFor(() -> "添加关注成功".equals(toast()));
		AttentionGoodsActivity screen = my(R.id.attention_goods_layout, AttentionGoodsActivity.class);
		ListView rows = (ListView) screen.findViewById(R.id.lv_att_goods);
		waitFor(() -> text(rows).contains("干红葡萄酒"));
		// The list is read once, so the indexOf checks all compare positions within the same text.
		String shown = text(rows);
		assertTrue(shown, shown.indexOf("铁观音礼盒") < shown.indexOf("酱香型白酒53度")
				&& shown.indexOf("酱香型白酒53度") < shown.indexOf("干红葡萄酒"));
		assertTrue(shown, shown.contains("￥ 1200.00/箱") && shown.contains("茅台镇酒厂"));
		// Row 2 is the second entry, here product 1, and its cancel button unfollows it.
		rows.getChildAt(2).findViewById(R.id.item_product_cancel).performClick();
		waitFor(() -> !text(rows).contains("酱香型白酒53度"));
		// The server keeps rows in insert order, so the remaining follows read 3 then 4, each
		// followed by the space that follows appends.
		assertEquals("3 4 ", follows("productFollows", "productId"));
		// After the removal the list holds 4 then 3, so row 2 now opens product 3.
		assertEquals("3", opened(rows, 2, ProductDetailsActivity.class));
	}

	@Test
	public void followedMerchantsListUnfollowAndOpen() {
		// Merchant 3 is followed before the test. Following merchant 2 from its page makes that
		// one the newest, so it is listed first.
		record("merchantFollows", "merchantId", "3", "2024-06-02 10:00:00");
		login();
		MerchantDetailsActivity merchant = launch(MerchantDetailsActivity.class, new Intent().putExtra("id", "2"));
		waitFor(() -> text(merchant.getWindow().getDecorView()).contains("浓香型白酒52度"));
		tap(merchant, R.id.iv_attention);
		waitFor(() -> "添加关注成功".equals(toast()));
		AttentionFactoryActivity screen = my(R.id.attention_factory_layout, AttentionFactoryActivity.class);
		ListView rows = (ListView) screen.findViewById(R.id.lv_factory);
		waitFor(() -> text(rows).contains("安溪茶庄"));
		assertTrue(text(rows).indexOf("宜宾酒坊") < text(rows).indexOf("安溪茶庄"));
		assertFalse(text(rows).contains("茅台镇酒厂"));
		// Row 2 is the older follow, merchant 3. Unfollowing it leaves only merchant 2, both on
		// the server and in row 1.
		rows.getChildAt(2).findViewById(R.id.item_factory_cancel).performClick();
		waitFor(() -> !text(rows).contains("安溪茶庄"));
		assertEquals("2 ", follows("merchantFollows", "merchantId"));
		assertEquals("2", opened(rows, 1, MerchantDetailsActivity.class));
	}

	@Test
	public void recentlyViewedShowsAndTogglesWhatIsFollowed() {
		// Product 2 is the newer visit and is also followed, while product 4 is older and not
		// followed. So row 1 should carry the followed background and row 2 the plain one.
		record("visits", "productId", "4", "2024-06-01 10:00:00");
		record("visits", "productId", "2", "2024-06-03 10:00:00");
		record("productFollows", "productId", "2", "2024-06-03 10:01:00");
		// No login call here: my logs in first while the app is logged out.
		AttLastestVisitActivity screen = my(R.id.last_visit_layout, AttLastestVisitActivity.class);
		ListView rows = (ListView) screen.findViewById(R.id.lv_latestVisit_att);
		waitFor(() -> text(rows).contains("铁观音礼盒"));
		assertTrue(text(rows).startsWith("浓香型白酒52度"));
		assertEquals(R.drawable.product_title_coll_after, bg(rows, 1, R.id.tv_total_price));
		assertEquals(R.drawable.product_title_coll, bg(rows, 2, R.id.tv_total_price));
		// Each tap toggles the follow on the server. The background swaps only once the answer
		// arrives, which is why waitFor polls for it.
		rows.getChildAt(2).findViewById(R.id.tv_total_price).performClick();
		waitFor(() -> bg(rows, 2, R.id.tv_total_price) == R.drawable.product_title_coll_after);
		rows.getChildAt(1).findViewById(R.id.tv_total_price).performClick();
		waitFor(() -> bg(rows, 1, R.id.tv_total_price) == R.drawable.product_title_coll);
		// Only product 4 is left followed: the tap on row 2 followed it and the tap on row 1
		// unfollowed product 2.
		assertEquals("4 ", follows("productFollows", "productId"));
		assertEquals("4", opened(rows, 2, ProductDetailsActivity.class));
	}

	@Test
	public void guessYouLikeOffersTheTypesViewedAndFollows() {
		// A single visit to product 4 decides which products are offered, and the 白酒 ones must be
		// left out.
		record("visits", "productId", "4", "2024-06-01 10:00:00");
		GuessEnjoyActivity screen = my(R.id.guess_enjoy_setting, GuessEnjoyActivity.class);
		ListView rows = (ListView) screen.findViewById(R.id.lv_guess_enjoy);
		waitFor(() -> text(rows).contains("大红袍"));
		assertTrue(text(rows).contains("铁观音礼盒") && !text(rows).contains("白酒"));
		// The first tap follows product 5 and shows the cancel background. The second tap removes
		// the follow again, which empties the table.
		rows.getChildAt(2).findViewById(R.id.guessenjoy_quxiao_guanzhu).performClick();
		waitFor(() -> bg(rows, 2, R.id.guessenjoy_quxiao_guanzhu) == R.drawable.btn_cancel_attention);
		assertEquals("5 ", follows("productFollows", "productId"));
		rows.getChildAt(2).findViewById(R.id.guessenjoy_quxiao_guanzhu).performClick();
		waitFor(() -> bg(rows, 2, R.id.guessenjoy_quxiao_guanzhu) == R.drawable.btn_add_attention);
		assertEquals("", follows("productFollows", "productId"));
		assertEquals("5", opened(rows, 2, ProductDetailsActivity.class));
	}

	@Test
	public void myCouponsUnusedAndUsed() {
		MyCouponActivity screen = my(R.id.coupon_setting, MyCouponActivity.class);
		ListView unused = (ListView) screen.findViewById(R.id.slv_my_coupon_unsed);
		ListView used = (ListView) screen.findViewById(R.id.slv_my_coupon_used);
		waitFor(() -> text(unused).contains("满100元即可使用"));
		assertTrue(text(unused).contains("有效期： 2024-06-01至2030-12-31"));
		// The used list holds a single coupon, so its whole text is compared.
		assertEquals("5\n满0元即可使用\n有效期： 2024-05-01至2030-12-31\n", text(used));
		unused.performItemClick(null, 0, 0); // opened from My nothing asks for a coupon
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pickACouponForTheDeliveryFee() {
		login();
		// as DistributionGoodsClickListener asks for it, with the fee it shows
		MyCouponActivity screen = launch(MyCouponActivity.class, new Intent().putExtra("distrbutionfee", "20"));
		ListView unused = (ListView) screen.findViewById(R.id.slv_my_coupon_unsed);
		// Waits for two unused coupons, because the clicks below pick them by position.
		waitFor(() -> unused.getCount() == 2);
		// With a fee of 20, the first coupon needs 100, so it is refused with a toast and the
		// screen stays open.
		unused.performItemClick(null, 0, 0);
		assertEquals("满100才可使用", toast());
		assertFalse(screen.isFinishing());
		// The second coupon is accepted: the screen finishes with RESULT_OK and a data bundle that
		// holds its value 10 and its id 2.
		unused.performItemClick(null, 1, 1);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("10", result.getBundleExtra("data").getString("couponValue"));
		assertEquals("2", result.getBundleExtra("data").getString("couponId"));
	}

	/** A follow or visit of the seed user, as the product and merchant pages record them. */
	private void record(String table, String field, String id, String time) {
		// Builds a row with uid 1, the given id field and the time, and appends it directly to the
		// server's table without going through the app.
		JsonObject o = new JsonObject();
		o.addProperty("uid", "1");
		o.addProperty(field, id);
		o.addProperty("time", time);
		server.state().list(table).add(o);
	}

	/** Logs in (unless logged in) and opens the My tab's item. */
	private <T extends Activity> T my(int item, Class<T> type) {
		// Logging in only when needed lets a test that has already logged in for its own setup
		// skip a second login screen.
		if (!App.instance.isLoggedIn()) {
			login();
		}
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_my);
		// Drains the screens already started, so that follow below sees only the screen the item
		// opens.
		while (nextStarted() != null) {
		}
		tap(main, item);
		return follow(type);
	}

	/** Taps the list's row (the pull header is row 0) and returns the id the screen it opens gets. */
	private String opened(ListView rows, int row, Class<?> type) {
		// Clicks by position without a view. The started intent is read at once, so the click must
		// start its screen before returning.
		rows.performItemClick(null, row, row);
		Intent i = nextStarted();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i.getStringExtra("id");
	}

	/** The background of the follow button (view id) in the list's row. */
	private int bg(ListView rows, int row, int id) {
		// Compares backgrounds by the drawable resource they were created from, as recorded by
		// Robolectric's drawable shadow.
		return shadowOf(rows.getChildAt(row).findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The ids the server holds in the follow table, in its order. */
	private String follows(String table, String field) {
		StringBuilder ids = new StringBuilder();
		// Each id gets a trailing space, so an empty table gives an empty string.
		for (JsonElement e : server.state().list(table)) {
			ids.append(e.getAsJsonObject().get(field).getAsString()).append(' ');
		}
		return ids.toString();
	}
}
