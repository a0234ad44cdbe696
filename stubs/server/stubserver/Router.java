// Server stand-in for the app's backend: the path → handler table the area classes fill.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Router {
	public interface Handler {
		JsonObject handle(Req r);
	}

	private final Map<String, Handler> routes = new HashMap<>();

	/** path is the full path from the context, e.g. "/mall/api/user/login". */
	public Router on(String path, Handler h) {
		if (routes.put(path, h) != null) throw new IllegalStateException("route twice: " + path);
		return this;
	}

	Handler get(String path) {
		return routes.get(path);
	}
}
