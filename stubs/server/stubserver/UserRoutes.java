// Server stand-in for the app's backend: user endpoints (login, app version).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.State.str;

public class UserRoutes {
	public static void register(Router r) {
		r.on("/mall/api/user/login", UserRoutes::login);
		r.on("/mall/api/user/appVersion", q -> Res.ok("version", q.state.version().deepCopy()));
	}

	/**
	 * info: mobile, pwd (md5hex of the password, compared with the stored one). Issues a fresh token.
	 * correct_second is the clock offset the app adds to its time stamps from then on: server time
	 * minus the client's own clock (its time_stamp less the offset last given to it).
	 */
	static JsonObject login(Req q) {
		JsonObject u = q.state.user(q.s("mobile").trim());
		if (u == null) return Res.fail("用户不存在");
		if (!str(u, "pwd", "").equalsIgnoreCase(q.s("pwd"))) return Res.fail("密码错误");
		String uid = str(u, "id", "");
		long now = State.now(), offset = 0;
		try {
			offset = now - Long.parseLong(str(q.auth, "time_stamp", "")) + q.state.clockOffsets.getOrDefault(q.uid, 0L);
		} catch (NumberFormatException ignored) {
		}
		q.state.clockOffsets.put(uid, offset);
		JsonObject o = new JsonObject();
		o.add("user", Views.user(u));
		o.addProperty("token", q.state.login(uid));
		o.addProperty("MD5_token", q.state.md5Token(uid));
		o.addProperty("timestamp", String.valueOf(now));
		o.addProperty("correct_second", offset);
		return Res.ok(o);
	}
}
