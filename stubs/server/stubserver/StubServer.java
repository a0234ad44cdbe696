// Server stand-in for the app's backend: one in-process HTTP server on 127.0.0.1 that the JVM's
// proxy properties send every request to. It routes by path (/mall/api/..., /app/api/...,
// /TourDe/api/...), serves the placeholder image for any getFile and the built app package for the APK.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an HTTP server on a free loopback port; useAsProxy points the JVM's plain-HTTP proxy
 * properties at it so the app's requests land here. The constructor lets each AREAS entry register
 * its paths on one Router, which throws if a path is registered twice. handle answers getFile
 * paths with the placeholder image and TourDe .apk paths with the package. Any other path goes to
 * its handler, with query, form or multipart fields merged into one map. Handlers run under the
 * State's lock, so the four pool threads never run two at once. A thrown Res.Answer becomes the
 * body, other runtime errors a 500, and an unknown path a 404.
 */
public class StubServer {
	/** Every area's routes; a new area adds its class here. */
	static final List<Consumer<Router>> AREAS = new ArrayList<>();
	static {
		AREAS.add(UserRoutes::register);
		AREAS.add(HomeRoutes::register);
		AREAS.add(WalletRoutes::register);
		AREAS.add(LoanRoutes::register);
		AREAS.add(CartRoutes::register);
		AREAS.add(PaymentRoutes::register);
		AREAS.add(AccountRoutes::register);
		AREAS.add(AddressRoutes::register);
		AREAS.add(AuctionRoutes::register);
		AREAS.add(TransferRoutes::register);
		AREAS.add(AttentionRoutes::register);
		AREAS.add(MessageRoutes::register);
		AREAS.add(OrderRoutes::register);
		AREAS.add(ProductRoutes::register);
		AREAS.add(StockRoutes::register);
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final byte[] APK = "stand-in apk: not a real package".getBytes(StandardCharsets.UTF_8);

	/** The built app package (target/resources.ap_: the manifest and resources, unsigned), else APK. */
	static byte[] apk() throws IOException {
		Path built = Path.of("target/resources.ap_");
		return Files.exists(built) ? Files.readAllBytes(built) : APK;
	}

	private final State state;
	private final Router router = new Router();
	private HttpServer http;
	private ExecutorService pool;

	StubServer(State state) {
		this.state = state;
		AREAS.forEach(a -> a.accept(router));
	}

	public static StubServer start() {
		return start(State.load());
	}

	public static StubServer start(State state) {
		StubServer s = new StubServer(state);
		try {
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		s.pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		s.http.setExecutor(s.pool);
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Sends every plain-HTTP request of this JVM here, literal IPs and 127.* included. */
	public StubServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
		return this;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public State state() {
		return state;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.endsWith("/api/file/getFile")) {
				send(ex, 200, "image/png", state.placeholder());
			} else if (path.startsWith("/TourDe/") && path.endsWith(".apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk());
			} else {
				Router.Handler h = router.get(path);
				if (h == null) {
					System.out.println("[stub] 404 " + path);
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
					return;
				}
				Map<String, String> params = new HashMap<>();
				List<Req.Part> files = new ArrayList<>();
				parseQuery(ex.getRequestURI().getRawQuery(), params);
				String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				boolean multipart = ct.startsWith("multipart/form-data");
				if (multipart) parseMultipart(body, ct, params, files);
				else if (ct.startsWith("application/x-www-form-urlencoded"))
					parseQuery(new String(body, StandardCharsets.UTF_8), params);
				JsonObject out;
				synchronized (state) {
					try {
						out = h.handle(new Req(state, params, files, multipart));
					} catch (Res.Answer a) {
						out = a.body;
					}
				}
				System.out.println("[stub] " + path + " -> " + out.get("errCode"));
				send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
	}

	static void parseQuery(String q, Map<String, String> into) {
		if (q == null) return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
		}
	}

	static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""),
			FILENAME = Pattern.compile("filename=\"([^\"]*)\""), BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

	/** Text parts go into params (UTF-8), file parts are kept by name, file name and size. */
	static void parseMultipart(byte[] body, String contentType, Map<String, String> params, List<Req.Part> files) {
		Matcher b = BOUNDARY.matcher(contentType);
		if (!b.find()) return;
		String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
		for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), val = part.substring(h + 4);
			if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
			Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
			if (!n.find()) continue;
			if (f.find()) files.add(new Req.Part(n.group(1), f.group(1), val.length()));
			else params.put(n.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}
}
