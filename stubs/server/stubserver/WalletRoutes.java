// Server stand-in for the app's backend: the wallet (balance and loan balance on the user record).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.State.str;

public class WalletRoutes {
	public static void register(Router r) {
		r.on("/TourDe/api/wallet/selectWallet", WalletRoutes::wallet);
	}

	/** MyWalletResponse.wallet of the session's user: balances and whether a trade password is set. */
	static JsonObject wallet(Req q) {
		JsonObject u = q.requireSession();
		JsonObject w = new JsonObject();
		w.addProperty("id", str(u, "id", ""));
		w.addProperty("uid", str(u, "id", ""));
		w.addProperty("remainMoney", str(u, "remainMoney", "0.00"));
		w.addProperty("remainLoanMoney", str(u, "remainLoanMoney", "0.00"));
		w.addProperty("tradePwd", Views.hasTradePwd(u) ? "1" : "0");
		w.addProperty("updateTime", State.time(State.now()));
		return Res.ok("wallet", w);
	}
}
