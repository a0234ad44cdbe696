/*
 * Exercises the Home tab and the screens it leads to: banner, shortcut grid, search, product and
 * merchant lists and pages, the add-to-cart dialog, and the update check run when MainActivity
 * starts. Tests change the seed data through the server state where needed, launch a screen and
 * wait until its text or the server's tables show the expected result. nextStarted shows which
 * screen the app started. Timed behaviour such as the notice ticker, banner turns and countdowns
 * is driven by idleFor, which moves the main looper's clock forward.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.tuode.ui.AdvertisementActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.SearchActivity;
import com.brameria.tuode.ui.home.auction.AuctionMarketActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.home.merchant.MerchantListActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductListActivity;
import com.brameria.tuode.ui.home.transfer.TransferMarketActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.update.DownloadDialog;
import com.brameria.tuode.util.PrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Home, search, product lists and details, merchants, adding to the cart and the update check. */
public class HomeTest extends AppCase {

	@Test
	public void homeShowsEachSectionAndHidesEmptyOnes() {
		// Dropping the first seeded auction must leave the auction section hidden while the
		// transfer section stays visible.
		server.state().list("auctions").remove(0);
		MainActivity main = launch(MainActivity.class);
		View home = main.findViewById(R.id.fl_main_show);
		waitFor(() -> text(home).contains("酱香型白酒53度"));
		String shown = text(home);
		assertTrue(shown, shown.contains("新用户注册即送配送优惠券"));
		assertTrue(shown, shown.contains("宜宾酒坊") && shown.contains("月销量：150"));
		assertTrue(shown, shown.contains("铁观音礼盒") && shown.contains("¥330.00/箱"));
		assertEquals(View.GONE, main.findViewById(R.id.auction_section).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.transfer_section).getVisibility());
		// the ticker turns to the next notice after 5 s (Robolectric's ViewAnimator shadow keeps its own
		// shown child, so both of the switcher's views are read)
		ViewGroup notice = (ViewGroup) main.findViewById(R.id.home_notice);
		// Moves the looper clock 5000 ms ahead, so the ticker makes its first turn.
		idleFor(5000);
		String notices = ((TextView) notice.getChildAt(0)).getText() + "|" + ((TextView) notice.getChildAt(1)).getText();
		assertTrue(notices, notices.contains("茅台镇酒厂新品上架"));
	}

	@Test
	public void leavingHomeStopsItsCountdowns() {
		// Built through a controller so the test can pause, stop and destroy the activity itself.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View auctions = main.get().findViewById(R.id.home_auction_grid);
		View transfers = main.get().findViewById(R.id.home_transfer_grid);
		waitFor(() -> !text(auctions).isEmpty() && !text(transfers).isEmpty());
		// One second of countdown runs first, so the snapshot below is taken while the timers are
		// running.
		idleFor(1000);
		String shown = text(auctions) + text(transfers);
		main.pause().stop().destroy();
		// Two more seconds pass after destroy. Unchanged text shows that no countdown still writes
		// to the grids.
		idleFor(2000);
		assertEquals(shown, text(auctions) + text(transfers));
	}

	@Test
	public void bannerAndAdOpenTheirPages() {
		MainActivity main = launch(MainActivity.class);
		ViewPager banner = (ViewPager) main.findViewById(R.id.vp_indexpic);
		// The banner needs its adapter and a laid-out page before shownPage can find the page at
		// the scroll position.
		waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
		// The first banner page opens product 1.
		shownPage(banner).performClick();
		Intent product = nextStarted();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1", product.getStringExtra("id"));
		idleFor(5000); // the banner turns on its own after five seconds
		assertEquals(1, banner.getCurrentItem());
		idleFor(1000);
		banner.computeScroll(); // a drawn frame would move the scroll; Robolectric draws none
		// After the turn, the second page opens merchant 3.
		shownPage(banner).performClick();
		Intent merchant = nextStarted();
		assertEquals(MerchantDetailsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals("3", merchant.getStringExtra("id"));

		// The home ad opens the advertisement screen, whose web view loads the ad page from the
		// server.
		tap(main, R.id.home_ad);
		AdvertisementActivity ad = follow(AdvertisementActivity.class);
		WebView web = (WebView) ad.findViewById(R.id.wv_advertisement);
		assertEquals("http://203.0.113.10:9000/TourDe/ad/1.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void shortcutGridOpensMarketsAndAsksLoginForStock() {
		MainActivity main = launch(MainActivity.class);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_function);
		// Position 0 is not open yet. Position 2 needs a login and passes "4" as the target
		// screen. Positions 4 and 5 open the transfer and auction markets.
		grid.performItemClick(null, 0, 0);
		assertEquals("暂未开放", toast());
		grid.performItemClick(null, 2, 2);
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("4", login.getExtras().getString("to"));
		grid.performItemClick(null, 4, 4);
		assertEquals(TransferMarketActivity.class.getName(), nextStarted().getComponent().getClassName());
		grid.performItemClick(null, 5, 5);
		assertEquals(AuctionMarketActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void searchFindsProductsAndRemembersTheWord() {
		login();
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.ll_to_search);
		SearchActivity search = follow(SearchActivity.class);
		ListView records = (ListView) search.findViewById(R.id.lv_search_record);
		// Before anything is typed, two stored words are listed for the logged-in user, 白酒 first.
		waitFor(() -> records.getCount() == 2);
		assertEquals("白酒", records.getItemAtPosition(0));
		type(search, R.id.et_search, "铁观音");
		tap(search, R.id.tv_search);
		ListView results = (ListView) search.findViewById(R.id.lv_search_result);
		waitFor(() -> results.isShown() && text(results).contains("铁观音礼盒"));
		// Only product 4 matches 铁观音, and its row opens that id.
		assertEquals(1, results.getCount());
		results.performItemClick(null, 0, 0);
		assertEquals("4", nextStarted().getStringExtra("id"));

		// The server stored the typed word under the user's uid.
		JsonArray mine = server.state().where("searchRecords", r -> "1".equals(r.get("uid").getAsString()));
		assertEquals("铁观音", mine.get(0).getAsJsonObject().get("word").getAsString());
		SearchActivity again = launch(SearchActivity.class);
		ListView words = (ListView) again.findViewById(R.id.lv_search_record);
		waitFor(() -> words.getCount() == 3); // 铁观音 is a hot word too now, and is listed once
		assertEquals("铁观音", words.getItemAtPosition(0));

		// The Classify tab's search box opens the same search screen.
		tap(main, R.id.rb_main_tab_classify);
		tap(main, R.id.topbar_search_rl);
		assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void productListSortsPagesFiltersSwitchesAndFollows() {
		// Six copies of product 1 with ids 6 to 11 give the list enough products that the more
		// link has something left to load.
		for (int id = 6; id <= 11; id++) {
			JsonObject copy = server.state().byId("products", "1").deepCopy();
			copy.addProperty("id", String.valueOf(id));
			server.state().list("products").add(copy);
		}
		login();
		MainActivity main = launch(MainActivity.class);
		waitFor(() -> main.findViewById(R.id.product_section).isShown());
		tap(main, R.id.home_product_more);
		ProductListActivity list = follow(ProductListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.xlv_product);
		waitFor(() -> text(rows).contains("铁观音礼盒"));
		// The default order puts 铁观音礼盒 in row 1; sorting by sales puts 干红葡萄酒 there.
		assertEquals("铁观音礼盒", name(rows, 1));
		tap(list, R.id.ll_product_sales);
		waitFor(() -> "干红葡萄酒".equals(name(rows, 1)));
		assertEquals(12, rows.getCount());
		// The adapter's last position is the footer. Its first child is the more link, and tapping
		// it adds one more row.
		ViewGroup footer = (ViewGroup) rows.getAdapter().getView(rows.getCount() - 1, null, rows);
		TextView more = (TextView) footer.getChildAt(0);
		assertEquals("查看更多", more.getText().toString());
		more.performClick();
		waitFor(() -> rows.getCount() == 13);

		// Position 2 of the classify popup filters the list to tea products: four rows, none of
		// them 白酒.
		tap(list, R.id.ll_product_classify);
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.classify_select_popup_list);
		popup.performItemClick(null, 2, 2);
		waitFor(() -> rows.getCount() == 4 && text(rows).contains("大红袍"));
		assertFalse(text(rows).contains("白酒"));

		// After the filter, row 1 is product 4. Its follow icon adds one follow on the server, and
		// tapping the row opens product 4.
		rows.getChildAt(1).findViewById(R.id.iv_attention_icon).performClick();
		waitFor(() -> server.state().list("productFollows").size() == 1);
		assertEquals("4", server.state().list("productFollows").get(0).getAsJsonObject().get("productId").getAsString());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals("4", nextStarted().getStringExtra("id"));
		// The view-mode button hides the list and shows the grid.
		tap(list, R.id.iv_product_viewmode);
		assertEquals(View.GONE, rows.getVisibility());
		assertTrue(list.findViewById(R.id.gv_product).isShown());
	}

	@Test
	public void merchantsFilterByRegionFollowAndShare() {
		login();
		MainActivity main = launch(MainActivity.class);
		waitFor(() -> main.findViewById(R.id.merchant_section).isShown());
		tap(main, R.id.home_merchant_more);
		MerchantListActivity list = follow(MerchantListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.grid_factory_list);
		// Waits for five rows. Row 1 is 宜宾酒坊 in the default order and 安溪茶庄 after the monthly sales
		// sort.
		waitFor(() -> rows.getCount() == 5);
		assertEquals("宜宾酒坊", text(rows.getChildAt(1)).trim());
		tap(list, R.id.btn_sales_month);
		waitFor(() -> "安溪茶庄".equals(text(rows.getChildAt(1)).trim()));

		// Position 1 of the region popup narrows the list to three rows, with 宜宾酒坊 in row 1.
		tap(list, R.id.ll_default_sort);
		ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.city_select_popup_list);
		regions.performItemClick(null, 1, 1);
		waitFor(() -> rows.getCount() == 3 && "宜宾酒坊".equals(text(rows.getChildAt(1)).trim()));
		// Following from the list adds merchant 2's row. The merchant's page then toggles the
		// follow off and on, each change answered by a toast.
		rows.getChildAt(1).findViewById(R.id.global_attention).performClick();
		waitFor(() -> server.state().list("merchantFollows").size() == 1);
		assertEquals("2", server.state().list("merchantFollows").get(0).getAsJsonObject().get("merchantId").getAsString());

		rows.performItemClick(rows.getChildAt(1), 1, 1);
		MerchantDetailsActivity merchant = follow(MerchantDetailsActivity.class);
		View page = merchant.getWindow().getDecorView();
		waitFor(() -> text(page).contains("浓香型白酒52度"));
		assertTrue(text(page).contains("厂址：四川省宜宾市翠屏区"));
		tap(merchant, R.id.iv_attention);
		waitFor(() -> "取消关注成功".equals(toast()));
		assertEquals(0, server.state().list("merchantFollows").size());
		tap(merchant, R.id.iv_attention);
		waitFor(() -> "添加关注成功".equals(toast()));
		assertEquals(1, server.state().list("merchantFollows").size());
		// The share stub records the menu share's title, and position 0 of the page's product grid
		// opens product 2.
		tap(merchant, R.id.btn_menu);
		assertEquals("分享", OnekeyShare.lastShare.title);
		((AdapterView<?>) merchant.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals("2", nextStarted().getStringExtra("id"));
	}

	@Test
	public void productPageShowsItsTabsFollowsAndShares() {
		login();
		ProductDetailsActivity product = launch(ProductDetailsActivity.class, new Intent().putExtra("id", "1"));
		View page = product.findViewById(R.id.fl_product_container);
		waitFor(() -> text(page).contains("3人评论"));
		String shown = text(page);
		assertTrue(shown, shown.contains("酱香型白酒53度") && shown.contains("¥1200.00/箱") && shown.contains("茅台镇酒厂"));
		// Opening the page also records a visit to product 1 on the server.
		assertEquals("1", server.state().list("visits").get(0).getAsJsonObject().get("productId").getAsString());

		// Each tap on the follow icon toggles the follow, so after two taps the table is empty
		// again.
		tap(product, R.id.favorite_icon);
		waitFor(() -> "添加关注成功".equals(toast()));
		assertEquals("1", server.state().list("productFollows").get(0).getAsJsonObject().get("productId").getAsString());
		tap(product, R.id.favorite_icon);
		waitFor(() -> "取消关注成功".equals(toast()));
		assertEquals(0, server.state().list("productFollows").size());
		// The merchant bar opens merchant 1, and sharing records the product name as the title.
		tap(product, R.id.ll_merchant_bar);
		assertEquals("1", nextStarted().getStringExtra("id"));
		tap(product, R.id.rl_product_share);
		assertEquals("酱香型白酒53度", OnekeyShare.lastShare.title);

		// The details tab shows the code and the weight. The evaluate tab lists reviews, and the
		// goods_favorite_layout filter drops the 包装有破损 review while the other review stays.
		tap(product, R.id.rb_product_details);
		waitFor(() -> text(page).contains("编号：P0001"));
		assertTrue(text(page).contains("质量：5.5 kg"));
		tap(product, R.id.rb_product_evaluate);
		waitFor(() -> text(page).contains("包装有破损"));
		tap(product, R.id.goods_favorite_layout);
		waitFor(() -> !text(page).contains("包装有破损"));
		assertTrue(text(page).contains("口感醇厚，包装完好。"));
	}

	@Test
	public void addToCartNeedsTenBoxesOfFactoryGoods() {
		login();
		ProductDetailsActivity product = launch(ProductDetailsActivity.class, new Intent().putExtra("id", "1"));
		waitFor(() -> text(product.findViewById(R.id.fl_product_container)).contains("厂家直供"));
		// The spec layout opens the quantity dialog. Submitting it with fewer than ten boxes is
		// refused with a toast.
		tap(product, R.id.product_details_spec_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_submit).performClick();
		assertEquals("对不起，购买商品数量不能低于10箱。", toast());
		// Ten presses of plus bring the quantity to ten, which the server row shows once the
		// submit closes the dialog.
		for (int i = 0; i < 10; i++) {
			dialog.findViewById(R.id.tv_tools_plus).performClick();
		}
		dialog.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> "加入购物车成功".equals(toast()) && !dialog.isShowing());
		assertEquals(10, cartCount("1"));

		// The page's add-to-cart button adds another ten to the same row, 10 + 10 = 20, and the
		// badge shows the new total.
		tap(product, R.id.product_details_addtocart_tv);
		TextView badge = (TextView) product.findViewById(R.id.cart_quantity_text);
		waitFor(() -> "20".equals(badge.getText().toString()));
		assertEquals(20, cartCount("1"));
	}

	@Test
	public void updateOfferCanBeIgnored() {
		// Serving version 2.0 makes the start-up check offer an update.
		server.state().version().addProperty("app_version", "2.0");
		launch(MainActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog choice = ShadowDialog.getLatestDialog();
		// Ignoring the offer stores the offered version name. The next start then opens no new
		// dialog, so the latest dialog is still this one.
		choice.findViewById(R.id.text_ignore).performClick();
		assertEquals("2.0", PrefsUtils.getString("versionName"));
		assertFalse(choice.isShowing());
		MainActivity again = launch(MainActivity.class);
		waitFor(() -> text(again.findViewById(R.id.fl_main_show)).contains("酱香型白酒53度"));
		assertEquals(choice, ShadowDialog.getLatestDialog());
	}

	@Test
	public void forcedUpdateDownloadsAndChecksThePackage() {
		// A forced update starts the download at once. External storage is mounted so the download
		// has somewhere to be written.
		server.state().version().addProperty("app_version", "2.0");
		server.state().version().addProperty("is_force_update", "1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch(MainActivity.class);
		waitFor(() -> "下载失败".equals(toast()));
		Dialog download = ShadowDialog.getLatestDialog();
		assertTrue(download instanceof DownloadDialog);
		// The download reaches 100% before the package check fails with a toast. After that the
		// dialog is closed, no file is left, no install is started and the process is not killed.
		assertEquals("100%", ((TextView) download.findViewById(R.id.percent_text)).getText().toString());
		assertFalse(download.isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory() + "/tuode/托德联盟2.0.apk").exists());
		// Robolectric reads the served package's name but no signatures, so the check refuses it
		assertNull(nextStarted());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** The banner page now in view. */
	private static View shownPage(ViewPager pager) {
		// The page in view is the child whose left edge lies at the pager's scroll position.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page in view");
	}

	private static String name(ListView rows, int position) {
		// Reads the product name shown by the row at that child index.
		return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_product_name)).getText().toString();
	}

	private int cartCount(String productId) {
		for (JsonElement e : server.state().list("carts")) {
			JsonObject line = e.getAsJsonObject();
			// Only the seed user's rows count, and the method returns 0 when the product has no
			// row.
			if ("1".equals(line.get("uid").getAsString()) && productId.equals(line.get("productId").getAsString())) {
				return line.get("count").getAsInt();
			}
		}
		return 0;
	}
}
