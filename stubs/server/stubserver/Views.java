// Server stand-in for the app's backend: state records in the shapes of the app's beans
// (UserInfo, ProductBean, MerchantBean, AuctionProductBean, TransferProductBean). Product views
// carry each camelCase field also in snake_case (productName and product_name), as the beans mix both.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.State.str;

public class Views {
	static final String[] USER_INFO = { "id", "mobile", "pwd", "nickname", "avatar", "ranking", "regeistTime",
			"overduetime", "inittim", "status", "captcha", "authentication", "qualificationStatus" };

	/** UserInfo: tradePwd is the flag "1" when the user has a trade password. */
	public static JsonObject user(JsonObject u) {
		JsonObject o = new JsonObject();
		for (String k : USER_INFO)
			if (u.has(k)) o.add(k, u.get(k));
		o.addProperty("tradePwd", hasTradePwd(u) ? "1" : "0");
		return o;
	}

	public static boolean hasTradePwd(JsonObject u) {
		return !str(u, "tradePassword", "").isEmpty();
	}

	/** MerchantBean; attentionTime is set when uid follows the merchant. */
	public static JsonObject merchant(State s, JsonObject m, String uid) {
		JsonObject o = m.deepCopy();
		String id = str(m, "id", "");
		o.addProperty("merId", id);
		o.addProperty("sales", str(m, "zongSales", "0"));
		o.addProperty("provinceName", str(s.byId("provinces", str(m, "addrId", null)), "provinceName", ""));
		o.addProperty("attentionTime", followTime(s, "merchantFollows", "merchantId", id, uid));
		return o;
	}

	/** ProductBean (id, Id and productId all the product's id), with merchant and type names. */
	public static JsonObject product(State s, JsonObject p, String uid) {
		JsonObject o = p.deepCopy();
		String id = str(p, "id", "");
		JsonObject m = s.byId("merchants", str(p, "merId", null));
		o.addProperty("Id", id);
		o.addProperty("productId", id);
		o.addProperty("typeName", str(s.byId("types", str(p, "typeId", null)), "type", ""));
		o.addProperty("merName", str(m, "merName", ""));
		o.addProperty("merImg", str(m, "merImg", ""));
		o.addProperty("merType", str(m, "merType", "0"));
		o.addProperty("countAll", s.where("comments", c -> id.equals(str(c, "productId", ""))).size());
		o.addProperty("attentionTime", followTime(s, "productFollows", "productId", id, uid));
		// the screens complete the standards with "kg/箱" or " kg": both are the box's weight, a bare number
		o.addProperty("packageStandard", str(p, "productWeight", ""));
		o.addProperty("productStandard", str(p, "productWeight", ""));
		return snake(o);
	}

	/** AuctionProductBean: the product plus the auction; dealPrice is the highest bid or the start price. */
	public static JsonObject auction(State s, JsonObject a, String uid) {
		JsonObject o = product(s, s.byId("products", str(a, "productId", null)), uid);
		String id = str(a, "id", "");
		for (Map.Entry<String, JsonElement> e : a.entrySet())
			if (!e.getKey().equals("id")) o.add(e.getKey(), e.getValue());
		JsonArray bids = s.where("bids", b -> id.equals(str(b, "auctionId", "")));
		double top = State.dbl(a, "quotePrice");
		Set<String> bidders = new HashSet<>();
		for (JsonElement b : bids) {
			top = Math.max(top, State.dbl(b.getAsJsonObject(), "price"));
			bidders.add(str(b.getAsJsonObject(), "uid", ""));
		}
		o.addProperty("auctionId", id);
		o.addProperty("dealPrice", State.money(top));
		o.addProperty("countAuction", String.valueOf(bids.size()));
		o.addProperty("countPeple", String.valueOf(bidders.size()));
		o.addProperty("lastTime", String.valueOf(secondsLeft(a)));
		boolean paid = uid != null && s.where("deposits",
				d -> id.equals(str(d, "auctionId", "")) && uid.equals(str(d, "uid", ""))).size() > 0;
		o.addProperty("isDepositCash", paid ? "1" : "0");
		return o;
	}

	/**
	 * TransferProductBean: deal_price is the price of all the boxes, shi_chang_jia their market value
	 * (number x the product's pricePerBox), price_per_box the deal price a box, as the takeover's
	 * order has it; end_date the seconds left.
	 */
	public static JsonObject transfer(State s, JsonObject t) {
		JsonObject p = product(s, s.byId("products", str(t, "productId", null)), null), o = new JsonObject();
		for (String k : new String[] { "product_id", "product_imgs", "product_name", "package_standard", "mer_name",
				"mer_id", "mer_img", "delivery_fee", "product_no", "product_standard" })
			o.add(k, p.get(k));
		o.addProperty("price_per_box", boxPrice(t));
		o.addProperty("transfer_id", str(t, "id", ""));
		o.addProperty("number", str(t, "number", "0"));
		o.addProperty("deal_price", str(t, "dealPrice", "0"));
		o.addProperty("cang_ku", str(t, "cangKu", ""));
		o.addProperty("left_days", str(t, "leftDays", "0"));
		o.addProperty("transfer_status", str(t, "status", "0"));
		o.addProperty("end_date", String.valueOf(secondsLeft(t)));
		o.addProperty("shi_chang_jia", State.money(State.dbl(p, "pricePerBox") * State.dbl(t, "number")));
		return o;
	}

	/** A transfer's deal price a box (dealPrice is for all its boxes), as its view and its takeover's order show it. */
	public static String boxPrice(JsonObject t) {
		return State.money(State.dbl(t, "dealPrice") / Math.max(1, State.dbl(t, "number")));
	}

	/** Seconds until the record's endAt, 0 when past or absent. */
	public static long secondsLeft(JsonObject o) {
		return Math.max(0, Long.parseLong(str(o, "endAt", "0")) - State.now());
	}

	static String followTime(State s, String table, String field, String id, String uid) {
		if (uid == null) return "";
		for (JsonElement e : s.list(table)) {
			JsonObject f = e.getAsJsonObject();
			if (uid.equals(str(f, "uid", "")) && id.equals(str(f, field, ""))) return str(f, "time", "");
		}
		return "";
	}

	/** Adds a snake_case copy of each camelCase field (pricePerBox → price_per_box); returns o. */
	public static JsonObject snake(JsonObject o) {
		for (String k : o.keySet().toArray(new String[0]))
			if (Character.isLowerCase(k.charAt(0)) && !k.equals(k.toLowerCase())) {
				String sk = k.replaceAll("([A-Z])", "_$1").toLowerCase();
				if (!o.has(sk)) o.add(sk, o.get(k));
			}
		return o;
	}
}
