// Server stand-in for the app's backend: all its data, in memory. Seeded from stubs/seed.json:
// each top-level array there is a table of records (users, products, ...), each top-level object
// a named record (version, loan). Sessions, captchas and id counters live beside them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class State {
	private final JsonObject data;
	private final byte[] placeholder;
	private final Map<String, String> tokens = new HashMap<>(), md5Tokens = new HashMap<>(), captchas = new HashMap<>();
	private final Map<String, Integer> counters = new HashMap<>();
	/** uid → clock offset (seconds) last given to that client as correct_second. */
	final Map<String, Long> clockOffsets = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	/**
	 * The seed is the system property stub.seed when set, else stubs/seed.json under the working
	 * directory (the project root in tests); the placeholder image is placeholder.png beside it.
	 */
	public static State load() {
		Path seed = Path.of(System.getProperty("stub.seed", "stubs/seed.json"));
		try {
			return new State(JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject(),
					Files.readAllBytes(seed.resolveSibling("placeholder.png")));
		} catch (IOException e) {
			throw new RuntimeException("stub server: cannot read " + seed.toAbsolutePath(), e);
		}
	}

	/** A record's "endIn" (seconds from now) becomes "endAt" (epoch seconds). */
	public State(JsonObject seed, byte[] placeholder) {
		this.data = seed.deepCopy();
		this.placeholder = placeholder;
		long now = now();
		for (Map.Entry<String, JsonElement> t : data.entrySet())
			if (t.getValue().isJsonArray())
				for (JsonElement e : t.getValue().getAsJsonArray())
					if (e.isJsonObject() && e.getAsJsonObject().has("endIn")) {
						JsonObject o = e.getAsJsonObject();
						o.addProperty("endAt", now + o.remove("endIn").getAsLong());
					}
	}

	byte[] placeholder() {
		return placeholder;
	}

	// ---- tables ----

	/** The table's records (live; created empty when the seed has none). */
	public JsonArray list(String table) {
		if (!data.has(table)) data.add(table, new JsonArray());
		return data.getAsJsonArray(table);
	}

	/** A named record from the seed (live), e.g. obj("version"); created empty when missing. */
	public JsonObject obj(String name) {
		if (!data.has(name)) data.add(name, new JsonObject());
		return data.getAsJsonObject(name);
	}

	/** The table's records that pass the test, in table order (live records, new array). */
	public JsonArray where(String table, Predicate<JsonObject> test) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list(table))
			if (test.test(e.getAsJsonObject())) out.add(e);
		return out;
	}

	/** The first record whose field equals value, or null. */
	public JsonObject find(String table, String field, String value) {
		if (value == null) return null;
		for (JsonElement e : list(table))
			if (value.equals(str(e.getAsJsonObject(), field, null))) return e.getAsJsonObject();
		return null;
	}

	public JsonObject byId(String table, String id) {
		return find(table, "id", id);
	}

	/** Adds a record, giving it the next id when it has none; returns it. */
	public JsonObject insert(String table, JsonObject record) {
		if (!record.has("id")) record.addProperty("id", nextId(table));
		list(table).add(record);
		return record;
	}

	/** Next free numeric id of a table: one more than the largest seen or given. */
	public String nextId(String table) {
		int n = counters.computeIfAbsent(table, t -> {
			int max = 0;
			for (JsonElement e : list(t))
				try {
					max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id", "0")));
				} catch (NumberFormatException ignored) {
				}
			return max;
		}) + 1;
		counters.put(table, n);
		return String.valueOf(n);
	}

	// ---- users and sessions ----

	public JsonObject user(String mobile) {
		return find("users", "mobile", mobile);
	}

	public JsonObject userById(String uid) {
		return byId("users", uid);
	}

	/** Issues a fresh token (the sign key) for uid, replacing any earlier session; returns it. */
	public String login(String uid) {
		String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
		tokens.put(uid, token);
		md5Tokens.put(uid, md5(uid + token));
		return token;
	}

	public void logout(String uid) {
		tokens.remove(uid);
		md5Tokens.remove(uid);
	}

	/** The session token of uid, or null when it has none. */
	public String token(String uid) {
		return uid == null ? null : tokens.get(uid);
	}

	public String md5Token(String uid) {
		return uid == null ? null : md5Tokens.get(uid);
	}

	// ---- captchas: the SMS stand-in prints them ----

	public String newCaptcha(String mobile) {
		String code = String.format("%06d", random.nextInt(1_000_000));
		captchas.put(mobile, code);
		System.out.println("[stub] SMS to " + mobile + ": captcha " + code);
		return code;
	}

	public String lastCaptcha(String mobile) {
		return captchas.get(mobile);
	}

	/** True when code is the last captcha sent to mobile. */
	public boolean checkCaptcha(String mobile, String code) {
		return code != null && code.equals(captchas.get(mobile));
	}

	// ---- small helpers ----

	/** The app version record answered by user/appVersion (app_version, app_address, is_force_update). */
	public JsonObject version() {
		return obj("version");
	}

	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Epoch seconds as "yyyy-MM-dd HH:mm:ss". */
	public static String time(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
	}

	/** o's field as a string (numbers too), or def when absent or null. */
	public static String str(JsonObject o, String field, String def) {
		JsonElement e = o == null ? null : o.get(field);
		return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static double dbl(JsonObject o, String field) {
		try {
			return Double.parseDouble(str(o, field, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Money as the app shows it: "1234.50". */
	public static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
