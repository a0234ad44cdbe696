// Server stand-in for the app's backend: answer bodies ({errCode, msg, ...fields}) and paging.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Res {
	@SuppressWarnings("serial")
	/** Thrown to answer at once, e.g. by Req.requireSession(); the server sends its body. */
	public static class Answer extends RuntimeException {
		public final JsonObject body;

		public Answer(JsonObject body) {
			super(body.toString(), null, false, false);
			this.body = body;
		}
	}

	public static JsonObject ok() {
		return ok(new JsonObject());
	}

	/** The fields plus errCode 0 (the object is changed and returned). */
	public static JsonObject ok(JsonObject fields) {
		fields.addProperty("errCode", 0);
		fields.addProperty("msg", "成功");
		return fields;
	}

	/** ok with one field. */
	public static JsonObject ok(String name, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(name, value);
		return ok(o);
	}

	public static JsonObject fail(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("errCode", code);
		o.addProperty("msg", msg);
		return o;
	}

	/** A rule the app reports (wrong password, balance too low ...): errCode 1 and the msg it toasts. */
	public static JsonObject fail(String msg) {
		return fail(1, msg);
	}

	public static JsonObject needLogin() {
		return fail(-2, "请重新登录");
	}

	/**
	 * One page of items in the PagingBase shape (currentPage, pageSize from info; defaults 1 and 10).
	 * totalPage is at least 1: screens stop loading more when the page reaches it.
	 */
	public static JsonObject page(JsonArray items, Req r) {
		int size = Math.max(1, r.num("pageSize", 10)), cur = Math.max(1, r.num("currentPage", 1));
		int total = items.size(), pages = Math.max(1, (total + size - 1) / size);
		int from = Math.min(total, (cur - 1) * size), to = Math.min(total, from + size);
		JsonArray data = new JsonArray();
		for (int i = from; i < to; i++) data.add(items.get(i));
		JsonObject p = new JsonObject();
		p.addProperty("totalRecord", total);
		p.addProperty("totalPage", pages);
		p.addProperty("currentPage", cur);
		p.addProperty("pageSize", size);
		p.addProperty("startRow", from);
		p.addProperty("endRow", to);
		p.addProperty("first", 1);
		p.addProperty("last", pages);
		p.addProperty("previous", Math.max(1, cur - 1));
		p.addProperty("next", Math.min(pages, cur + 1));
		p.add("dataList", data);
		return p;
	}
}
