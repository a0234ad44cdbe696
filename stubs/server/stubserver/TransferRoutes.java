// Server stand-in for the app's backend: the transfer market (mall transfer/*). Transfers {id, uid,
// stockId, productId, number, dealPrice (for all the boxes), status "0" on sale, "1" taken over and
// awaiting payment, "2" transferred, "3" cancelled}. A takeover makes an unpaid order of type "1"
// with its transferId; PaymentRoutes pays it through order() and paid() here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class TransferRoutes {
	public static void register(Router r) {
		r.on("/mall/api/transfer/marketTransferList", TransferRoutes::list);
		r.on("/mall/api/transfer/searchMarketTransferList", TransferRoutes::list);
		r.on("/mall/api/transfer/marketTransferDetail", q -> Res.ok("transferDetail", Views.transfer(q.state, onSale(q))));
		r.on("/mall/api/transfer/marketTransferTakeOverConfirm", q -> {
			q.requireSession();
			return Res.ok("transferDetail", Views.transfer(q.state, onSale(q)));
		});
		r.on("/mall/api/transfer/marketTransferTakeOver", TransferRoutes::takeOver);
	}

	/** dataPageModel: the transfers on sale whose product name holds info.keyWord; adsList: the market banners. */
	static JsonObject list(Req q) {
		JsonArray out = new JsonArray();
		for (JsonElement t : q.state.where("transfers", t -> "0".equals(str(t, "status", "")))) {
			JsonObject v = Views.transfer(q.state, t.getAsJsonObject());
			if (str(v, "product_name", "").contains(q.s("keyWord"))) out.add(v);
		}
		JsonObject o = new JsonObject();
		o.add("dataPageModel", Res.page(out, q));
		o.add("adsList", q.state.where("ads", a -> "3".equals(str(a, "position", ""))));
		return Res.ok(o);
	}

	/** The transfer of info.transferId while it is on sale; answers a msg otherwise. */
	static JsonObject onSale(Req q) {
		JsonObject t = q.state.byId("transfers", q.s("transferId"));
		if (t == null || !"0".equals(str(t, "status", ""))) throw new Res.Answer(Res.fail("该转让已结束"));
		return t;
	}

	/** Takes the transfer off the market for the session user; transferId: the id of the order to pay. */
	static JsonObject takeOver(Req q) {
		String uid = str(q.requireSession(), "id", "");
		JsonObject t = onSale(q), order = new JsonObject(), item = new JsonObject();
		int number = (int) State.dbl(t, "number");
		double money = State.dbl(t, "dealPrice");
		item.add("productId", t.get("productId"));
		item.addProperty("amount", number);
		item.addProperty("pricePerBox", Views.boxPrice(t));
		item.addProperty("deliveryFee", "0.00");
		JsonArray items = new JsonArray();
		items.add(item);
		long now = State.now();
		order.addProperty("uid", uid);
		order.addProperty("type", "1");
		order.addProperty("status", "0");
		order.addProperty("money", State.money(money));
		order.addProperty("addTime", State.time(now));
		order.add("items", items);
		order.add("transferId", t.get("id"));
		q.state.insert("orders", order).addProperty("orderNo", "T" + now + order.get("id").getAsString());
		t.addProperty("status", "1");
		return Res.ok("transferId", order.get("id"));
	}

	/** PaymentRoutes: the unpaid transfer order (type "1") of info.orderId owned by uid, or null. */
	static JsonObject order(Req q, String uid) {
		JsonObject o = q.state.byId("orders", q.s("orderId"));
		return o != null && uid.equals(str(o, "uid", "")) && "1".equals(str(o, "type", ""))
				&& "0".equals(str(o, "status", "")) ? o : null;
	}

	/** A paid order marks its transfer transferred. */
	static void paid(Req q, JsonObject o) {
		PaymentRoutes.shopPaid(q, o);
		q.state.byId("transfers", str(o, "transferId", null)).addProperty("status", "2");
	}
}
