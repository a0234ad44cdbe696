/*
 * Robolectric UI tests of the my tab, profile, address, account and album screens against the stub
 * server's state. A test seeds or reads records through server.state(), logs in, drives screens by
 * tapping and typing, and checks shown text, started intents, toasts and the server records
 * afterwards. The helpers at the end reach the address and account screens, put a picture on
 * external storage, and work the album picker and the gesture grid.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.selectImg.SelectImgActivity;
import com.brameria.tuode.selectImg.SelectImgDialog;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.SetGesturePwdActivity;
import com.brameria.tuode.ui.my.baseinfo.AccoutManagerActivity;
import com.brameria.tuode.ui.my.baseinfo.AddAddressActivity;
import com.brameria.tuode.ui.my.baseinfo.AptitudeActivity;
import com.brameria.tuode.ui.my.baseinfo.AptitudeExplainActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerChoiceActivity;
import com.brameria.tuode.ui.my.baseinfo.ModifiedNicknameActivity;
import com.brameria.tuode.ui.my.baseinfo.ModifiedPasswordActivity;
import com.brameria.tuode.ui.my.baseinfo.MyBaseInfoActivity;
import com.brameria.tuode.ui.my.baseinfo.RealNameActivity;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.util.PrefsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.State;

/** My page, profile and account: MyFragment, ui/my/baseinfo and the album picker. */
public class AccountTest extends AppCase {

	/**
	 * The user record with id "1", the uid that the seeded records and the address checks use.
	 */
	private JsonObject user() {
		return server.state().userById("1");
	}

	@Test
	public void myTabShowsTheDashboardAndItsRowsOpenTheirScreens() {
		// One followed product and one unread message for uid 1, seeded before login so the my tab
		// loads them.
		server.state().insert("productFollows", JsonParser.parseString("{uid: '1', productId: '2'}").getAsJsonObject());
		server.state().insert("messages", JsonParser.parseString("{uid: '1', title: '到货', isRead: '0'}").getAsJsonObject());
		login();
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_my);
		waitFor(() -> text(main.findViewById(R.id.fl_main_show)).contains("拓德会员"));
		String shown = text(main.findViewById(R.id.user_info_layout));
		assertTrue(shown, shown.contains("未实名认证"));
		assertEquals("2\n", text(main.findViewById(R.id.stock_text)));
		// The single seeded follow gives the followed-product count of 1.
		assertEquals("1\n", text(main.findViewById(R.id.attention_product_text)));
		ImageView messageIcon = (ImageView) main.findViewById(R.id.message_icon);
		// The unread seeded message makes the icon come from the unread-message drawable.
		assertEquals(R.drawable.top_unread_msg_btn, shadowOf(messageIcon.getDrawable()).getCreatedFromResId());

		// The wait-to-pay row opens MyOrderActivity on tab position 0.
		tap(main, R.id.wait_pay_rl);
		Intent orders = nextStarted();
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		assertEquals(0, orders.getExtras().getInt("position"));
		tap(main, R.id.user_info_layout);
		follow(MyBaseInfoActivity.class);
	}

	@Test
	public void profileShowsTheUsersData() {
		login();
		MyBaseInfoActivity info = launch(MyBaseInfoActivity.class);
		// Waits for the phone number, meaning the profile data has arrived, before reading the
		// screen.
		waitFor(() -> text(info.findViewById(android.R.id.content)).contains("13800000000"));
		String shown = text(info.findViewById(android.R.id.content));
		assertTrue(shown, shown.contains("拓德会员") && shown.contains("普通会员3星"));
	}

	@Test
	public void avatarChangesThroughTheAlbum() throws Exception {
		// The only picture on storage, so the drop-down lists a single folder, "/DCIM", with 1
		// picture.
		writePicture("DCIM/face.png");
		login();
		MyBaseInfoActivity info = launch(MyBaseInfoActivity.class);
		tap(info, R.id.my_basicinfo_avatar_row);
		SelectImgActivity album = openAlbum();
		tap(album, R.id.tv_select_img_folder);
		ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_popup_image_folder);
		// The folder row's text holds the folder name and then the count as "1张".
		assertTrue(text(folders.getAdapter().getView(0, null, folders)).contains("/DCIM\n1张"));
		folders.performItemClick(null, 0, 0);
		pickFirst(album);
		// Delivers the album's result to the profile under request code 2020.
		returnResult(info, album, 2020);
		// The server keeps only the file name, "face.png".
		waitFor(() -> "face.png".equals(user().get("avatar").getAsString()));
	}

	@Test
	public void nicknameChanges() {
		login();
		MyBaseInfoActivity info = launch(MyBaseInfoActivity.class);
		waitFor(() -> text(info.findViewById(android.R.id.content)).contains("拓德会员"));
		tap(info, R.id.my_basicinfo_nickname_row);
		ModifiedNicknameActivity edit = follow(ModifiedNicknameActivity.class);
		// Submitting an empty nickname shows the prompt toast, and the screen stays open.
		tap(edit, R.id.bottom_textview);
		assertEquals("请填写您的昵称", toast());
		type(edit, R.id.input_nickname_edittext, "酒友小王");
		tap(edit, R.id.bottom_textview);
		// The screen finishes only after a successful change.
		waitFor(edit::isFinishing);
		assertEquals("修改昵称成功", toast());
		assertEquals("酒友小王", user().get("nickname").getAsString());
	}

	@Test
	public void addressIsAddedWithItsArea() {
		login();
		ManagerAddressActivity list = openAddresses();
		tap(list, R.id.title_right);
		AddAddressActivity add = follow(AddAddressActivity.class);
		tap(add, R.id.layout_area);
		ManagerChoiceActivity area = follow(ManagerChoiceActivity.class);
		ListView choices = (ListView) area.findViewById(R.id.lv_choice);
		// Choosing position 1 in the area list leads to deliveryDistrict "1" on the saved address.
		choices.performItemClick(null, 1, 1);
		returnResult(add, area, 100);
		type(add, R.id.edt_name, "赵强");
		type(add, R.id.edt_phone, "13700000002");
		type(add, R.id.edt_address, "海淀区学院路1号");
		tap(add, R.id.btn_submit);
		waitFor(add::isFinishing);
		// The new address is looked up by its receiver name.
		JsonObject a = server.state().find("addresses", "receiver", "赵强");
		assertEquals("1", a.get("deliveryDistrict").getAsString());
		assertEquals("1", a.get("uid").getAsString());
	}

	@Test
	public void addressIsEdited() {
		login();
		ManagerAddressActivity list = openAddresses();
		// row(list, 1) is the second address. Its left part opens the edit screen, already filled
		// with its area "六环外".
		row(list, 1).findViewById(R.id.layout_left).performClick();
		AddAddressActivity edit = follow(AddAddressActivity.class);
		assertTrue(text(edit.findViewById(R.id.txt_area)).contains("六环外"));
		type(edit, R.id.edt_address, "顺义区府前街6号");
		tap(edit, R.id.btn_submit);
		waitFor(edit::isFinishing);
		assertEquals("顺义区府前街6号", server.state().byId("addresses", "2").get("deliveryAddr").getAsString());
	}

	@Test
	public void addressIsDeleted() {
		login();
		ManagerAddressActivity list = openAddresses();
		// The right part deletes the address, and the test waits for both the server record and
		// the list row to go.
		row(list, 1).findViewById(R.id.layout_right).performClick();
		waitFor(() -> server.state().byId("addresses", "2") == null);
		waitFor(() -> !text(list.findViewById(R.id.lv_scenic)).contains("李娜"));
		assertEquals("删除地址成功", toast());
	}

	@Test
	public void defaultAddressIsSet() {
		login();
		ManagerAddressActivity list = openAddresses();
		((CheckBox) row(list, 1).findViewById(R.id.list_select_address_ck)).setChecked(true);
		waitFor(() -> "0".equals(server.state().byId("addresses", "2").get("isDefault").getAsString()));
		assertEquals("1", server.state().byId("addresses", "1").get("isDefault").getAsString());
		waitFor(() -> text(row(list, 0)).contains("李娜"));
	}

	@Test
	public void addressIsPickedForACaller() {
		login();
		ManagerAddressActivity list = launch(ManagerAddressActivity.class);
		waitFor(() -> text(list.findViewById(R.id.lv_scenic)).contains("李娜"));
		ListView view = (ListView) list.findViewById(R.id.lv_scenic);
		// Launched directly rather than from the profile, the list returns a picked address.
		// Position 2 is the second address once the refresh header is counted.
		view.performItemClick(null, 2, 2);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		SelectAddress picked = (SelectAddress) shadowOf(list).getResultIntent().getBundleExtra("dates")
				.getSerializable("selectAddress");
		assertEquals("李娜", picked.receiver);
	}

	@Test
	public void loginPasswordChangesWhenTheOldOneMatches() {
		login();
		AccoutManagerActivity account = openAccount();
		tap(account, R.id.setting_modifypwd);
		ModifiedPasswordActivity edit = follow(ModifiedPasswordActivity.class);
		// A wrong old password first gives "原密码错误". Then only the old password is retyped before
		// submitting again.
		type(edit, R.id.old_input_edittext, "654321");
		type(edit, R.id.new_input_edittext, "abc12345");
		type(edit, R.id.confirm_input_edittext, "abc12345");
		tap(edit, R.id.bottom_textview);
		waitFor(() -> "原密码错误".equals(toast()));
		type(edit, R.id.old_input_edittext, "123456");
		tap(edit, R.id.bottom_textview);
		waitFor(edit::isFinishing);
		// The server stores the MD5 of the new password, while the preferences keep it as typed.
		assertEquals(State.md5("abc12345"), user().get("pwd").getAsString());
		assertEquals("abc12345", PrefsUtils.getString("pwd"));
	}

	@Test
	public void realNameIsSubmittedForReview() {
		login();
		AccoutManagerActivity account = openAccount();
		tap(account, R.id.setting_realname);
		RealNameActivity realName = follow(RealNameActivity.class);
		type(realName, R.id.input_name_edittext, "王小明");
		type(realName, R.id.input_id_card_edittext, "11010519491231002X");
		tap(realName, R.id.submit_button);
		waitFor(realName::isFinishing);
		assertEquals("实名认证成功", toast());
		assertEquals("王小明", user().get("realName").getAsString());
		AccoutManagerActivity again = launch(AccoutManagerActivity.class);
		// After submission, the real-name row of a freshly opened account screen shows "审核中".
		waitFor(() -> text(again.findViewById(R.id.setting_realname)).contains("审核中"));
	}

	@Test
	public void qualificationIsSubmittedWithTwoPhotos() throws Exception {
		writePicture("DCIM/licence.png");
		login();
		AccoutManagerActivity account = openAccount();
		tap(account, R.id.setting_aptitude);
		AptitudeActivity aptitude = follow(AptitudeActivity.class);
		tap(aptitude, R.id.title_right);
		follow(AptitudeExplainActivity.class);
		// Each of the two image views opens the picker, and the same picture is picked both times.
		for (int image : new int[] { R.id.img_aptitude_a, R.id.img_aptitude_b }) {
			tap(aptitude, image);
			SelectImgActivity album = openAlbum();
			pickFirst(album);
			returnResult(aptitude, album, 2020);
		}
		type(aptitude, R.id.edt_storename, "王记烟酒店");
		type(aptitude, R.id.edt_storelocation, "朝阳区建国路1号");
		tap(aptitude, R.id.btn_submit_aptitude);
		waitFor(aptitude::isFinishing);
		assertEquals("1", user().get("qualificationStatus").getAsString());
		assertEquals("王记烟酒店", user().get("qualification").getAsString());
		// The two picture names are saved comma-joined in the order the images were filled.
		assertEquals("licence.png,licence.png", user().get("qualificationImgs").getAsString());
	}

	@Test
	public void gesturePasswordIsSetAndConfirmed() {
		login();
		AccoutManagerActivity account = openAccount();
		tap(account, R.id.setting_gesture);
		SetGesturePwdActivity set = follow(SetGesturePwdActivity.class);
		assertTrue(text(set.findViewById(R.id.title_bar)).contains("设置手势密码"));
		swipeMiddleRow(set);
		SetGesturePwdActivity confirm = follow(SetGesturePwdActivity.class);
		assertTrue(text(confirm.findViewById(R.id.title_bar)).contains("确认手势密码"));
		swipeMiddleRow(confirm);
		assertEquals("设置成功", toast());
		// The middle row of dots is saved as "345" under the user's phone number.
		assertEquals("345", PrefsUtils.getString("13800000000"));
	}

	/** My → profile → addresses, the list loaded. */
	private ManagerAddressActivity openAddresses() {
		MyBaseInfoActivity info = launch(MyBaseInfoActivity.class);
		tap(info, R.id.my_basicinfo_address_row);
		ManagerAddressActivity list = follow(ManagerAddressActivity.class);
		waitFor(() -> text(list.findViewById(R.id.lv_scenic)).contains("李娜"));
		return list;
	}

	/** The address list's row at that position (after the refresh header). */
	private static View row(ManagerAddressActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.lv_scenic);
		// position + 1 skips the XListView refresh header at adapter position 0.
		return view.getAdapter().getView(position + 1, null, view);
	}

	/** My → profile → account management, the status rows loaded. */
	private AccoutManagerActivity openAccount() {
		MyBaseInfoActivity info = launch(MyBaseInfoActivity.class);
		tap(info, R.id.my_basicinfo_account_manager_row);
		AccoutManagerActivity account = follow(AccoutManagerActivity.class);
		// "未通过" in the qualification row shows that the account status has loaded.
		waitFor(() -> text(account.findViewById(R.id.setting_aptitude)).contains("未通过"));
		return account;
	}

	private static void writePicture(String name) throws Exception {
		File pic = new File(Environment.getExternalStorageDirectory(), name);
		pic.getParentFile().mkdirs();
		// mkdirs creates the folder first, such as DCIM, for the copy of the placeholder picture.
		Files.copy(Path.of("stubs/placeholder.png"), pic.toPath());
	}

	/** Chooses the album in the picker dialog that is showing. */
	private SelectImgActivity openAlbum() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails unless the newest dialog is the picker dialog.
		assertTrue(dialog instanceof SelectImgDialog);
		dialog.findViewById(R.id.tv_dialog_select_img_album).performClick();
		return follow(SelectImgActivity.class);
	}

	/** Picks the album's first picture and confirms. */
	private void pickFirst(SelectImgActivity album) {
		GridView grid = (GridView) album.findViewById(R.id.gv_select_img);
		// The row for the first picture is built from the grid's adapter, and a click on its
		// select icon makes the pick.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_item_select_img_select).performClick();
		tap(album, R.id.tv_select_img_confirm);
	}

	/** Draws a line through the middle row of the nine dots (the grid fills the view's bottom square). */
	private static void swipeMiddleRow(SetGesturePwdActivity screen) {
		ViewGroup box = (ViewGroup) screen.findViewById(R.id.parent_layout);
		View dots = box.getChildAt(box.getChildCount() - 1);
		dots.requestLayout(); // a second layout pass, as a device makes: the dots are placed from the view's size
		// Runs the pending layout, so getWidth and getHeight hold the laid-out size before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The grid is the square at the bottom of the view, of side width, so its middle row's
		// centre is at height minus half the width. A width of 900 and a height of 1500 give y =
		// 1050.
		float y = dots.getHeight() - dots.getWidth() / 2f;
		dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
		// Moves every 4 pixels from x=1 across the full width, so the drag crosses each of the
		// three dots in that row.
		for (int x = 1; x < dots.getWidth(); x += 4) {
			dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dots.getWidth() - 1, y, 0));
	}
}
