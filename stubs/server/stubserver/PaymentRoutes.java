// Server stand-in for the app's backend: paying an order (app/api/wallet/*), from the wallet with
// the trade password, or signed for Alipay and WeChat (whose stand-ins answer unpaid, so no order
// is marked paid that way). info.typeInteger names the kind of order ("0" shop, "1" transfer,
// "2" auction) and info.orderId the order; each kind has its entry in TYPES.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import static stubserver.State.str;

public class PaymentRoutes {
	/**
	 * One kind of order: find gives the unpaid order of info.orderId owned by uid, with its
	 * "money", or null; paid records it as paid once the money is taken.
	 */
	public record OrderType(BiFunction<Req, String, JsonObject> find, BiConsumer<Req, JsonObject> paid) {
	}

	/** typeInteger → its kind of order; another kind adds one line here. */
	static final Map<String, OrderType> TYPES = new HashMap<>();
	static {
		TYPES.put("0", new OrderType(PaymentRoutes::shopOrder, PaymentRoutes::shopPaid));
		TYPES.put("1", new OrderType(TransferRoutes::order, TransferRoutes::paid));
		TYPES.put("2", new OrderType(AuctionRoutes::order, PaymentRoutes::shopPaid));
	}

	public static void register(Router r) {
		r.on("/app/api/wallet/remainingMoneyPay", PaymentRoutes::wallet);
		r.on("/app/api/wallet/alipaySignData", PaymentRoutes::alipay);
		r.on("/app/api/wallet/tenpaySignData", PaymentRoutes::tenpay);
	}

	/** Shop orders (CartRoutes.checkout): orders of type "0", status "0" to pay, "1" paid. */
	static JsonObject shopOrder(Req q, String uid) {
		JsonObject o = q.state.byId("orders", q.s("orderId"));
		return o != null && uid.equals(str(o, "uid", "")) && "0".equals(str(o, "type", ""))
				&& "0".equals(str(o, "status", "")) ? o : null;
	}

	static void shopPaid(Req q, JsonObject o) {
		o.addProperty("status", "1");
		o.addProperty("payTime", State.time(State.now()));
	}

	/** The session user's unpaid order the call names; answers a msg when there is none. */
	static JsonObject order(Req q, JsonObject u) {
		OrderType t = TYPES.get(q.s("typeInteger"));
		JsonObject o = t == null ? null : t.find().apply(q, str(u, "id", ""));
		if (o == null) throw new Res.Answer(Res.fail("订单不存在或已支付"));
		return o;
	}

	/** The part of money lent from the loan balance: with isUseDebt "1", up to half of it. */
	static double debt(Req q, JsonObject u, double money) {
		return "1".equals(q.s("isUseDebt")) ? Math.min(State.dbl(u, "remainLoanMoney"), money / 2) : 0;
	}

	/** Checks the trade password and the balance, takes the money (less the debt part) and marks the order paid. */
	static JsonObject wallet(Req q) {
		JsonObject u = q.requireSession(), o = order(q, u);
		if (!Views.hasTradePwd(u) || !str(u, "tradePassword", "").equals(q.s("tradePwd"))) return Res.fail("交易密码错误");
		double money = State.dbl(o, "money"), debt = debt(q, u, money), remain = State.dbl(u, "remainMoney");
		if (money - debt > remain + 0.001) return Res.fail("钱包余额不足");
		u.addProperty("remainMoney", State.money(remain - (money - debt)));
		u.addProperty("remainLoanMoney", State.money(State.dbl(u, "remainLoanMoney") - debt));
		TYPES.get(q.s("typeInteger")).paid().accept(q, o);
		return Res.ok();
	}

	/** The amount the outside payment is asked for: the order's money less the debt part. */
	static String due(Req q, JsonObject u, JsonObject o) {
		double money = State.dbl(o, "money");
		return State.money(money - debt(q, u, money));
	}

	/** payLink: the order-info string handed to Alipay. */
	static JsonObject alipay(Req q) {
		JsonObject u = q.requireSession(), o = order(q, u);
		return alipayLink(q.s("typeInteger") + "-" + q.s("orderId"), "托德联盟订单", due(q, u, o));
	}

	/** The signed Alipay order info for trade number no and fee, as payLink. */
	static JsonObject alipayLink(String no, String subject, String fee) {
		String info = "out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"";
		JsonObject r = new JsonObject();
		r.addProperty("payLink", info + "&sign=\"" + State.md5(info) + "\"&sign_type=\"MD5\"");
		return Res.ok(r);
	}

	/** jsParam: the WeChat pay request as a JSON string, and its partnerId and prepayid. */
	static JsonObject tenpay(Req q) {
		JsonObject u = q.requireSession(), o = order(q, u);
		return wechatRequest("wx" + State.md5(q.s("typeInteger") + "-" + q.s("orderId") + due(q, u, o)).substring(0, 16));
	}

	/** The WeChat pay request for prepay id prepay, as jsParam with its partnerId and prepayid. */
	static JsonObject wechatRequest(String prepay) {
		JsonObject js = new JsonObject();
		js.addProperty("appid", "YOUR_WECHAT_APP_ID");
		js.addProperty("partnerid", "stub");
		js.addProperty("prepayid", prepay);
		js.addProperty("noncestr", State.md5(prepay).substring(0, 16));
		js.addProperty("timestamp", String.valueOf(State.now()));
		js.addProperty("package", "Sign=WXPay");
		js.addProperty("paySign", State.md5(js.toString()).toUpperCase());
		JsonObject r = Res.ok();
		r.addProperty("partnerId", "stub");
		r.addProperty("prepayid", prepay);
		r.addProperty("jsParam", js.toString());
		return r;
	}
}
