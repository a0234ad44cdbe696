// Server stand-in for the app's backend: the auction market (mall auction/*) and its deposits
// (app auction/*). Tables: auctions (quotePrice the start price, jiajiaRange the step, depositCash
// the deposit, authStatus "0" bidding, endAt), bids {auctionId, uid, mobile, price, time} and
// deposits {uid, auctionId, depositCash, orderNum, addTime}. A won auction's order is an order of
// type "2" with its auctionId; PaymentRoutes pays it through order() here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class AuctionRoutes {
	public static void register(Router r) {
		r.on("/mall/api/auction/getauctionlist", AuctionRoutes::list);
		r.on("/mall/api/auction/getauctiondetail", AuctionRoutes::detail);
		r.on("/mall/api/auction/dealauctionaction", AuctionRoutes::bid);
		r.on("/app/api/auction/auctionPayByWallet", AuctionRoutes::payDeposit);
		r.on("/app/api/auction/auctionalipaysigndata", q -> signDeposit(q, true));
		r.on("/app/api/auction/auctionTenpaySignData", q -> signDeposit(q, false));
	}

	/** Views.auction with quotePrice the current price (the highest bid, else the start price). */
	static JsonObject view(Req q, JsonObject a, String uid) {
		JsonObject o = Views.auction(q.state, a, uid);
		o.add("quotePrice", o.get("dealPrice"));
		return o;
	}

	/** auctionList: the auctions whose product name and number hold info's; adsList: the market banners (ads at position "3"). */
	static JsonObject list(Req q) {
		JsonArray out = new JsonArray();
		for (JsonElement e : q.state.list("auctions")) {
			JsonObject v = view(q, e.getAsJsonObject(), q.uid);
			if (str(v, "productName", "").contains(q.s("productName")) && str(v, "productNo", "").contains(q.s("productNo")))
				out.add(v);
		}
		JsonObject o = new JsonObject();
		o.add("auctionList", Res.page(out, q));
		o.add("adsList", q.state.where("ads", a -> "3".equals(str(a, "position", ""))));
		return Res.ok(o);
	}

	/** auctionMap for info.uid (isDepositCash) and logList: the bids, newest first. */
	static JsonObject detail(Req q) {
		JsonObject a = q.state.byId("auctions", q.s("auctionId"));
		if (a == null) return Res.fail("拍卖不存在");
		JsonArray bids = q.state.where("bids", b -> q.s("auctionId").equals(str(b, "auctionId", ""))), logs = new JsonArray();
		for (int i = bids.size() - 1; i >= 0; i--) {
			JsonObject b = bids.get(i).getAsJsonObject(), l = new JsonObject();
			l.add("quoteTime", b.get("time"));
			l.add("mobile", b.get("mobile"));
			l.add("quotePrice", b.get("price"));
			l.add("auctionId", b.get("auctionId"));
			logs.add(l);
		}
		JsonObject o = new JsonObject();
		o.add("auctionMap", view(q, a, q.s("uid")));
		o.add("logList", logs);
		return Res.ok(o);
	}

	/** The auction of info.auctionId while it takes bids; answers a msg otherwise. */
	static JsonObject bidding(Req q) {
		JsonObject a = q.state.byId("auctions", q.s("auctionId"));
		if (a == null) throw new Res.Answer(Res.fail("拍卖不存在"));
		if (!"0".equals(str(a, "authStatus", "")) || Views.secondsLeft(a) == 0) throw new Res.Answer(Res.fail("拍卖已结束"));
		return a;
	}

	static boolean depositPaid(Req q, String uid) {
		return q.state.where("deposits", d -> uid.equals(str(d, "uid", ""))
				&& q.s("auctionId").equals(str(d, "auctionId", ""))).size() > 0;
	}

	/** One step (jiajiaRange) above the current price, by a user who has paid the deposit. */
	static JsonObject bid(Req q) {
		JsonObject u = q.requireSession(), a = bidding(q);
		String uid = str(u, "id", "");
		if (!depositPaid(q, uid)) return Res.fail("请先缴纳保证金");
		double current = State.dbl(Views.auction(q.state, a, uid), "dealPrice");
		double price = current + State.dbl(a, "jiajiaRange");
		if (price <= current) return Res.fail("出价必须高于当前价");
		JsonObject b = new JsonObject();
		b.addProperty("auctionId", str(a, "id", ""));
		b.addProperty("uid", uid);
		b.add("mobile", u.get("mobile"));
		b.addProperty("price", State.money(price));
		b.addProperty("time", State.time(State.now()));
		q.state.insert("bids", b);
		return Res.ok();
	}

	/** The deposit the session user still owes for info.auctionId; answers a msg when none is due. */
	static JsonObject depositDue(Req q, JsonObject u) {
		JsonObject a = bidding(q);
		if (depositPaid(q, str(u, "id", ""))) throw new Res.Answer(Res.fail("已缴纳保证金"));
		return a;
	}

	/** Pays the deposit from the wallet after the trade password. */
	static JsonObject payDeposit(Req q) {
		JsonObject u = q.requireSession(), a = depositDue(q, u);
		JsonObject bad = WalletRoutes.checkTradePwd(u, q.s("tradePwd"));
		if (bad != null) return bad;
		double cash = State.dbl(a, "depositCash"), remain = State.dbl(u, "remainMoney");
		if (cash > remain + 0.001) return Res.fail("钱包余额不足");
		u.addProperty("remainMoney", State.money(remain - cash));
		JsonObject d = new JsonObject();
		d.addProperty("uid", str(u, "id", ""));
		d.addProperty("auctionId", str(a, "id", ""));
		d.addProperty("depositCash", State.money(cash));
		d.addProperty("addTime", State.time(State.now()));
		q.state.insert("deposits", d).addProperty("orderNum", "BZ" + State.now() + d.get("id").getAsString());
		return Res.ok();
	}

	/** What Alipay (payLink) or WeChat (jsParam) is handed for the deposit; their stand-ins pay nothing. */
	static JsonObject signDeposit(Req q, boolean alipay) {
		JsonObject u = q.requireSession(), a = depositDue(q, u);
		String no = "BZ-" + str(a, "id", "") + "-" + str(u, "id", ""), fee = State.money(State.dbl(a, "depositCash"));
		return alipay ? PaymentRoutes.alipayLink(no, "拍卖保证金", fee) : PaymentRoutes.wechatRequest(no);
	}

	/** PaymentRoutes: the unpaid auction order (type "2") of info.orderId owned by uid, or null. */
	static JsonObject order(Req q, String uid) {
		JsonObject o = q.state.byId("orders", q.s("orderId"));
		return o != null && uid.equals(str(o, "uid", "")) && "2".equals(str(o, "type", ""))
				&& "0".equals(str(o, "status", "")) ? o : null;
	}
}
