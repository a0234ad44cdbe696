/*
 * Drives the short-loan screens end to end against the stub server. Each test logs in, opens a
 * screen, taps or types through it and waits for the asynchronous result. It then checks the
 * screen text, the toast, the intent started next or the records held in server.state(). Expected
 * amounts come from the seed figures in the class comment and from earlier steps of the same test,
 * so changing the seed changes them. List checks count the XListView header and footer as adapter
 * positions, and row() reads a row by building its view from the adapter.
 */
package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.State.str;

import android.content.Intent;
import android.widget.TextView;

import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.ui.my.stock.StockDetailActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.shortLoan.activity.BorrowApplyActivity;
import com.brameria.tuode.ui.shortLoan.activity.LendApplyActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowDetailActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLendDetailActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLendListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLimitActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLoanActivity;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.widget.xlistview.XListView;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Short loans: the loan tab, my debts and loans, my borrowings, the lend and borrow applications,
 * my lending offers and the credit limit. The seed user has one open debt (20000.00), one loan
 * lent and one offered (5000.00), balance 50000.00, limit 100000.00.
 */
public class LoanTest extends AppCase {

	@Test
	public void loanTabShowsTheLimitLeftAndItsRowsAreNotOpenYet() {
		login();
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_short_loan);
		TextView max = (TextView) main.findViewById(R.id.tv_shortLoan_maximum);
		// The shown limit is what the open debt leaves of the credit limit: 100000.00 − 20000.00 =
		// 80000.00. Waiting for it also makes sure the tab's data has arrived before the row is
		// tapped.
		waitFor(() -> "80000.00".equals(max.getText().toString()));
		tap(main, R.id.rl_shortLoan_two);
		// The second row answers with this toast and does not open a screen.
		assertEquals("暂未开放", toast());
	}

	@Test
	public void myLoansListDebtsAndLoansAndOpenTheStock() {
		login();
		MainActivity main = launch(MainActivity.class);
		tap(main, R.id.rb_main_tab_my);
		tap(main, R.id.loan_setting);
		MyLoanActivity loans = follow(MyLoanActivity.class);
		XListView list = (XListView) loans.findViewById(R.id.my_loan_list);
		waitFor(() -> list.getAdapter().getCount() == 5); // header, the debt, two loans, footer
		// Position 1, just below the header, is the open debt; its labels come back separated by
		// line breaks, in this order.
		assertTrue(row(list, 1).contains("贷款金额：\n还款\n借款时间\n2024-06-01"));
		// Position 3 is the second loan, the 5000.00 one, whose action reads 催还款.
		assertTrue(row(list, 3).contains("借出金额：\n催还款") && row(list, 3).contains("¥ 5000.00"));
		// Clicking that loan starts the stock detail, read here from the started intent; the
		// loan's stock id travels as the "stock_id" extra.
		list.performItemClick(null, 3, 0);
		Intent stock = nextStarted();
		assertEquals(StockDetailActivity.class.getName(), stock.getComponent().getClassName());
		assertEquals("2", stock.getExtras().getString("stock_id"));
	}

	@Test
	public void borrowingOpenedFromThePayScreenIsRepaid() {
		login();
		ShoppingPayActivity pay = launch(ShoppingPayActivity.class,
				new Intent().putExtra("money", "1200.00").putExtra("orderId", "1"));
		tap(pay, R.id.borrow_button);
		MyBorrowListActivity borrows = follow(MyBorrowListActivity.class);
		XListView list = (XListView) borrows.findViewById(R.id.xlv_my_borrow);
		waitFor(() -> list.getAdapter().getCount() == 3); // header, the open debt, footer
		String debt = row(list, 1);
		// The message argument prints the whole row text if the amount, rate or term is not found.
		assertTrue(debt, debt.contains("￥20000.00") && debt.contains("0.80%") && debt.contains("30天"));
		list.performItemClick(null, 1, 0);
		MyBorrowDetailActivity detail = follow(MyBorrowDetailActivity.class);
		// Waiting on the amount makes sure the detail has loaded before the balance beside it is
		// read.
		waitFor(() -> text(detail.findViewById(R.id.lv_my_borrowdetail_money)).contains("20000.00"));
		assertTrue(text(detail.findViewById(R.id.lv_my_borrowdetail_remainmoney)).contains("50000.00"));
		tap(detail, R.id.btn_my_borrowdetail_repay);
		waitFor(detail::isFinishing);
		assertEquals("还款成功", toast());
		assertEquals("1", str(server.state().byId("debts", "1"), "status", ""));
		// The repayment takes the debt plus its rate from the balance: 20000.00 + 0.80% of
		// 20000.00 (160.00) = 20160.00, and 50000.00 − 20160.00 = 29840.00.
		assertEquals("29840.00", str(server.state().userById("1"), "remainMoney", ""));
	}

	@Test
	public void lendApplicationFromTheBorrowListRecordsTheOffer() {
		login();
		MyBorrowListActivity borrows = launch(MyBorrowListActivity.class);
		tap(borrows, R.id.tv_my_borrow);
		LendApplyActivity apply = follow(LendApplyActivity.class);
		// The nickname shows once the user's data has loaded; the first submit, with every field
		// empty, only produces the toast and no record.
		waitFor(() -> text(apply.findViewById(R.id.lv_lend_apply_nickname)).contains("拓德会员"));
		tap(apply, R.id.btn_common_submit);
		waitFor(() -> "请填写金额、利率和期限".equals(toast()));
		type(apply, R.id.et_lend_apply_amount, "3000");
		type(apply, R.id.et_lend_apply_name, "1");
		type(apply, R.id.et_lend_apply_period, "20");
		tap(apply, R.id.btn_common_submit);
		waitFor(apply::isFinishing);
		// The seed holds loans "1" and "2", so the new offer gets id "3"; the typed "3000" is
		// stored as "3000.00" with status "0".
		JsonObject offer = server.state().byId("loans", "3");
		assertEquals("1 3000.00 1 20 0", str(offer, "uid", "") + " " + str(offer, "money", "") + " "
				+ str(offer, "interestRate", "") + " " + str(offer, "cycle", "") + " " + str(offer, "status", ""));
		XListView mine = (XListView) launch(MyLoanActivity.class).findViewById(R.id.my_loan_list);
		// My loans now counts six positions, with the new 3000.00 offer at position 4, after the
		// two seed loans.
		waitFor(() -> mine.getAdapter().getCount() == 6 && row(mine, 4).contains("¥ 3000.00"));
	}

	/** Only LoginActivity's "to" 2 opens the lending offers, and no caller sends it. */
	@Test
	public void lendingOffersFromLoginRouteTwoLendAnOffer() {
		// No password wait is needed here; follow() picks up the lending list that the route
		// opens.
		loginTo("2");
		MyLendListActivity lends = follow(MyLendListActivity.class);
		XListView list = (XListView) lends.findViewById(R.id.my_lend_list);
		waitFor(() -> list.getAdapter().getCount() == 4); // header, two loans, footer
		String offer = row(list, 2);
		assertTrue(offer, offer.contains("￥5000.00") && offer.contains("0.50%") && offer.contains("10天"));
		// Position 2 is the offered loan of 5000.00 at 0.50% for 10 days.
		list.performItemClick(null, 2, 0);
		MyLendDetailActivity detail = follow(MyLendDetailActivity.class);
		TextView money = (TextView) detail.findViewById(R.id.tv_my_loandetail_money);
		waitFor(() -> "5000.00".equals(money.getText().toString()));
		tap(detail, R.id.btn_my_loandetail_onlend);
		waitFor(detail::isFinishing);
		assertEquals("放款申请成功", toast());
		JsonObject loan = server.state().byId("loans", "2");
		assertEquals("1", str(loan, "status", ""));
		assertNotNull(str(loan, "backTime", null));
		// Lending the offer takes its amount from the balance: 50000.00 − 5000.00 = 45000.00; the
		// loan also gets status "1" and a backTime.
		assertEquals("45000.00", str(server.state().userById("1"), "remainMoney", ""));
	}

	@Test
	public void borrowApplicationFromTheLendListOpensADebt() {
		login();
		MyLendListActivity lends = launch(MyLendListActivity.class);
		tap(lends, R.id.right);
		BorrowApplyActivity apply = follow(BorrowApplyActivity.class);
		// Waiting for the ranking makes sure the form has loaded before typing.
		waitFor(() -> text(apply.findViewById(R.id.lv_borrow_apply_ranking)).contains("3"));
		type(apply, R.id.et_borrow_apply_amount, "9000");
		type(apply, R.id.et_borrow_apply_name, "1");
		type(apply, R.id.et_borrow_apply_period, "30");
		tap(apply, R.id.btn_common_submit);
		waitFor(apply::isFinishing);
		JsonObject debt = server.state().byId("debts", "2");
		// The seed has debt "1", so the new one is "2"; its profit is 1% of 9000.00 = 90.00, and
		// it starts with status "0".
		assertEquals("1 9000.00 1 30 90.00 0", str(debt, "uid", "") + " " + str(debt, "money", "") + " "
				+ str(debt, "interestRate", "") + " " + str(debt, "cycle", "") + " " + str(debt, "profit", "")
				+ " " + str(debt, "status", ""));
	}

	/** Only LoginActivity's "to" 5 opens the credit limit, and no caller sends it. */
	@Test
	public void creditLimitFromLoginRouteFive() {
		loginTo("5");
		MyLimitActivity limit = follow(MyLimitActivity.class);
		// The whole content view's text is read, so the title is found wherever it sits in the
		// layout.
		assertTrue(text(limit.findViewById(android.R.id.content)).contains("我的授信"));
		tap(limit, R.id.back);
		assertTrue(limit.isFinishing());
	}

	/** The text of the list's row at the position (headers counted), shown or not. */
	private static String row(XListView list, int position) {
		// Passing no recycled view makes the adapter build a fresh row, so rows outside the
		// visible area can be read too; position 0 is the header.
		return text(list.getAdapter().getView(position, null, list));
	}

	/** Logs in on LoginActivity opened with the given "to", as a user with a gesture set. */
	private void loginTo(String to) {
		// A value stored under the phone number stands for a gesture already set, so login goes
		// straight to the screen that "to" selects instead of gesture setup.
		PrefsUtils.putString("13800000000", "1236");
		LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("to", to));
		type(login, R.id.phone_field, "13800000000");
		type(login, R.id.login_pwd_field, "123456");
		tap(login, R.id.login_btn);
	}
}
