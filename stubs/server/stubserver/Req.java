// Server stand-in for the app's backend: one parsed call (auth, info, sign, uploaded file parts).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public class Req {
	/** An uploaded file part: form name, the client's file name, size in bytes. */
	public record Part(String name, String filename, int size) {
	}

	public final State state;
	/** auth and sign exactly as received; auth and info parsed (empty objects when absent). */
	public final String authRaw, sign;
	public final JsonObject auth, info;
	/** auth.uid: the user a call concerns (null before the app's first login). */
	public final String uid;
	public final List<Part> files;
	public final boolean multipart;

	Req(State state, Map<String, String> params, List<Part> files, boolean multipart) {
		this.state = state;
		this.authRaw = params.get("auth");
		this.sign = params.get("sign");
		this.auth = obj(authRaw);
		this.info = obj(params.get("info"));
		this.uid = State.str(auth, "uid", null);
		this.files = files;
		this.multipart = multipart;
	}

	private static JsonObject obj(String json) {
		try {
			JsonElement e = JsonParser.parseString(json);
			if (e.isJsonObject()) return e.getAsJsonObject();
		} catch (RuntimeException ignored) {
		}
		return new JsonObject();
	}

	/** info's value as a string (numbers too), or def. */
	public String s(String key, String def) {
		return State.str(info, key, def);
	}

	/** info's value as a string, "" when absent. */
	public String s(String key) {
		return s(key, "");
	}

	public int num(String key, int def) {
		try {
			return Integer.parseInt(s(key, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Checks the session of a signed call and returns its user: auth.uid must hold the token issued
	 * at login and sign must be md5hex(auth + auth.time_stamp + token). Otherwise answers errCode -2.
	 * Multipart calls only need the session: the app builds their auth and sign from separate clock
	 * readings, so their sign may differ by a second.
	 */
	public JsonObject requireSession() {
		String token = state.token(uid);
		JsonObject user = state.userById(uid);
		if (token == null || user == null || sign == null) throw new Res.Answer(Res.needLogin());
		if (!multipart && !sign.equalsIgnoreCase(State.md5(authRaw + State.str(auth, "time_stamp", "null") + token)))
			throw new Res.Answer(Res.needLogin());
		return user;
	}
}
