// Server stand-in for the app's backend: products, comments, merchants, follows, search and adding
// to the cart (the other cart endpoints are CartRoutes').
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.State.str;

public class ProductRoutes {
	public static void register(Router r) {
		String m = "/mall/api/";
		r.on(m + "product/getgoodsall", ProductRoutes::goodsAll);
		r.on(m + "product/getgoodsonly", ProductRoutes::goodsOnly);
		r.on(m + "product/getgoodsdetail", q -> Res.ok("product", Views.product(q.state, product(q, q.s("id")), q.s("uid"))));
		r.on(m + "product/getgoodscomment", ProductRoutes::comments);
		r.on(m + "merchant/getmerchantlist", ProductRoutes::merchants);
		r.on(m + "merchant/getmerchantdetail", ProductRoutes::merchant);
		r.on(m + "attentionproduct/confirmattention", q -> followProduct(q, true));
		r.on(m + "attentionproduct/cancleattention", q -> followProduct(q, false));
		r.on(m + "attentionmerchant/confirmattentionmerchant", q -> followMerchant(q, true));
		r.on(m + "attentionmerchant/cancleattentionmerchant", q -> followMerchant(q, false));
		r.on(m + "shoppingcar/addshoppingcart", ProductRoutes::addToCart);
		r.on(m + "index/searchword", ProductRoutes::search);
		r.on(m + "searchRecord/searchSortSearchRecord", ProductRoutes::searchRecords);
	}

	/** A product on sale by id, or the answer "商品不存在". */
	static JsonObject product(Req q, String id) {
		JsonObject p = q.state.byId("products", id);
		if (p == null || !"1".equals(str(p, "status", "1"))) throw new Res.Answer(Res.fail("商品不存在"));
		return p;
	}

	/** Views of the products on sale that pass the test, for info.uid. */
	static JsonArray products(Req q, Predicate<JsonObject> test) {
		JsonArray out = new JsonArray();
		for (JsonElement p : q.state.where("products", p -> "1".equals(str(p, "status", "1")) && test.test(p)))
			out.add(Views.product(q.state, p.getAsJsonObject(), q.s("uid")));
		return out;
	}

	/** The items by a numeric field, ascending, or descending when the flag ends in "desc". */
	static JsonArray sort(JsonArray items, String field, String flag) {
		List<JsonObject> l = new ArrayList<>();
		items.forEach(e -> l.add(e.getAsJsonObject()));
		Comparator<JsonObject> c = Comparator.comparingDouble(o -> State.dbl(o, field));
		l.sort(flag.endsWith("desc") ? c.reversed() : c);
		JsonArray out = new JsonArray();
		l.forEach(out::add);
		return out;
	}

	/** goodsLists: products of info.typeId (all when empty), sorted by info.flag; typeList: the categories. */
	static JsonObject goodsAll(Req q) {
		String type = q.s("typeId"), flag = q.s("flag").trim();
		JsonArray items = products(q, p -> type.isEmpty() || type.equals(str(p, "typeId", "")));
		if (flag.startsWith("saleprice")) items = sort(items, "salePrice", flag);
		else if (flag.startsWith("sales")) items = sort(items, "zongSales", flag);
		JsonObject o = new JsonObject();
		o.add("goodsLists", Res.page(items, q));
		o.add("typeList", q.state.list("types").deepCopy());
		return Res.ok(o);
	}

	/** The product, its comment count and latest comments; a logged-in user's visit is recorded. */
	static JsonObject goodsOnly(Req q) {
		String id = q.s("productId"), uid = q.s("uid");
		JsonObject p = Views.product(q.state, product(q, id), uid), o = new JsonObject(), count = new JsonObject();
		JsonArray comments = q.state.where("comments", c -> id.equals(str(c, "productId", ""))), latest = new JsonArray();
		for (int i = comments.size() - 1; i >= 0 && latest.size() < 3; i--) latest.add(comments.get(i));
		count.addProperty("countAll", String.valueOf(comments.size()));
		o.add("product", p);
		o.add("countComment", count);
		o.add("commentList", latest);
		if (q.state.userById(uid) != null) {
			JsonObject v = null;
			for (JsonElement e : q.state.where("visits", e -> uid.equals(str(e, "uid", "")) && id.equals(str(e, "productId", ""))))
				v = e.getAsJsonObject();
			if (v == null) {
				v = new JsonObject();
				v.addProperty("uid", uid);
				v.addProperty("productId", id);
				q.state.list("visits").add(v);
			}
			v.addProperty("time", State.time(State.now()));
		}
		return Res.ok(o);
	}

	/** info.star: "" all, "4" good (4-5 stars), "3" middling (3), "2" bad (1-2); with the counts of each. */
	static JsonObject comments(Req q) {
		String id = q.s("id"), star = q.s("star");
		JsonArray all = q.state.where("comments", c -> id.equals(str(c, "productId", ""))), shown = new JsonArray();
		int[] counts = new int[5];
		for (JsonElement e : all) {
			String band = band(e.getAsJsonObject());
			counts[Integer.parseInt(band)]++;
			if (star.isEmpty() || star.equals(band)) shown.add(e);
		}
		JsonObject o = new JsonObject(), stars = new JsonObject();
		stars.addProperty("countAll", String.valueOf(all.size()));
		for (int b = 2; b <= 4; b++) stars.addProperty("countStar" + b, String.valueOf(counts[b]));
		o.add("commentlist", Res.page(shown, q));
		o.add("countCommentAll", stars);
		return Res.ok(o);
	}

	static String band(JsonObject comment) {
		double s = State.dbl(comment, "star");
		return s >= 4 ? "4" : s >= 3 ? "3" : "2";
	}

	/** merchantlist: merchants of info.addrId (all when absent), sorted by info.flag; apList: the regions. */
	static JsonObject merchants(Req q) {
		String addr = q.s("addrId"), flag = q.s("flag").trim();
		JsonArray items = new JsonArray();
		for (JsonElement m : q.state.where("merchants", m -> addr.isEmpty() || addr.equals(str(m, "addrId", ""))))
			items.add(Views.merchant(q.state, m.getAsJsonObject(), q.s("uid")));
		if (flag.startsWith("monthsales")) items = sort(items, "monthSales", flag);
		else if (flag.startsWith("sales")) items = sort(items, "zongSales", flag);
		JsonObject o = new JsonObject();
		o.add("merchantlist", Res.page(items, q));
		o.add("apList", q.state.list("provinces").deepCopy());
		return Res.ok(o);
	}

	/** merchantMap: the merchant (info.id); productList: a page of its products. */
	static JsonObject merchant(Req q) {
		String id = q.s("id");
		JsonObject m = q.state.byId("merchants", id);
		if (m == null) return Res.fail("商家不存在");
		JsonObject o = new JsonObject();
		o.add("merchantMap", Views.merchant(q.state, m, q.s("uid")));
		o.add("productList", Res.page(products(q, p -> id.equals(str(p, "merId", ""))), q));
		return Res.ok(o);
	}

	/** Unsigned: info.uid must hold a session. */
	static JsonObject followProduct(Req q, boolean on) {
		String uid = q.s("uid");
		if (q.state.token(uid) == null) return Res.needLogin();
		follow(q.state, "productFollows", "productId", uid, str(product(q, q.s("productId")), "id", ""), on);
		return Res.ok();
	}

	static JsonObject followMerchant(Req q, boolean on) {
		String uid = str(q.requireSession(), "id", ""), id = q.s("merchantId");
		if (q.state.byId("merchants", id) == null) return Res.fail("商家不存在");
		follow(q.state, "merchantFollows", "merchantId", uid, id, on);
		return Res.ok();
	}

	/** Drops uid's record of the id; when on, adds a fresh one {uid, field: id, time}. */
	static void follow(State s, String table, String field, String uid, String id, boolean on) {
		JsonArray rows = s.list(table);
		for (int i = rows.size() - 1; i >= 0; i--) {
			JsonObject f = rows.get(i).getAsJsonObject();
			if (uid.equals(str(f, "uid", "")) && id.equals(str(f, field, ""))) rows.remove(i);
		}
		if (on) {
			JsonObject f = new JsonObject();
			f.addProperty("uid", uid);
			f.addProperty(field, id);
			f.addProperty("time", State.time(State.now()));
			rows.add(f);
		}
	}

	/** The session user's cart line of the product grows by info.productNum (a new line when none). */
	static JsonObject addToCart(Req q) {
		String uid = str(q.requireSession(), "id", ""), id = str(product(q, q.s("productId")), "id", "");
		int n = q.num("productNum", 0);
		if (n < 1) return Res.fail("请添加商品数量");
		JsonArray lines = q.state.where("carts", c -> uid.equals(str(c, "uid", "")) && id.equals(str(c, "productId", "")));
		if (lines.size() > 0) {
			JsonObject line = lines.get(0).getAsJsonObject();
			line.addProperty("count", line.get("count").getAsInt() + n);
		} else {
			JsonObject line = new JsonObject();
			line.addProperty("uid", uid);
			line.addProperty("productId", id);
			line.addProperty("count", n);
			q.state.insert("carts", line);
		}
		return Res.ok();
	}

	/** searchList: products whose name, merchant or category holds info.word; the search is recorded. */
	static JsonObject search(Req q) {
		String word = q.s("word").trim();
		JsonObject rec = new JsonObject();
		rec.addProperty("uid", q.s("uid"));
		rec.addProperty("type", q.s("type"));
		rec.addProperty("word", word);
		rec.addProperty("time", State.time(State.now()));
		q.state.list("searchRecords").add(rec);
		JsonArray found = new JsonArray();
		for (JsonElement e : products(q, p -> true)) {
			JsonObject p = e.getAsJsonObject();
			if (!word.isEmpty() && (str(p, "productName", "") + " " + str(p, "merName", "") + " " + str(p, "typeName", "")).contains(word))
				found.add(p);
		}
		return Res.ok("searchList", Res.page(found, q));
	}

	/** mySearch: info.uid's words, latest first; hotSearch: everyone's most searched words (10 each, of info.type). */
	static JsonObject searchRecords(Req q) {
		String uid = q.s("uid"), type = q.s("type");
		Set<String> mine = new LinkedHashSet<>();
		Map<String, Integer> counts = new LinkedHashMap<>();
		JsonArray records = q.state.where("searchRecords", r -> type.equals(str(r, "type", "")));
		for (int i = records.size() - 1; i >= 0; i--) {
			JsonObject r = records.get(i).getAsJsonObject();
			String word = str(r, "word", "");
			if (!uid.isEmpty() && uid.equals(str(r, "uid", ""))) mine.add(word);
			counts.merge(word, 1, Integer::sum);
		}
		JsonArray my = new JsonArray(), hot = new JsonArray();
		mine.stream().limit(10).forEach(my::add);
		counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
				.forEach(e -> hot.add(e.getKey()));
		JsonObject o = new JsonObject();
		o.add("mySearch", my);
		o.add("hotSearch", hot);
		return Res.ok(o);
	}
}
