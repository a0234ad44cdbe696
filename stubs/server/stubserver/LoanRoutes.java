// Server stand-in for the app's backend: short loans (app/api/shortTermLoan/*). debts are the
// user's borrowings (status "0" open, "1" repaid), loans the user's lending offers (status "0"
// offered, "1" lent); profit = money x interestRate% x cycle/30 days. The loan limit is
// loan.loanMaximum less the user's open debts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.dbl;
import static stubserver.State.money;
import static stubserver.State.str;

public class LoanRoutes {
	static final String P = "/app/api/shortTermLoan/";

	public static void register(Router r) {
		r.on(P + "shortTermLoanIndex", q -> {
			JsonObject o = form(q);
			o.addProperty("loanMaximum", money(limit(q.state, q.uid)));
			return Res.ok(o);
		});
		r.on(P + "myDebtAndLoan", LoanRoutes::debtsAndLoans);
		r.on(P + "applyDebtList", q -> Res.ok("debtPageModel", Res.page(views(debts(q)), q)));
		r.on(P + "applyLoanList", q -> Res.ok("loanPageModel", Res.page(views(loans(q)), q)));
		r.on(P + "applyDebtDetail", q -> {
			JsonObject o = form(q);
			o.add("debtDetail", view(own(q, "debts", "debtId")));
			o.addProperty("remainMoney", str(q.requireSession(), "remainMoney", "0.00"));
			return Res.ok(o);
		});
		r.on(P + "applyLoanDetail", q -> {
			JsonObject o = form(q);
			o.add("loanDetail", view(own(q, "loans", "loanId")));
			return Res.ok(o);
		});
		r.on(P + "applyDebtEdit", q -> Res.ok(form(q)));
		r.on(P + "applyLoanEdit", q -> Res.ok(form(q)));
		r.on(P + "applyDebt", q -> apply(q, "debts"));
		r.on(P + "applyLoan", q -> apply(q, "loans"));
		r.on(P + "loanToDebt", LoanRoutes::repay);
		r.on(P + "debtToLoan", LoanRoutes::lend);
	}

	/** The user's nickname and ranking (the apply forms, the details and the loan tab). */
	static JsonObject form(Req q) {
		JsonObject u = q.requireSession(), o = new JsonObject();
		o.addProperty("nickname", str(u, "nickname", ""));
		o.addProperty("ranking", str(u, "ranking", "0"));
		return o;
	}

	static JsonArray debts(Req q) {
		q.requireSession();
		return q.state.where("debts", d -> q.uid.equals(str(d, "uid", "")) && !"1".equals(str(d, "status", "0")));
	}

	static JsonArray loans(Req q) {
		q.requireSession();
		return q.state.where("loans", l -> q.uid.equals(str(l, "uid", "")));
	}

	static double limit(State s, String uid) {
		double open = 0;
		for (JsonElement d : s.where("debts", d -> uid.equals(str(d, "uid", "")) && !"1".equals(str(d, "status", "0"))))
			open += dbl(d.getAsJsonObject(), "money");
		return Math.max(0, dbl(s.obj("loan"), "loanMaximum") - open);
	}

	/** A debt or loan as the beans read it: Id, interest_rate, start_time, back_time. */
	static JsonObject view(JsonObject r) {
		JsonObject o = Views.snake(r.deepCopy());
		o.addProperty("Id", str(r, "id", ""));
		return o;
	}

	static JsonArray views(JsonArray records) {
		JsonArray out = new JsonArray();
		records.forEach(r -> out.add(view(r.getAsJsonObject())));
		return out;
	}

	/** MyLoan rows: open debts as type "1" (borrowed), loans as type "2" (lent). */
	static JsonObject debtsAndLoans(Req q) {
		JsonArray all = new JsonArray();
		for (JsonElement d : views(debts(q))) {
			d.getAsJsonObject().addProperty("type", "1");
			all.add(d);
		}
		for (JsonElement l : views(loans(q))) {
			l.getAsJsonObject().addProperty("type", "2");
			all.add(l);
		}
		return Res.ok("dataPageModel", Res.page(all, q));
	}

	/** The session user's record of the table whose id info[key] names; else answers a msg. */
	static JsonObject own(Req q, String table, String key) {
		q.requireSession();
		JsonObject r = q.state.byId(table, q.s(key));
		if (r == null || !q.uid.equals(str(r, "uid", ""))) throw new Res.Answer(Res.fail("记录不存在"));
		return r;
	}

	/** info money, interestRate, cycle: a borrowing (within the limit, open at once) or a lending offer (within the balance). */
	static JsonObject apply(Req q, String table) {
		JsonObject u = q.requireSession();
		double m, rate, cycle;
		try {
			m = Double.parseDouble(q.s("money"));
			rate = Double.parseDouble(q.s("interestRate"));
			cycle = Double.parseDouble(q.s("cycle"));
		} catch (NumberFormatException e) {
			return Res.fail("请填写金额、利率和期限");
		}
		if (m <= 0 || rate < 0 || cycle <= 0) return Res.fail("请填写金额、利率和期限");
		boolean debt = table.equals("debts");
		if (debt && m > limit(q.state, q.uid)) return Res.fail("超出可借额度");
		if (!debt && m > dbl(u, "remainMoney")) return Res.fail("余额不足");
		JsonObject r = new JsonObject();
		r.addProperty("uid", q.uid);
		r.addProperty("money", money(m));
		r.addProperty("interestRate", q.s("interestRate"));
		r.addProperty("cycle", q.s("cycle"));
		r.addProperty("profit", money(m * rate / 100 * cycle / 30));
		r.addProperty("status", "0");
		if (debt) start(r);
		q.state.insert(table, r);
		return Res.ok();
	}

	static void start(JsonObject r) {
		long now = State.now();
		r.addProperty("startTime", State.time(now));
		r.addProperty("backTime", State.time(now + (long) dbl(r, "cycle") * 86400));
	}

	/** loanToDebt(debtId): repays an open debt, money and profit, from the balance. */
	static JsonObject repay(Req q) {
		JsonObject d = own(q, "debts", "debtId"), u = q.state.userById(q.uid);
		if ("1".equals(str(d, "status", "0"))) return Res.fail("该借款已还清");
		double due = dbl(d, "money") + dbl(d, "profit");
		if (due > dbl(u, "remainMoney")) return Res.fail("余额不足");
		u.addProperty("remainMoney", money(dbl(u, "remainMoney") - due));
		d.addProperty("status", "1");
		return Res.ok();
	}

	/** debtToLoan(loanId): lends an offered loan: its money leaves the balance and its term starts. */
	static JsonObject lend(Req q) {
		JsonObject l = own(q, "loans", "loanId"), u = q.state.userById(q.uid);
		if ("1".equals(str(l, "status", "0"))) return Res.fail("该笔已出借");
		if (dbl(l, "money") > dbl(u, "remainMoney")) return Res.fail("余额不足");
		u.addProperty("remainMoney", money(dbl(u, "remainMoney") - dbl(l, "money")));
		l.addProperty("status", "1");
		start(l);
		return Res.ok();
	}
}
