// Server stand-in for the app's backend: my page, profile and account (TourDe user/*).
package stubserver;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static stubserver.State.str;

public class AccountRoutes {
	public static void register(Router r) {
		r.on("/TourDe/api/user/mine", AccountRoutes::mine);
		r.on("/TourDe/api/user/mineBaseInfo", AccountRoutes::baseInfo);
		r.on("/TourDe/api/user/editAvatar", AccountRoutes::editAvatar);
		r.on("/TourDe/api/user/editNickName", AccountRoutes::editNickName);
		r.on("/TourDe/api/user/accountManage", AccountRoutes::accountManage);
		r.on("/TourDe/api/user/editPwd", AccountRoutes::editPwd);
		r.on("/TourDe/api/user/authentication", AccountRoutes::authentication);
		r.on("/TourDe/api/user/qualification", AccountRoutes::qualification);
	}

	/**
	 * MineResponse: the profile and counts of the user's records in the other areas' tables (0 when
	 * a table is absent). unRead counts the user's unread messages.
	 */
	static JsonObject mine(Req q) {
		JsonObject u = q.requireSession(), o = baseInfo(q);
		String uid = q.uid;
		o.addProperty("authentication", str(u, "authentication", "0"));
		o.addProperty("waitPayCount", count(q, "orders", uid, x -> "0".equals(str(x, "status", ""))));
		o.addProperty("waitCommentCount", count(q, "orders", uid, x -> "1".equals(str(x, "status", ""))));
		o.addProperty("finishCount", count(q, "orders", uid, x -> "2".equals(str(x, "status", ""))));
		o.addProperty("stockCount", count(q, "stocks", uid, x -> true));
		o.addProperty("deliveryCount", count(q, "deliveries", uid, x -> true));
		o.addProperty("transferCount", count(q, "transfers", uid, x -> "0".equals(str(x, "status", ""))));
		o.addProperty("auctionCount", count(q, "auctions", uid, x -> "0".equals(str(x, "authStatus", ""))));
		o.addProperty("attentionProductCount", count(q, "productFollows", uid, x -> true));
		o.addProperty("attentionMerchantCount", count(q, "merchantFollows", uid, x -> true));
		o.addProperty("recentlyViewedCount", count(q, "visits", uid, x -> true));
		o.addProperty("unRead", count(q, "messages", uid, x -> "0".equals(str(x, "isRead", ""))));
		return o;
	}

	static String count(Req q, String table, String uid, Predicate<JsonObject> test) {
		return String.valueOf(q.state.where(table, x -> uid.equals(str(x, "uid", "")) && test.test(x)).size());
	}

	/** MyBaseInfoResponse: avatar (file name), mobile, nickname, ranking, uid. */
	static JsonObject baseInfo(Req q) {
		JsonObject u = q.requireSession(), o = new JsonObject();
		for (String k : new String[] { "avatar", "mobile", "nickname", "ranking" })
			o.addProperty(k, str(u, k, ""));
		o.addProperty("uid", q.uid);
		return Res.ok(o);
	}

	/** Multipart: the file part img becomes the avatar, kept under its file name. */
	static JsonObject editAvatar(Req q) {
		JsonObject u = q.requireSession();
		for (Req.Part p : q.files)
			if (p.name().equals("img") && p.size() > 0) {
				u.addProperty("avatar", p.filename());
				return Res.ok();
			}
		return Res.fail("请选择图片");
	}

	static JsonObject editNickName(Req q) {
		JsonObject u = q.requireSession();
		String nickname = q.s("nickname").trim();
		if (nickname.isEmpty()) return Res.fail("请填写您的昵称");
		u.addProperty("nickname", nickname);
		return Res.ok();
	}

	/** AccoutManageResponse: the review states (0 none, 1 under review, 2 passed) as text. */
	static JsonObject accountManage(Req q) {
		JsonObject u = q.requireSession(), o = new JsonObject();
		o.addProperty("authentication", str(u, "authentication", "0"));
		o.addProperty("qualification", str(u, "qualificationStatus", "0"));
		return Res.ok(o);
	}

	/** oldPwd and newPwd are md5 hex; the old one must be the stored one. */
	static JsonObject editPwd(Req q) {
		JsonObject u = q.requireSession();
		if (!str(u, "pwd", "").equalsIgnoreCase(q.s("oldPwd"))) return Res.fail("原密码错误");
		u.addProperty("pwd", q.s("newPwd").toLowerCase());
		return Res.ok();
	}

	/** Real-name check: keeps name and id card; the state becomes 1 (under review). */
	static JsonObject authentication(Req q) {
		JsonObject u = q.requireSession();
		if (q.s("realName").isEmpty() || q.s("idCard").isEmpty()) return Res.fail("请填写姓名和身份证号");
		u.addProperty("realName", q.s("realName"));
		u.addProperty("idCard", q.s("idCard"));
		u.addProperty("authentication", 1);
		return Res.ok();
	}

	/**
	 * Multipart: merName and merPosition (URL-encoded in info) and the photos imgA and imgB. The
	 * qualification is kept on the user and its state becomes "1" (under review).
	 */
	static JsonObject qualification(Req q) {
		JsonObject u = q.requireSession();
		String a = null, b = null;
		for (Req.Part p : q.files) {
			if (p.name().equals("imgA") && p.size() > 0) a = p.filename();
			if (p.name().equals("imgB") && p.size() > 0) b = p.filename();
		}
		if (a == null || b == null) return Res.fail("请上传图片");
		u.addProperty("qualification", StubServer.decode(q.s("merName")));
		u.addProperty("merPosition", StubServer.decode(q.s("merPosition")));
		u.addProperty("qualificationImgs", a + "," + b);
		u.addProperty("qualificationStatus", "1");
		return Res.ok();
	}
}
