// Server stand-in for the app's backend: the user's orders (TourDe order/*). Orders {id, uid,
// orderNo, type ("0" shop, "1" transfer, "2" auction), status ("0" to pay, "1" to evaluate,
// "2" complete, "3" cancelled), money, addTime, items [{productId, amount, pricePerBox,
// deliveryFee}], payTime}. The app shows an order as one product (SelectOrderss): its first item.
// A comment goes into comments {id, productId, uid, nickname, avatar, star, content, postTime}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class OrderRoutes {
	public static void register(Router r) {
		r.on("/TourDe/api/order/selectOrders", OrderRoutes::list);
		r.on("/TourDe/api/order/selectOrderDetail", OrderRoutes::detail);
		r.on("/TourDe/api/order/cancelOrder", OrderRoutes::cancel);
		r.on("/TourDe/api/order/orderProductComment", OrderRoutes::comment);
	}

	/** SelectOrderss / StayPayOrderDetailInfo of an order: its first item's product, the order's money and times. */
	static JsonObject row(State s, JsonObject o) {
		JsonObject item = o.getAsJsonArray("items").get(0).getAsJsonObject(), out = new JsonObject();
		JsonObject p = Views.product(s, s.byId("products", str(item, "productId", null)), null);
		for (String k : new String[] { "product_id", "product_imgs", "product_name", "package_standard", "mer_id",
				"mer_name", "mer_img" })
			out.add(k, p.get(k));
		out.addProperty("price_per_box", str(item, "pricePerBox", "0"));
		out.addProperty("delivery_fee", str(item, "deliveryFee", "0"));
		out.addProperty("amount", str(item, "amount", "0"));
		out.addProperty("order_id", str(o, "id", ""));
		out.addProperty("order_num", str(o, "orderNo", ""));
		out.addProperty("type", str(o, "type", "0"));
		out.addProperty("order_status", str(o, "status", "0"));
		out.addProperty("order_price", str(o, "money", "0"));
		out.addProperty("order_time", str(o, "addTime", ""));
		out.addProperty("pay_time", str(o, "payTime", ""));
		return out;
	}

	/** The session user's order info.orderId; answers a msg when there is none. */
	static JsonObject own(Req q) {
		String uid = str(q.requireSession(), "id", "");
		JsonObject o = q.state.byId("orders", q.s("orderId"));
		if (o == null || !uid.equals(str(o, "uid", ""))) throw new Res.Answer(Res.fail("订单不存在"));
		return o;
	}

	/** orderList: a page of the user's orders of info.status ("-1" all), newest first. */
	static JsonObject list(Req q) {
		String uid = str(q.requireSession(), "id", ""), status = q.s("status", "-1");
		JsonArray all = q.state.where("orders", o -> uid.equals(str(o, "uid", ""))
				&& ("-1".equals(status) || status.equals(str(o, "status", "")))), rows = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--) rows.add(row(q.state, all.get(i).getAsJsonObject()));
		return Res.ok("orderList", Res.page(rows, q));
	}

	static JsonObject detail(Req q) {
		return Res.ok("order", row(q.state, own(q)));
	}

	/** An unpaid order becomes cancelled ("3"). */
	static JsonObject cancel(Req q) {
		JsonObject o = own(q);
		if (!"0".equals(str(o, "status", ""))) return Res.fail("订单已支付，不能取消");
		o.addProperty("status", "3");
		return Res.ok();
	}

	/** Comments a product of a paid order (status "1"): the comment is stored and the order is complete. */
	static JsonObject comment(Req q) {
		JsonObject u = q.requireSession(), o = own(q);
		String productId = q.s("productId");
		boolean bought = false;
		for (JsonElement e : o.getAsJsonArray("items"))
			bought |= productId.equals(str(e.getAsJsonObject(), "productId", ""));
		if (!"1".equals(str(o, "status", "")) || !bought) return Res.fail("该订单不能评价");
		JsonObject c = new JsonObject();
		c.addProperty("productId", productId);
		c.addProperty("uid", str(u, "id", ""));
		c.addProperty("nickname", str(u, "nickname", ""));
		c.addProperty("avatar", str(u, "avatar", ""));
		c.addProperty("star", String.valueOf(Math.round(State.dbl(q.info, "star"))));
		c.addProperty("content", q.s("content"));
		c.addProperty("postTime", State.time(State.now()));
		q.state.insert("comments", c);
		o.addProperty("status", "2");
		return Res.ok();
	}
}
