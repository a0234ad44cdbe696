// Server stand-in for the app's backend: the user's stock (TourDe stock/*), its delivery
// (TourDe delivery/*), storage renewal, and putting stock up for resale (TourDe transfer/*) or for
// auction (TourDe auction/*). Deliveries and renewals are paid through PaymentRoutes (app
// delivery/* and app stock/renewals*) as order kinds "delivery" and "renewal".
// stocks {id, uid, productId, amount, unitPrice, cangKu, inStoreDate, leftDays (below 0: overdue),
// status "0" waiting to enter the warehouse, "1" in store}: boxes sent for delivery, transfer or
// auction leave amount (a cancelled transfer gives them back).
// deliveries {id, uid, orderNum, address (copy), lines [{stockId, productId, amount, unitPrice}],
// fee, couponId, couponAmount, money (due), status "-1" to pay, "0" pay on delivery, "1" paid,
// declare "配送中" / "已签收", addTime, payTime}: fee = freeStandard[address's deliveryDistrict]
// .standard, plus 5 a box over 20.
// renewals {id, uid, stockId, days, money = days x amount x unit price, status "0" to pay,
// "1" paid}: paying adds the days to the stock's leftDays.
// transfers and auctions get records with the seed's fields (they show in the markets).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.dbl;
import static stubserver.State.money;
import static stubserver.State.str;

public class StockRoutes {
	static final String T = "/TourDe/api/";
	/** How long a new transfer or auction stays on the market, in seconds. */
	static final long ON_MARKET = 3 * 86400;

	public static void register(Router r) {
		PaymentRoutes.TYPES.put("delivery", new PaymentRoutes.OrderType((q, uid) -> unpaid(q, "deliveries", uid, "-1"),
				(q, d) -> {
					d.addProperty("status", "1");
					d.addProperty("payTime", State.time(State.now()));
				}));
		PaymentRoutes.TYPES.put("renewal", new PaymentRoutes.OrderType((q, uid) -> unpaid(q, "renewals", uid, "0"),
				(q, n) -> {
					n.addProperty("status", "1");
					JsonObject st = q.state.byId("stocks", str(n, "stockId", null));
					st.addProperty("leftDays", String.valueOf(num(st, "leftDays") + num(n, "days")));
				}));
		r.on(T + "stock/selectStocks", q -> Res.ok("stockList", Res.page(views(q, "stocks", st -> num(st, "amount") > 0), q)));
		r.on(T + "stock/selectStockById", q -> Res.ok("stock", stock(q.state, LoanRoutes.own(q, "stocks", "stock_id"))));
		r.on(T + "stock/dealrenewals", StockRoutes::renew);
		pay(r, "/app/api/stock/renewals", "renewal", "renewalsId");

		r.on(T + "delivery/deliveryInfoForOrder", StockRoutes::deliveryInfo);
		r.on(T + "delivery/insertDeliveryOrderPayAfter", q -> deliver(q, "0"));
		r.on(T + "delivery/insertDeliveryOrder", q -> deliver(q, "-1"));
		r.on(T + "delivery/getMerDeliveryList", q -> Res.ok("deliveryList", Res.page(views(q, "deliveries", d -> true), q)));
		r.on(T + "delivery/getMerDeliveryDetail", q -> {
			JsonObject d = LoanRoutes.own(q, "deliveries", "deliveryId"), o = new JsonObject();
			o.add("deliveryAddress", d.get("address"));
			o.add("deliveryDetail", lines(q.state, d));
			return Res.ok(o);
		});
		r.on(T + "delivery/deliveryConfirmReceipt", q -> {
			JsonObject d = LoanRoutes.own(q, "deliveries", "deliveryId");
			if ("-1".equals(str(d, "status", ""))) return Res.fail("订单未支付");
			d.addProperty("declare", "已签收");
			return Res.ok();
		});
		pay(r, "/app/api/delivery/delivery", "delivery", "orderId");

		r.on(T + "transfer/selectProductForTransfer", q -> Res.ok("product", stock(q.state, LoanRoutes.own(q, "stocks", "stockId"))));
		r.on(T + "transfer/submitTransfer", StockRoutes::submitTransfer);
		r.on(T + "transfer/selectTransfers", q -> Res.ok("transferList", Res.page(views(q, "transfers", t -> true), q)));
		r.on(T + "transfer/selectTransferDetail", q -> Res.ok("transfer", view(q.state, "transfers", LoanRoutes.own(q, "transfers", "transferId"))));
		r.on(T + "transfer/cancelTransfer", q -> {
			JsonObject t = LoanRoutes.own(q, "transfers", "transferId"), st = q.state.byId("stocks", str(t, "stockId", null));
			if (!"0".equals(str(t, "status", "")) && !"1".equals(str(t, "status", ""))) return Res.fail("该转让不能取消");
			st.addProperty("amount", String.valueOf(num(st, "amount") + num(t, "number")));
			t.addProperty("status", "3");
			return Res.ok();
		});
		r.on(T + "transfer/continueTransfer", q -> {
			JsonObject t = LoanRoutes.own(q, "transfers", "transferId");
			if (!"3".equals(str(t, "status", ""))) return Res.fail("该转让不能继续");
			take(q.state.byId("stocks", str(t, "stockId", null)), num(t, "number"));
			t.addProperty("status", "0");
			t.addProperty("endAt", State.now() + ON_MARKET);
			return Res.ok();
		});

		r.on(T + "auction/submitauctiondetail", StockRoutes::submitAuction);
		r.on(T + "auction/selectAuctions", q -> Res.ok("auctionList", Res.page(views(q, "auctions", a -> true), q)));
		r.on(T + "auction/selectAuctionDetail", q -> Res.ok("auction", view(q.state, "auctions", LoanRoutes.own(q, "auctions", "auctionId"))));
	}

	/** The app's wallet, Alipay and WeChat calls (prefix + PayByWallet, AlipaySignData, TenpaySignData) for one kind of order. */
	static void pay(Router r, String prefix, String type, String key) {
		r.on(prefix + "PayByWallet", as(PaymentRoutes::wallet, type, key));
		r.on(prefix + "AlipaySignData", as(PaymentRoutes::alipay, type, key));
		r.on(prefix + "TenpaySignData", as(PaymentRoutes::tenpay, type, key));
	}

	/** PaymentRoutes' handler for the order kind type, whose id the call names under key. */
	static Router.Handler as(Router.Handler h, String type, String key) {
		return q -> {
			q.info.addProperty("typeInteger", type);
			q.info.addProperty("orderId", q.s(key));
			return h.handle(q);
		};
	}

	/** The record of info.orderId when uid owns it and it has the unpaid status, else null. */
	static JsonObject unpaid(Req q, String table, String uid, String status) {
		JsonObject o = q.state.byId(table, q.s("orderId"));
		return o != null && uid.equals(str(o, "uid", "")) && status.equals(str(o, "status", "")) ? o : null;
	}

	static int num(JsonObject o, String field) {
		return (int) dbl(o, field);
	}

	/** The session user's records of the table that pass the test, each in its view. */
	static JsonArray views(Req q, String table, java.util.function.Predicate<JsonObject> test) {
		JsonArray out = new JsonArray();
		for (JsonElement e : WalletRoutes.mine(q, table))
			if (test.test(e.getAsJsonObject())) out.add(view(q.state, table, e.getAsJsonObject()));
		return out;
	}

	static JsonObject view(State s, String table, JsonObject o) {
		switch (table) {
		case "stocks":
			return stock(s, o);
		case "deliveries":
			JsonObject d = head(o);
			d.add("deliveryDetail", lines(s, o));
			return d;
		case "transfers":
			JsonObject t = stock(s, s.byId("stocks", str(o, "stockId", null)));
			t.addProperty("Id", str(o, "id", ""));
			t.addProperty("t_id", str(o, "id", ""));
			t.addProperty("user_id", str(o, "uid", ""));
			t.addProperty("number", str(o, "number", "0"));
			t.addProperty("deal_price", str(o, "dealPrice", "0"));
			t.addProperty("cang_ku", str(o, "cangKu", ""));
			t.addProperty("left_days", str(o, "leftDays", "0"));
			t.addProperty("transfer_status", str(o, "status", "0"));
			t.add("product_unit_price", t.get("price_per_box"));
			t.add("product_subtitle", t.get("product_descp"));
			return t;
		default: // auctions
			JsonObject a = Views.snake(Views.auction(s, o, null));
			a.addProperty("Id", str(o, "id", ""));
			return a;
		}
	}

	/** A stock as SelectStock, StockDetail and TransfersGoodInfo read it: the product and the stock. */
	static JsonObject stock(State s, JsonObject st) {
		JsonObject p = Views.product(s, s.byId("products", str(st, "productId", null)), null), o = new JsonObject();
		for (String k : new String[] { "product_id", "product_imgs", "product_name", "product_no", "package_standard",
				"product_standard", "product_descp", "price_per_box", "mer_id", "mer_name", "mer_img" })
			o.add(k, p.get(k));
		o.addProperty("stock_id", str(st, "id", ""));
		o.addProperty("amount", str(st, "amount", "0"));
		o.addProperty("unit_price", String.valueOf(Math.round(dbl(st, "unitPrice")))); // the renewal popup parses an int
		o.addProperty("cang_ku", str(st, "cangKu", ""));
		o.addProperty("in_store_date", dateTime(str(st, "inStoreDate", "")));
		o.addProperty("left_days", str(st, "leftDays", "0"));
		o.addProperty("stock_status", str(st, "status", "0"));
		o.addProperty("transfer_date", State.time(State.now()));
		return o;
	}

	/** The app shows a date as the part before the first space, so a bare date gets a time. */
	static String dateTime(String d) {
		return d.contains(" ") ? d : d + " 00:00:00";
	}

	/** Answers the app's msg unless the stock is in store, not overdue, and holds n boxes (n at least 1); then takes them. */
	static void take(JsonObject st, int n) {
		String msg = "0".equals(str(st, "status", "")) ? "待入库" : num(st, "leftDays") < 0 ? "您已逾期，请续费"
				: n < 1 || n > num(st, "amount") ? "库存没有更多箱数了" : null;
		if (msg != null) throw new Res.Answer(Res.fail(msg));
		st.addProperty("amount", String.valueOf(num(st, "amount") - n));
	}

	/** dealrenewals(stockId, days): a renewal to pay, of at least the overdue days. */
	static JsonObject renew(Req q) {
		JsonObject st = LoanRoutes.own(q, "stocks", "stockId"), n = new JsonObject(), maps = new JsonObject();
		int days = q.num("days", 0);
		if (days <= 0) return Res.fail("请填写续费天数");
		if (days < -num(st, "leftDays")) return Res.fail("续费天数不应小于逾期天数");
		String m = money((double) days * num(st, "amount") * Math.round(dbl(st, "unitPrice")));
		n.addProperty("uid", q.uid);
		n.addProperty("stockId", str(st, "id", ""));
		n.addProperty("days", String.valueOf(days));
		n.addProperty("money", m);
		n.addProperty("status", "0");
		q.state.insert("renewals", n);
		maps.addProperty("stockId", str(st, "id", ""));
		maps.addProperty("uid", q.uid);
		maps.addProperty("dealrenewalsMoney", m);
		JsonObject o = new JsonObject();
		o.add("maps", maps);
		o.add("renewalsId", n.get("id"));
		return Res.ok(o);
	}

	/** The fee schedule and the user's default address (isDefault "0"). */
	static JsonObject deliveryInfo(Req q) {
		q.requireSession();
		JsonObject o = new JsonObject();
		o.add("freeStandard", q.state.list("freeStandard").deepCopy());
		JsonArray def = q.state.where("addresses", a -> q.uid.equals(str(a, "uid", "")) && "0".equals(str(a, "isDefault", "")));
		if (def.size() > 0) o.add("address", def.get(0));
		return Res.ok(o);
	}

	/** selectStock "stockId-boxes,...", addressId and (to pay now) couponId: a delivery with the given status. */
	static JsonObject deliver(Req q, String status) {
		JsonObject a = AddressRoutes.own(q, q.s("addressId")), d = new JsonObject();
		JsonArray lines = new JsonArray();
		int boxes = 0;
		for (String part : q.s("selectStock").split(",")) {
			String[] idNum = part.split("-");
			JsonObject st = q.state.byId("stocks", idNum[0]);
			if (idNum.length != 2 || st == null || !q.uid.equals(str(st, "uid", ""))) continue;
			JsonObject line = new JsonObject();
			line.addProperty("stockId", idNum[0]);
			line.addProperty("productId", str(st, "productId", ""));
			line.addProperty("amount", idNum[1]);
			line.addProperty("unitPrice", money(dbl(st, "unitPrice")));
			lines.add(line);
			boxes += num(line, "amount");
		}
		if (lines.size() == 0) return Res.fail("请选择商品和添加数量");
		for (JsonElement l : lines) // checks them all before taking any
			take(q.state.byId("stocks", str(l.getAsJsonObject(), "stockId", null)).deepCopy(), num(l.getAsJsonObject(), "amount"));
		JsonObject zone = q.state.list("freeStandard").get(num(a, "deliveryDistrict")).getAsJsonObject();
		double fee = dbl(zone, "standard") + Math.max(0, boxes - 20) * 5, off = 0;
		JsonObject c = q.state.byId("coupons", q.s("couponId"));
		if (!q.s("couponId").isEmpty()) {
			if (c == null || !q.uid.equals(str(c, "uid", "")) || "1".equals(str(c, "isUsed", "")) || fee < dbl(c, "minExpense"))
				return Res.fail("优惠券不可用");
			off = Math.min(fee, dbl(c, "couponValue"));
			c.addProperty("isUsed", "1");
			c.addProperty("useTime", State.time(State.now()));
		}
		for (JsonElement l : lines)
			take(q.state.byId("stocks", str(l.getAsJsonObject(), "stockId", null)), num(l.getAsJsonObject(), "amount"));
		d.addProperty("uid", q.uid);
		d.add("address", a.deepCopy());
		d.add("lines", lines);
		d.addProperty("fee", money(fee));
		d.addProperty("couponId", q.s("couponId"));
		d.addProperty("couponAmount", money(off));
		d.addProperty("money", money(fee - off));
		d.addProperty("status", status);
		d.addProperty("declare", "配送中");
		d.addProperty("addTime", State.time(State.now()));
		q.state.insert("deliveries", d).addProperty("orderNum", "PS" + State.now() + d.get("id").getAsString());
		return Res.ok("deliveryId", d.get("id"));
	}

	/** The delivery's own fields as SelectDistributions and its lines read them. */
	static JsonObject head(JsonObject d) {
		JsonObject o = new JsonObject();
		o.addProperty("order_id", str(d, "id", ""));
		o.addProperty("order_num", str(d, "orderNum", ""));
		o.addProperty("total_delivery_fee", str(d, "fee", "0"));
		o.addProperty("coupon_id", str(d, "couponId", ""));
		o.addProperty("coupon_amount", str(d, "couponAmount", "0"));
		o.addProperty("order_status", str(d, "status", ""));
		o.addProperty("order_declare", str(d, "declare", ""));
		o.addProperty("pay_time", str(d, "payTime", ""));
		return o;
	}

	/** The delivery's lines (Distributionsed, DistributionDetail): the product, boxes and unit price. */
	static JsonArray lines(State s, JsonObject d) {
		JsonArray out = new JsonArray();
		for (JsonElement e : d.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject(), o = head(d);
			JsonObject p = Views.product(s, s.byId("products", str(l, "productId", null)), null);
			for (String k : new String[] { "product_name", "product_imgs", "package_standard" })
				o.add(k, p.get(k));
			o.addProperty("amount", str(l, "amount", "0"));
			o.addProperty("unit_price", str(l, "unitPrice", "0"));
			out.add(o);
		}
		return out;
	}

	/** submitTransfer(stockId, transferPrice for all the boxes, transferNum): the boxes go on the transfer market. */
	static JsonObject submitTransfer(Req q) {
		JsonObject st = LoanRoutes.own(q, "stocks", "stockId"), t = new JsonObject();
		if (dbl(q.info, "transferPrice") <= 0) return Res.fail("请填写转让价");
		take(st, q.num("transferNum", 0));
		t.addProperty("uid", q.uid);
		t.addProperty("stockId", str(st, "id", ""));
		t.addProperty("productId", str(st, "productId", ""));
		t.addProperty("number", q.s("transferNum"));
		t.addProperty("dealPrice", money(dbl(q.info, "transferPrice")));
		t.addProperty("cangKu", str(st, "cangKu", ""));
		t.addProperty("leftDays", str(st, "leftDays", "0"));
		t.addProperty("status", "0");
		t.addProperty("endAt", State.now() + ON_MARKET);
		q.state.insert("transfers", t);
		return Res.ok();
	}

	/** submitauctiondetail(id = stockId, goodNum, authTitle, authDescp): the boxes go up for auction from their unit price. */
	static JsonObject submitAuction(Req q) {
		JsonObject st = LoanRoutes.own(q, "stocks", "id"), a = new JsonObject();
		if (q.s("authTitle").isEmpty()) return Res.fail("请填写标题");
		if (q.s("authDescp").isEmpty()) return Res.fail("请填写商品描述");
		take(st, q.num("goodNum", 0));
		double start = dbl(st, "unitPrice");
		a.addProperty("productId", str(st, "productId", ""));
		a.addProperty("stockId", str(st, "id", ""));
		a.addProperty("uid", q.uid);
		a.addProperty("authTitle", q.s("authTitle"));
		a.addProperty("authDescp", q.s("authDescp"));
		a.addProperty("authQuantity", q.s("goodNum"));
		a.addProperty("quotePrice", money(start));
		a.addProperty("jiajiaRange", money(start / 20));
		a.addProperty("marketPrice", str(q.state.byId("products", str(st, "productId", null)), "perGuidancePrice", money(start)));
		a.addProperty("needBaozhengjin", "0");
		a.addProperty("depositCash", "0.00");
		a.addProperty("cangKu", str(st, "cangKu", ""));
		a.addProperty("authStatus", "0");
		a.addProperty("endAt", State.now() + ON_MARKET);
		q.state.insert("auctions", a);
		return Res.ok();
	}
}
