// Server stand-in for the app's backend: the home screen's content (index/gethomemerchanttop).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.str;

public class HomeRoutes {
	public static void register(Router r) {
		r.on("/mall/api/index/gethomemerchanttop", HomeRoutes::home);
	}

	/**
	 * listAll: banners (ads at position "1") and the ad (first at position "2", {} when none), the
	 * auctions still bidding, the transfers on sale, each merchant with its products (maps), the 20
	 * newest products, the 20 merchants with the most monthly sales, the products recommended under
	 * info.tuijian, and the notices.
	 */
	static JsonObject home(Req q) {
		State s = q.state;
		JsonObject all = new JsonObject();
		all.add("adsList", s.where("ads", a -> "1".equals(str(a, "position", ""))));
		JsonArray ad = s.where("ads", a -> "2".equals(str(a, "position", "")));
		all.add("adsMap", ad.size() > 0 ? ad.get(0) : new JsonObject());
		JsonArray auctions = new JsonArray();
		for (JsonElement a : s.list("auctions")) {
			JsonObject v = Views.auction(s, a.getAsJsonObject(), q.uid);
			if ("0".equals(str(v, "authStatus", "")) && !"0".equals(str(v, "lastTime", "0"))) auctions.add(v);
		}
		all.add("auctioList", auctions);
		JsonArray transfers = new JsonArray();
		for (JsonElement t : s.where("transfers", t -> "0".equals(str(t, "status", ""))))
			transfers.add(Views.transfer(s, t.getAsJsonObject()));
		all.add("transferList", transfers);
		JsonArray maps = new JsonArray(), merchants = new JsonArray();
		for (JsonElement m : s.list("merchants")) {
			String id = str(m.getAsJsonObject(), "id", "");
			JsonObject entry = new JsonObject();
			entry.add("merchant", Views.merchant(s, m.getAsJsonObject(), q.uid));
			entry.add("productList", products(q, s.where("products", p -> id.equals(str(p, "merId", "")))));
			maps.add(entry);
			merchants.add(entry.get("merchant"));
		}
		all.add("maps", maps);
		all.add("merList20", top(merchants, Comparator.comparingDouble(m -> -State.dbl(m, "monthSales"))));
		JsonArray products = products(q, s.list("products"));
		all.add("productList20", top(products, Comparator.comparing((JsonObject p) -> str(p, "addTime", "")).reversed()));
		String tuijian = q.s("tuijian", "1");
		all.add("tuijianList", products(q, s.where("products",
				p -> Arrays.asList(str(p, "tuijian", "").split(",")).contains(tuijian))));
		all.add("indexGongGaoList", s.list("notices").deepCopy());
		return Res.ok("listAll", all);
	}

	static JsonArray products(Req q, JsonArray records) {
		JsonArray out = new JsonArray();
		for (JsonElement p : records)
			if ("1".equals(str(p.getAsJsonObject(), "status", "1"))) out.add(Views.product(q.state, p.getAsJsonObject(), q.uid));
		return out;
	}

	/** The first 20 by the order. */
	static JsonArray top(JsonArray items, Comparator<JsonObject> order) {
		List<JsonObject> l = new ArrayList<>();
		items.forEach(e -> l.add(e.getAsJsonObject()));
		l.sort(order);
		JsonArray out = new JsonArray();
		l.stream().limit(20).forEach(out::add);
		return out;
	}
}
