// Server stand-in for the app's backend: the user's coupons (coupon/selectCoupons), messages
// (user/message, user/updateMessage; table messages {id, uid, type, title, content, time, isRead}),
// feedback (user/feedback; table feedbacks) and logging out (user/exitLogin).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.State.str;

public class MessageRoutes {
	public static void register(Router r) {
		String t = "/TourDe/api/";
		r.on(t + "coupon/selectCoupons", MessageRoutes::coupons);
		r.on(t + "user/message", MessageRoutes::messages);
		r.on(t + "user/updateMessage", MessageRoutes::read);
		r.on(t + "user/feedback", MessageRoutes::feedback);
		r.on(t + "user/exitLogin", q -> {
			q.state.logout(q.s("uid", null));
			return Res.ok();
		});
	}

	/** The session user's records of a table. */
	static JsonArray mine(Req q, String table) {
		String uid = str(q.requireSession(), "id", "");
		return q.state.where(table, o -> uid.equals(str(o, "uid", "")));
	}

	/** CouponInfoData rows (snake_case) of all the user's coupons, used or not. */
	static JsonObject coupons(Req q) {
		JsonArray out = new JsonArray();
		for (JsonElement c : mine(q, "coupons"))
			out.add(Views.snake(c.getAsJsonObject().deepCopy()));
		return Res.ok("couponList", Res.page(out, q));
	}

	/** The user's messages of info.type, newest first. */
	static JsonObject messages(Req q) {
		JsonArray out = new JsonArray();
		mine(q, "messages").forEach(m -> {
			if (q.s("type").equals(str(m.getAsJsonObject(), "type", ""))) out.add(m.deepCopy());
		});
		out.asList().sort((a, b) -> str(b.getAsJsonObject(), "time", "").compareTo(str(a.getAsJsonObject(), "time", "")));
		return Res.ok("messageList", Res.page(out, q));
	}

	/** Marks the user's message info.msgId read and answers it. */
	static JsonObject read(Req q) {
		for (JsonElement e : mine(q, "messages")) {
			JsonObject m = e.getAsJsonObject();
			if (q.s("msgId").equals(str(m, "id", ""))) {
				m.addProperty("isRead", "1");
				return Res.ok("message", m.deepCopy());
			}
		}
		return Res.fail("消息不存在");
	}

	/** Keeps the feedback (content, mobile) with the sender's uid when logged in. */
	static JsonObject feedback(Req q) {
		if (q.s("content").trim().isEmpty()) return Res.fail("请填写反馈内容");
		JsonObject f = new JsonObject();
		f.addProperty("uid", q.uid);
		f.addProperty("content", q.s("content"));
		f.addProperty("mobile", q.s("mobile"));
		f.addProperty("time", State.time(State.now()));
		q.state.insert("feedbacks", f);
		return Res.ok();
	}
}
