// Server stand-in for the app's backend: the classify tab's catalogue (index/typ*) and the cart
// (shoppingcar/*). Cart rows: carts {id, uid, productId, count}; checkout makes an unpaid shop
// order: orders {id, uid, orderNo, type "0", status "0", money, addTime, items [{productId,
// amount, pricePerBox, deliveryFee}]} (prices per box at the time of the order).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.str;

public class CartRoutes {
	public static void register(Router r) {
		r.on("/mall/api/index/typeoftuijianproduct", CartRoutes::recommended);
		r.on("/mall/api/index/typeofproductbyzsales", q -> products(q, "zongSales"));
		r.on("/mall/api/index/typeofproductbyhot", q -> products(q, "monthSales"));
		r.on("/mall/api/index/typeofmerchant", CartRoutes::factories);
		r.on("/mall/api/index/typrofplace", CartRoutes::places);
		r.on("/mall/api/index/typeofproduct", CartRoutes::ofType);
		r.on("/mall/api/shoppingcar/getshoppingcartlist", CartRoutes::cart);
		r.on("/mall/api/shoppingcar/countselectshopping", CartRoutes::bill);
		r.on("/mall/api/shoppingcar/deletshoppingcart", CartRoutes::delete);
		r.on("/mall/api/shoppingcar/clearshopping", CartRoutes::checkout);
	}

	/** A ClasslyResponse: the ad (first at position "2", {} when none) and one list. */
	static JsonObject classly(Req q, String name, JsonElement list) {
		JsonArray ad = q.state.where("ads", a -> "2".equals(str(a, "position", "")));
		JsonObject o = new JsonObject();
		o.add("adsMap", ad.size() > 0 ? ad.get(0) : new JsonObject());
		o.add(name, list);
		return Res.ok(o);
	}

	/** tuijianList: the products recommended under info.tuijian; typeList: the product types. */
	static JsonObject recommended(Req q) {
		String tuijian = q.s("tuijian", "2");
		JsonObject o = classly(q, "tuijianList", Res.page(HomeRoutes.products(q, q.state.where("products",
				p -> Arrays.asList(str(p, "tuijian", "").split(",")).contains(tuijian))), q));
		o.add("typeList", q.state.list("types").deepCopy());
		return o;
	}

	/** productList: the products by the sales counter, most first (zongSales: sales, monthSales: hot). */
	static JsonObject products(Req q, String counter) {
		List<JsonObject> l = new ArrayList<>();
		HomeRoutes.products(q, q.state.list("products")).forEach(p -> l.add(p.getAsJsonObject()));
		l.sort(Comparator.comparingDouble(p -> -State.dbl(p, counter)));
		JsonArray sorted = new JsonArray();
		l.forEach(sorted::add);
		return classly(q, "productList", Res.page(sorted, q));
	}

	/** merchantList: the factories (merType "0"). */
	static JsonObject factories(Req q) {
		JsonArray out = new JsonArray();
		for (JsonElement m : q.state.where("merchants", m -> "0".equals(str(m, "merType", ""))))
			out.add(Views.merchant(q.state, m.getAsJsonObject(), q.uid));
		return classly(q, "merchantList", Res.page(out, q));
	}

	/** listMap: each province that has merchants, with them. */
	static JsonObject places(Req q) {
		JsonArray out = new JsonArray();
		for (JsonElement p : q.state.list("provinces")) {
			String id = str(p.getAsJsonObject(), "id", "");
			JsonArray mers = new JsonArray();
			for (JsonElement m : q.state.where("merchants", m -> id.equals(str(m, "addrId", ""))))
				mers.add(Views.merchant(q.state, m.getAsJsonObject(), q.uid));
			if (mers.size() == 0) continue;
			JsonObject o = new JsonObject();
			o.add("provinceName", p.getAsJsonObject().get("provinceName"));
			o.add("mList", mers);
			out.add(o);
		}
		return classly(q, "listMap", out);
	}

	/** typeProductList: the products of info.typeId. */
	static JsonObject ofType(Req q) {
		String type = q.s("typeId");
		return classly(q, "typeProductList", Res.page(HomeRoutes.products(q,
				q.state.where("products", p -> type.equals(str(p, "typeId", "")))), q));
	}

	/** ShoppingProductBean of a product and a count; freight is the product's delivery fee per box. */
	static JsonObject line(State s, JsonObject p, String id, int count) {
		JsonObject v = Views.product(s, p, null), o = new JsonObject();
		for (String k : new String[] { "productId", "productName", "productNo", "merId", "merName", "productImgs",
				"productWeight", "packageStandard", "productStandard", "merImg", "merType" })
			o.add(k, v.get(k));
		double price = State.dbl(p, "pricePerBox"), fee = State.dbl(p, "deliveryFee");
		o.addProperty("id", id);
		o.addProperty("productNum", String.valueOf(count));
		o.addProperty("productPrice", State.money(price));
		o.addProperty("freight", State.money(fee));
		o.addProperty("countProductMoney", State.money(count * price));
		o.addProperty("countProductPrice", State.money(count * (price + fee)));
		return o;
	}

	/** shoppingCarList: the session user's cart rows. */
	static JsonObject cart(Req q) {
		String uid = str(q.requireSession(), "id", "");
		JsonArray out = new JsonArray();
		for (JsonElement e : q.state.where("carts", c -> uid.equals(str(c, "uid", "")))) {
			JsonObject c = e.getAsJsonObject(), p = q.state.byId("products", str(c, "productId", null));
			if (p != null) out.add(line(q.state, p, str(c, "id", ""), c.get("count").getAsInt()));
		}
		return Res.ok("shoppingCarList", Res.page(out, q));
	}

	/** The lines of info[key] ({productId, productNum}) with their sums, or null when one is not a product. */
	static JsonObject lines(Req q, String key) {
		JsonArray list = new JsonArray();
		double goods = 0, fees = 0;
		if (q.info.get(key) instanceof JsonArray a)
			for (JsonElement e : a) {
				JsonObject p = q.state.byId("products", str(e.getAsJsonObject(), "productId", null));
				int n = (int) State.dbl(e.getAsJsonObject(), "productNum");
				if (p == null || n < 1) return null;
				JsonObject l = line(q.state, p, "", n);
				goods += State.dbl(l, "countProductMoney");
				fees += n * State.dbl(l, "freight");
				list.add(l);
			}
		JsonObject bill = new JsonObject();
		bill.addProperty("sumproductPrices", State.money(goods));
		bill.addProperty("sumfreights", State.money(fees));
		bill.addProperty("sumMoneys", State.money(goods + fees));
		bill.add("listMap", list);
		return bill;
	}

	/** selectshoppingmap: the bill of info.orderlist. */
	static JsonObject bill(Req q) {
		q.requireSession();
		JsonObject bill = lines(q, "orderlist");
		if (bill == null || bill.getAsJsonArray("listMap").size() == 0) return Res.fail("请选择商品");
		return Res.ok("selectshoppingmap", bill);
	}

	/** Removes the session user's cart rows of the products in info.shoppingcart. */
	static JsonObject delete(Req q) {
		String uid = str(q.requireSession(), "id", "");
		if (q.info.get("shoppingcart") instanceof JsonArray a)
			for (JsonElement e : a) removeFromCart(q.state, uid, str(e.getAsJsonObject(), "productId", ""));
		return Res.ok();
	}

	static void removeFromCart(State s, String uid, String productId) {
		JsonArray carts = s.list("carts");
		for (int i = carts.size() - 1; i >= 0; i--) {
			JsonObject c = carts.get(i).getAsJsonObject();
			if (uid.equals(str(c, "uid", "")) && productId.equals(str(c, "productId", ""))) carts.remove(i);
		}
	}

	/** Makes the unpaid shop order of info.orderlist, takes its lines out of the cart; map: orderId and sums. */
	static JsonObject checkout(Req q) {
		JsonObject u = q.requireSession();
		String uid = str(u, "id", "");
		JsonObject bill = lines(q, "orderlist");
		if (bill == null || bill.getAsJsonArray("listMap").size() == 0) return Res.fail("请选择商品");
		JsonArray items = new JsonArray();
		for (JsonElement e : bill.getAsJsonArray("listMap")) {
			JsonObject l = e.getAsJsonObject(), item = new JsonObject();
			item.add("productId", l.get("productId"));
			item.addProperty("amount", l.get("productNum").getAsInt());
			item.add("pricePerBox", l.get("productPrice"));
			item.add("deliveryFee", l.get("freight"));
			items.add(item);
			removeFromCart(q.state, uid, str(l, "productId", ""));
		}
		long now = State.now();
		JsonObject order = new JsonObject();
		order.addProperty("uid", uid);
		order.addProperty("type", "0");
		order.addProperty("status", "0");
		order.add("money", bill.get("sumMoneys"));
		order.addProperty("addTime", State.time(now));
		order.add("items", items);
		q.state.insert("orders", order).addProperty("orderNo", "S" + now + order.get("id").getAsString());
		JsonObject map = new JsonObject();
		map.add("orderId", order.get("id"));
		map.add("sumMoneys", bill.get("sumMoneys"));
		map.addProperty("remainMoney", str(u, "remainMoney", "0.00"));
		map.addProperty("remainLoanMoney", str(u, "remainLoanMoney", "0.00"));
		return Res.ok("map", map);
	}
}
