// Server stand-in for the app's backend: user endpoints (login, register, password recovery, app version).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.State.str;

public class UserRoutes {
	public static void register(Router r) {
		r.on("/mall/api/user/login", UserRoutes::login);
		r.on("/mall/api/user/appVersion", q -> Res.ok("version", q.state.version().deepCopy()));
		r.on("/mall/api/user/getcaptcha", UserRoutes::captcha);
		r.on("/mall/api/user/register", UserRoutes::register);
		r.on("/mall/api/user/getBackPwdCapacha", UserRoutes::backPwdCaptcha);
		r.on("/mall/api/user/getBackPwd", q -> q.state.checkCaptcha(q.s("mobile"), q.s("captcha")) ? Res.ok() : Res.fail("验证码错误"));
		r.on("/mall/api/user/setNewPwd", UserRoutes::setNewPwd);
	}

	/** info: mobile. A captcha for registering; a registered mobile is refused. */
	static JsonObject captcha(Req q) {
		if (q.state.user(q.s("mobile")) != null) return Res.fail("该手机号已注册");
		q.state.newCaptcha(q.s("mobile"));
		return Res.ok();
	}

	/** info: mobile, captcha, pwd (md5hex). Adds the user, who can log in from then on. */
	static JsonObject register(Req q) {
		String mobile = q.s("mobile");
		if (q.state.user(mobile) != null) return Res.fail("该手机号已注册");
		if (!q.state.checkCaptcha(mobile, q.s("captcha"))) return Res.fail("验证码错误");
		JsonObject u = new JsonObject();
		u.addProperty("mobile", mobile);
		u.addProperty("pwd", q.s("pwd"));
		u.addProperty("nickname", mobile);
		u.addProperty("avatar", "");
		u.addProperty("ranking", "1");
		u.addProperty("regeistTime", State.time(State.now()));
		u.addProperty("status", "1");
		u.addProperty("authentication", 0);
		u.addProperty("qualificationStatus", "0");
		u.addProperty("remainMoney", "0.00");
		u.addProperty("remainLoanMoney", "0.00");
		q.state.insert("users", u);
		return Res.ok();
	}

	/** info: mobile. A captcha for recovering the password of a registered mobile. */
	static JsonObject backPwdCaptcha(Req q) {
		if (q.state.user(q.s("mobile")) == null) return Res.fail("该手机号未注册");
		q.state.newCaptcha(q.s("mobile"));
		return Res.ok();
	}

	/** info: mobile, pwd (md5hex), captcha (the one getBackPwd checked). The old password stops working. */
	static JsonObject setNewPwd(Req q) {
		JsonObject u = q.state.user(q.s("mobile"));
		if (u == null) return Res.fail("该手机号未注册");
		if (!q.state.checkCaptcha(q.s("mobile"), q.s("captcha"))) return Res.fail("验证码错误");
		u.addProperty("pwd", q.s("pwd"));
		return Res.ok();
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
