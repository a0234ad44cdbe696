// Server stand-in for the app's backend: the wallet (balance and loan balance on the user record),
// trade password (users[].tradePassword, plain), profits, bank cards, auction deposits, withdrawals
// and the signing of recharges (tables profits, banks, bankCards, deposits, withdrawals, recharges).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class WalletRoutes {
	public static void register(Router r) {
		String t = "/TourDe/api/";
		r.on(t + "wallet/selectWallet", WalletRoutes::wallet);
		r.on(t + "profit/getprofitlist", q -> Res.ok("profitlist", Res.page(mine(q, "profits"), q)));
		r.on(t + "profit/getprofitdetail", WalletRoutes::profitDetail);
		r.on(t + "bankcard/getbankcardlist", q -> Res.ok("bankCardList", mine(q, "bankCards")));
		r.on(t + "bankcard/addbankcardym", q -> {
			q.requireSession();
			return Res.ok("bankList", q.state.list("banks").deepCopy());
		});
		r.on(t + "bankcard/sendcapacha", q -> {
			q.state.newCaptcha(str(q.requireSession(), "mobile", ""));
			return Res.ok();
		});
		r.on(t + "bankcard/insertbankcardinfo", WalletRoutes::addCard);
		r.on(t + "cashdeposit/getcashdepositlist", WalletRoutes::deposits);
		r.on(t + "wallet/remainingMoneyWithdraw", WalletRoutes::withdraw);
		r.on(t + "wallet/forgetTradingPasswordCapacha", WalletRoutes::forgetCaptcha);
		r.on(t + "wallet/forgetTradingPasswordCheck", q -> {
			JsonObject u = q.requireSession();
			return captchaOk(q, u) ? Res.ok() : Res.fail("验证码错误");
		});
		r.on(t + "wallet/forgetTradingPasswordEdit", WalletRoutes::resetTradePwd);
		r.on(t + "wallet/updateTradingPassword", WalletRoutes::updateTradePwd);
		r.on("/app/api/wallet/rechargeAlipaySignData", q -> recharge(q, "0", q.s("money")));
		r.on("/app/api/wallet/rechargeTenpaySignData", q -> recharge(q, "1", q.s("money")));
		r.on("/app/api/wallet/getAcpSignData", q -> recharge(q, "2", q.s("totalFee")));
	}

	/** MyWalletResponse.wallet of the session's user: balances and whether a trade password is set. */
	static JsonObject wallet(Req q) {
		JsonObject u = q.requireSession();
		JsonObject w = new JsonObject();
		w.addProperty("id", str(u, "id", ""));
		w.addProperty("uid", str(u, "id", ""));
		w.addProperty("remainMoney", str(u, "remainMoney", "0.00"));
		w.addProperty("remainLoanMoney", str(u, "remainLoanMoney", "0.00"));
		w.addProperty("tradePwd", Views.hasTradePwd(u) ? "1" : "0");
		w.addProperty("updateTime", State.time(State.now()));
		return Res.ok("wallet", w);
	}

	/** The session user's records of a table (copies). */
	static JsonArray mine(Req q, String table) {
		String uid = str(q.requireSession(), "id", "");
		return q.state.where(table, o -> uid.equals(str(o, "uid", ""))).deepCopy();
	}

	/** info.id is the loanId the list row carries. */
	static JsonObject profitDetail(Req q) {
		for (JsonElement e : mine(q, "profits"))
			if (q.s("id").equals(str(e.getAsJsonObject(), "loanId", ""))) return Res.ok("profitMap", e);
		return Res.fail("收益记录不存在");
	}

	/** Binds a card after the captcha sent to the user's mobile; the bank is one of banks. */
	static JsonObject addCard(Req q) {
		JsonObject u = q.requireSession();
		if (!q.state.checkCaptcha(str(u, "mobile", ""), q.s("capacha"))) return Res.fail("验证码错误");
		if (q.state.byId("banks", q.s("bankId")) == null) return Res.fail("请选择银行卡类型");
		JsonObject c = new JsonObject();
		c.addProperty("uid", str(u, "id", ""));
		for (String k : new String[] { "realname", "cardNum", "bankName", "bankId", "idCard" })
			c.addProperty(k, q.s(k));
		c.addProperty("addTime", State.time(State.now()));
		q.state.insert("bankCards", c);
		JsonObject o = Res.ok();
		o.addProperty("msg", "银行卡添加成功");
		return o;
	}

	/** MyBond rows: the deposit with its auction's authStatus (0 bidding, 1 returned, 2 cancelled). */
	static JsonObject deposits(Req q) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : mine(q, "deposits")) {
			JsonObject d = e.getAsJsonObject(), a = q.state.byId("auctions", str(d, "auctionId", null)), o = new JsonObject();
			o.addProperty("depositCash", str(d, "depositCash", str(a, "depositCash", "0.00")));
			o.addProperty("oderNum", str(d, "orderNum", str(d, "id", "")));
			o.addProperty("authStatus", str(a, "authStatus", "0"));
			rows.add(o);
		}
		return Res.ok("cashDepositList", Res.page(rows, q));
	}

	/** info: money, tradePwd, cardId. Checks the trade password, then the balance. */
	static JsonObject withdraw(Req q) {
		JsonObject u = q.requireSession();
		JsonObject bad = checkTradePwd(u, q.s("tradePwd"));
		if (bad != null) return bad;
		double money = amount(q.s("money")), left = State.dbl(u, "remainMoney");
		if (money <= 0) return Res.fail("提现金额有误");
		if (money > left) return Res.fail("余额不足");
		u.addProperty("remainMoney", State.money(left - money));
		JsonObject w = new JsonObject();
		w.addProperty("uid", str(u, "id", ""));
		w.addProperty("money", State.money(money));
		w.addProperty("cardId", q.s("cardId"));
		w.addProperty("addTime", State.time(State.now()));
		q.state.insert("withdrawals", w);
		return Res.ok();
	}

	/** null when pwd is the user's trade password, else the answer to give. */
	static JsonObject checkTradePwd(JsonObject u, String pwd) {
		if (!Views.hasTradePwd(u)) return Res.fail("请先设置交易密码");
		return str(u, "tradePassword", "").equals(pwd) ? null : Res.fail("交易密码错误");
	}

	static double amount(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** info.mobile must be the user's own number; the code goes there. */
	static JsonObject forgetCaptcha(Req q) {
		JsonObject u = q.requireSession();
		if (!str(u, "mobile", "").equals(q.s("mobile"))) return Res.fail("手机号码与账号不符");
		q.state.newCaptcha(q.s("mobile"));
		return Res.ok();
	}

	static boolean captchaOk(Req q, JsonObject u) {
		return str(u, "mobile", "").equals(q.s("mobile")) && q.state.checkCaptcha(q.s("mobile"), q.s("captcha"));
	}

	/** Sets a new trade password with the mobile and captcha checked before. */
	static JsonObject resetTradePwd(Req q) {
		JsonObject u = q.requireSession();
		if (!captchaOk(q, u)) return Res.fail("验证码错误");
		if (!q.s("pwd").matches("\\d{6}")) return Res.fail("交易密码须为6位数字");
		u.addProperty("tradePassword", q.s("pwd"));
		return Res.ok();
	}

	static JsonObject updateTradePwd(Req q) {
		JsonObject u = q.requireSession();
		if (!str(u, "tradePassword", "").equals(q.s("oldPwd"))) return Res.fail("原交易密码错误");
		if (!q.s("newPwd").matches("\\d{6}")) return Res.fail("交易密码须为6位数字");
		u.addProperty("tradePassword", q.s("newPwd"));
		return Res.ok();
	}

	/**
	 * A recharge order (payType 0 Alipay, 1 WeChat, 2 UnionPay), unpaid until a payment notice, which
	 * no stand-in sends; answers what the app hands to that payment SDK.
	 */
	static JsonObject recharge(Req q, String payType, String money) {
		JsonObject u = q.requireSession();
		double m = amount(money);
		if (m <= 0) return Res.fail("充值金额有误");
		JsonObject r = new JsonObject();
		r.addProperty("uid", str(u, "id", ""));
		r.addProperty("money", State.money(m));
		r.addProperty("payType", payType);
		r.addProperty("status", "0");
		r.addProperty("addTime", State.time(State.now()));
		q.state.insert("recharges", r);
		String no = "R" + State.now() + str(r, "id", "");
		r.addProperty("tradeNo", no);
		if ("0".equals(payType)) return PaymentRoutes.alipayLink(no, "钱包充值", State.money(m));
		if ("1".equals(payType)) return PaymentRoutes.wechatRequest(no);
		JsonObject o = new JsonObject();
		o.addProperty("tn", no);
		return Res.ok(o);
	}
}
