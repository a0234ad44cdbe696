// Server stand-in for the app's backend: delivery addresses (TourDe address/*), table addresses
// {id, uid, receiver, phone, deliveryCity, deliveryDistrict (0-3), deliveryAddr, addTime,
// isDefault ("0" default, "1" not)}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class AddressRoutes {
	public static void register(Router r) {
		r.on("/TourDe/api/address/selectAddresses", AddressRoutes::list);
		r.on("/TourDe/api/address/addAddress", q -> save(q, new JsonObject()));
		r.on("/TourDe/api/address/editaddress", q -> save(q, own(q, q.s("id"))));
		r.on("/TourDe/api/address/deladdress", AddressRoutes::delete);
		r.on("/TourDe/api/address/editDefaultAddress", AddressRoutes::setDefault);
	}

	/** The user's addresses in an addressList page, the default first. */
	static JsonObject list(Req q) {
		q.requireSession();
		JsonArray all = q.state.where("addresses", a -> q.uid.equals(str(a, "uid", ""))), out = new JsonArray();
		for (JsonElement a : all)
			if ("0".equals(str(a.getAsJsonObject(), "isDefault", ""))) out.add(a);
		for (JsonElement a : all)
			if (!"0".equals(str(a.getAsJsonObject(), "isDefault", ""))) out.add(a);
		return Res.ok("addressList", Res.page(out, q));
	}

	/** The user's address with that id; answers "地址不存在" when there is none. */
	static JsonObject own(Req q, String id) {
		q.requireSession();
		JsonObject a = q.state.byId("addresses", id);
		if (a == null || !q.uid.equals(str(a, "uid", ""))) throw new Res.Answer(Res.fail("地址不存在"));
		return a;
	}

	/** Adds (a new record) or edits; a user's first address becomes the default. */
	static JsonObject save(Req q, JsonObject a) {
		q.requireSession();
		if (q.s("receiver").isEmpty() || q.s("phone").isEmpty() || q.s("deliveryAddr").isEmpty())
			return Res.fail("请填写收货地址");
		a.addProperty("receiver", q.s("receiver"));
		a.addProperty("phone", q.s("phone"));
		a.addProperty("deliveryDistrict", q.s("deliveryDistrict"));
		a.addProperty("deliveryAddr", q.s("deliveryAddr"));
		if (!a.has("id")) {
			boolean first = q.state.where("addresses", x -> q.uid.equals(str(x, "uid", ""))).size() == 0;
			a.addProperty("uid", q.uid);
			a.addProperty("deliveryCity", "");
			a.addProperty("addTime", State.time(State.now()));
			a.addProperty("isDefault", first ? "0" : "1");
			q.state.insert("addresses", a);
		}
		return Res.ok();
	}

	static JsonObject delete(Req q) {
		q.state.list("addresses").remove(own(q, q.s("Id")));
		return Res.ok();
	}

	static JsonObject setDefault(Req q) {
		JsonObject chosen = own(q, q.s("addressId"));
		for (JsonElement a : q.state.where("addresses", x -> q.uid.equals(str(x, "uid", ""))))
			a.getAsJsonObject().addProperty("isDefault", a == chosen ? "0" : "1");
		return Res.ok();
	}
}
