// Server stand-in for the app's backend: the user's follow lists, recently viewed products and
// "guess you like" (user/attentionProduct, attentionMerchant, recentlyViewedProduct,
// mineLoveProduct), read from productFollows, merchantFollows {uid, productId | merchantId, time}
// and visits {uid, productId, time}. The follow toggles themselves are ProductRoutes' endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.State.str;

public class AttentionRoutes {
	public static void register(Router r) {
		String t = "/TourDe/api/user/";
		r.on(t + "attentionProduct", q -> Res.ok("productList", Res.page(products(q, newest(q, "productFollows")), q)));
		r.on(t + "attentionMerchant", AttentionRoutes::merchants);
		r.on(t + "recentlyViewedProduct", q -> Res.ok("productList", Res.page(products(q, newest(q, "visits")), q)));
		r.on(t + "mineLoveProduct", AttentionRoutes::guess);
	}

	/** The session user's records of a follow or visit table, newest first. */
	static List<JsonObject> newest(Req q, String table) {
		String uid = str(q.requireSession(), "id", "");
		List<JsonObject> l = new ArrayList<>();
		q.state.where(table, o -> uid.equals(str(o, "uid", ""))).forEach(e -> l.add(e.getAsJsonObject()));
		l.sort(Comparator.comparing((JsonObject o) -> str(o, "time", "")).reversed());
		return l;
	}

	/** Each product the records name, once, in their order. */
	static JsonArray products(Req q, List<JsonObject> records) {
		JsonArray out = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (JsonObject o : records) {
			JsonObject p = q.state.byId("products", str(o, "productId", null));
			if (p != null && seen.add(str(p, "id", ""))) out.add(product(q, p));
		}
		return out;
	}

	/** The product's view; is_attention is "1" when the user follows it, else "0". */
	static JsonObject product(Req q, JsonObject p) {
		JsonObject v = Views.product(q.state, p, q.uid);
		v.addProperty("is_attention", str(v, "attentionTime", "").isEmpty() ? "0" : "1");
		return v;
	}

	/** AttentionFactory rows: merchant_id, mer_name, mer_img of each followed merchant. */
	static JsonObject merchants(Req q) {
		JsonArray out = new JsonArray();
		for (JsonObject f : newest(q, "merchantFollows")) {
			JsonObject m = q.state.byId("merchants", str(f, "merchantId", null));
			if (m == null) continue;
			JsonObject v = Views.snake(Views.merchant(q.state, m, q.uid));
			v.addProperty("merchant_id", str(m, "id", ""));
			out.add(v);
		}
		return Res.ok("attentionMerchantPage", Res.page(out, q));
	}

	/** The products on sale of the types the user follows or viewed; all on sale when there are none. */
	static JsonObject guess(Req q) {
		Set<String> types = new HashSet<>();
		for (String table : new String[] { "productFollows", "visits" })
			for (JsonObject o : newest(q, table))
				types.add(str(q.state.byId("products", str(o, "productId", null)), "typeId", ""));
		JsonArray out = new JsonArray();
		for (JsonElement e : q.state.list("products")) {
			JsonObject p = e.getAsJsonObject();
			if ("1".equals(str(p, "status", "1")) && (types.isEmpty() || types.contains(str(p, "typeId", ""))))
				out.add(product(q, p));
		}
		return Res.ok("productPage", Res.page(out, q));
	}
}
