/*
 * Exercises MyWalletActivity and the screens its grid opens, against the server state for user 1,
 * seeded with a balance of 50000.00 and the trade password 112233. The tests use the grid items
 * this way: 0 profits, 1 bank cards, 2 trade password, 3 deposits, 4 recharge and 5 withdraw.
 * Money is checked on the server: a withdrawal lowers remainMoney when the balance covers it and
 * the password matches, and recharges here stay unpaid. keypad turns digits into grid positions
 * for the password screens, and withdraw replays the withdraw keypad to try a password and returns
 * the toast it ends with.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.my.wallet.AddBankCardActivity;
import com.brameria.tuode.ui.my.wallet.BankCardTypeActivity;
import com.brameria.tuode.ui.my.wallet.CashActivity;
import com.brameria.tuode.ui.my.wallet.MyBankCardActivity;
import com.brameria.tuode.ui.my.wallet.MyBondActivity;
import com.brameria.tuode.ui.my.wallet.MyProfitActivity;
import com.brameria.tuode.ui.my.wallet.MyWalletActivity;
import com.brameria.tuode.ui.my.wallet.ProfitDetailActivity;
import com.brameria.tuode.ui.my.wallet.RechargeActivity;
import com.brameria.tuode.ui.my.wallet.VerifyPwdActivityC;
import com.brameria.tuode.ui.my.wallet.tradePwd.TradePwdManagerActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd.TradePasswordFix;
import com.brameria.tuode.ui.pay.RecharPayActivity;
import com.google.gson.JsonObject;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance, profits, bank cards, deposits, recharge, withdraw and the trade password. */
public class WalletTest extends AppCase {

	@Test
	public void walletShowsBalanceAndItsScreens() {
		MyWalletActivity wallet = openWallet();
		String shown = text(wallet.getWindow().getDecorView());
		assertTrue(shown, shown.contains("¥ 50000.00"));
		assertTrue(shown, shown.contains("我的收益") && shown.contains("提现"));
	}

	@Test
	public void profitListOpensItsDetail() {
		MyProfitActivity list = open(openWallet(), 0, MyProfitActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		waitFor(() -> text(rows).contains("￥30.00"));
		rows.performItemClick(null, 1, 1); // row 0 under the pull header
		ProfitDetailActivity detail = follow(ProfitDetailActivity.class);
		waitFor(() -> text(detail.getWindow().getDecorView()).contains("0.60%"));
		assertTrue(text(detail.getWindow().getDecorView()).contains("¥ 10000.00"));
	}

	@Test
	public void addBankCardWithTheSmsCode() {
		MyBankCardActivity cards = open(openWallet(), 1, MyBankCardActivity.class);
		ListView rows = (ListView) cards.findViewById(R.id.lv_my_bank_card);
		waitFor(() -> text(rows).contains("6222020200001234"));
		tap(cards, R.id.lyt_my_bank_card_add_card);
		AddBankCardActivity add = follow(AddBankCardActivity.class);
		tap(add, R.id.lyt_add_card_type);
		Intent pick = nextStarted();
		// Robolectric only records started intents, so the type picker is launched from the
		// captured intent.
		BankCardTypeActivity types = launch(BankCardTypeActivity.class, pick);
		ListView banks = (ListView) types.findViewById(R.id.lv_bank_card_type);
		waitFor(() -> text(banks).contains("中国建设银行"));
		banks.performItemClick(null, 1, 1);
		// The picker's result is handed back to AddBankCardActivity by hand.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		type(add, R.id.edt_add_card_name, "王小明");
		type(add, R.id.edt_add_card_num, "6217000000005678");
		type(add, R.id.edt_add_card_id_card, "11010519491231002X");
		tap(add, R.id.btn_send_code);
		// The server records the SMS code it sent to the number, and the test reads it back.
		waitFor(() -> server.state().lastCaptcha("13800000000") != null);
		// A wrong code first, so the server's refusal is seen before the right one.
		type(add, R.id.edt_add_card_fuckingcode, "x");
		tap(add, R.id.btn_add_card_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		type(add, R.id.edt_add_card_fuckingcode, server.state().lastCaptcha("13800000000"));
		tap(add, R.id.btn_add_card_submit);
		waitFor(add::isFinishing);
		assertEquals("银行卡添加成功", toast());
		// The card is stored as id 2 after seeded card 1, with the bank picked at list position 1.
		JsonObject card = server.state().byId("bankCards", "2");
		assertEquals("中国建设银行", card.get("bankName").getAsString());
		assertEquals("2", card.get("bankId").getAsString());
		MyBankCardActivity again = launch(MyBankCardActivity.class);
		ListView rows2 = (ListView) again.findViewById(R.id.lv_my_bank_card);
		waitFor(() -> text(rows2).contains("6217000000005678"));
	}

	@Test
	public void depositListShowsTheAuctionDeposits() {
		MyBondActivity bonds = open(openWallet(), 3, MyBondActivity.class);
		waitFor(() -> text(bonds.findViewById(R.id.lv_my_bond)).contains("BZ202406010001"));
		String shown = text(bonds.findViewById(R.id.lv_my_bond));
		assertTrue(shown, shown.contains("¥ 200.00") && shown.contains("已返回"));
	}

	@Test
	public void rechargeIsSignedByTheServerAndStaysUnpaid() {
		RechargeActivity recharge = open(openWallet(), 4, RechargeActivity.class);
		type(recharge, R.id.et_amount, "100");
		tap(recharge, R.id.btn_next);
		RecharPayActivity pay = follow(RecharPayActivity.class);
		ListView options = (ListView) pay.findViewById(R.id.optionList);
		waitFor(() -> text(pay.getWindow().getDecorView()).contains("¥50000.00"));
		assertTrue(text(pay.getWindow().getDecorView()).contains("¥100.00"));

		// The SDK answers unpaid, yet its order string carries total_fee 100.00.
		options.getChildAt(0).findViewById(R.id.rl_container).performClick(); // Alipay
		tap(pay, R.id.pay_button);
		waitFor(() -> "支付失败".equals(toast()));
		assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("total_fee=\"100.00\""));

		// The Alipay attempt made recharge 1, so UnionPay's is recharge 2, and its trade number
		// must reach the UnionPay call.
		options.getChildAt(2).findViewById(R.id.rl_container).performClick(); // UnionPay
		tap(pay, R.id.pay_button);
		waitFor(() -> server.state().list("recharges").size() == 2);
		waitFor(() -> server.state().byId("recharges", "2").get("tradeNo").getAsString().equals(UPPayAssistEx.lastTn));

		// This attempt ends at a toast before any payment starts.
		options.getChildAt(1).findViewById(R.id.rl_container).performClick(); // WeChat, not installed
		tap(pay, R.id.pay_button);
		assertEquals("对不起，请先安装微信客户端", toast());
		// No attempt marks recharge 1 paid or changes the balance.
		assertEquals("0", server.state().byId("recharges", "1").get("status").getAsString());
		assertEquals("50000.00", user().get("remainMoney").getAsString());
	}

	@Test
	public void withdrawToAChosenCardWithTheTradePassword() {
		CashActivity cash = open(openWallet(), 5, CashActivity.class);
		tap(cash, R.id.lyt_cash_bank_card);
		Intent pick = nextStarted();
		MyBankCardActivity cards = launch(MyBankCardActivity.class, pick);
		ListView rows = (ListView) cards.findViewById(R.id.lv_my_bank_card);
		waitFor(() -> rows.getAdapter() != null);
		// Row 0 is seeded card 1, shown as its bank name with the last four digits.
		rows.performItemClick(null, 0, 0);
		shadowOf(cash).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
		assertTrue(text(cash.getWindow().getDecorView()).contains("中国工商银行（1234）"));
		// 60000 is above the 50000.00 balance, so even the right password ends in a refusal and no
		// change.
		type(cash, R.id.edt_cash_money, "60000");
		tap(cash, R.id.btn_withdraw_submit);
		VerifyPwdActivityC verify = follow(VerifyPwdActivityC.class);
		keypad(verify, R.id.verifypwd_keyboard, "112233");
		waitFor(() -> "余额不足".equals(toast()));
		assertEquals("50000.00", user().get("remainMoney").getAsString());

		// with the amount the balance allows, only the right trade password pays out
		assertEquals("交易密码错误", withdraw("1000", "112200"));
		assertEquals("提现成功", withdraw("1000", "112233"));
		// 50000 - 1000 = 49000, and the withdrawal row records card 1.
		assertEquals("49000.00", user().get("remainMoney").getAsString());
		assertEquals("1", server.state().byId("withdrawals", "1").get("cardId").getAsString());
	}

	@Test
	public void setATradePasswordWithTheSmsCode() {
		// With user 1's trade password blanked, grid item 2 opens ForgetAndSetPwdActivity; once a
		// password is set, the same item opens TradePwdManagerActivity.
		server.state().userById("1").addProperty("tradePassword", "");
		MyWalletActivity wallet = openWallet();
		ForgetAndSetPwdActivity form = open(wallet, 2, ForgetAndSetPwdActivity.class);
		type(form, R.id.modify_mobile, "13800000000");
		tap(form, R.id.send_code_btn);
		waitFor(() -> server.state().lastCaptcha("13800000000") != null);
		type(form, R.id.modify_code, server.state().lastCaptcha("13800000000"));
		tap(form, R.id.submit_btn);
		// The new password is typed on two keypad screens, and a full entry on the first moves on
		// to the second.
		Activity first = follow(com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.SetNewActivity.class);
		keypad(first, R.id.dynamic_password_keypad_grid, "135790");
		Activity again = follow(com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.VerifyNewPwdActivity.class);
		keypad(again, R.id.dynamic_password_keypad_grid, "135790");
		tap(again, R.id.submit_btn);
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的密码设置成功！"));
		assertEquals("135790", user().get("tradePassword").getAsString());
		// The new password works at once for a withdrawal.
		assertEquals("提现成功", withdraw("10", "135790"));
		open(wallet, 2, TradePwdManagerActivity.class); // set now: the item manages it
	}

	@Test
	public void changeTheTradePasswordThenOnlyTheNewOnePays() {
		MyWalletActivity wallet = openWallet();
		TradePwdManagerActivity manager = open(wallet, 2, TradePwdManagerActivity.class);
		tap(manager, R.id.modify_pwd_item);
		// The old password unlocks the change; the new one is then typed and confirmed on the next
		// two screens.
		keypad(follow(TradePasswordFix.class), R.id.key_pad, "112233");
		keypad(follow(com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd.SetNewActivity.class), R.id.key_pad, "654321");
		Activity confirm = follow(com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd.VerifyNewPwdActivity.class);
		keypad(confirm, R.id.key_pad, "654321");
		tap(confirm, R.id.bt_confirm);
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的密码修改成功！"));
		assertEquals("654321", user().get("tradePassword").getAsString());
		assertEquals("交易密码错误", withdraw("10", "112233"));
		assertEquals("提现成功", withdraw("10", "654321"));
	}

	private JsonObject user() {
		return server.state().userById("1");
	}

	/** Logs in and opens the wallet from the My tab. */
	private MyWalletActivity openWallet() {
		login();
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_my);
		// Empties the queue of started intents, so the follow below reads the wallet's intent and
		// not one the My tab started.
		while (nextStarted() != null) {
		}
		tap(main, R.id.wallet_setting);
		MyWalletActivity wallet = follow(MyWalletActivity.class);
		// The balance comes from the server, so the wallet is returned only once it shows.
		waitFor(() -> text(wallet.getWindow().getDecorView()).contains("¥ 50000.00"));
		return wallet;
	}

	/** Taps the wallet grid's item and follows the screen it opens. */
	private <T extends Activity> T open(MyWalletActivity wallet, int item, Class<T> type) {
		AdapterView<?> grid = (AdapterView<?>) wallet.findViewById(R.id.gridView);
		grid.performItemClick(null, item, item);
		return follow(type);
	}

	/** Types digits on a screen's keypad grid (keys 1-9 at 0-8, 0 at 10). */
	private void keypad(Activity screen, int gridId, String digits) {
		AdapterView<?> grid = (AdapterView<?>) screen.findViewById(gridId);
		for (char c : digits.toCharArray()) {
			// '1' maps to 0 and '9' to 8, while '0' maps to 10, so "112233" presses 0, 0, 1, 1, 2,
			// 2.
			int position = c == '0' ? 10 : c - '1';
			grid.performItemClick(null, position, position);
		}
	}

	/** The withdraw keypad as CashActivity opens it for card 1; returns the toast it ends with. */
	private String withdraw(String money, String pwd) {
		Bundle b = new Bundle();
		b.putString("money", money);
		b.putString("bankId", "1");
		// Launched straight with the extras CashActivity passes, skipping the cash form.
		VerifyPwdActivityC verify = launch(VerifyPwdActivityC.class, new Intent().putExtras(b));
		// The count is read before typing, so the wait ends on a new toast, not on an earlier one
		// with the same text.
		int shown = ShadowToast.shownToastCount();
		keypad(verify, R.id.verifypwd_keyboard, pwd);
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toast();
	}
}
