// The app's start on this machine: Robolectric stands in for the Android device. With the server
// stand-in up, it starts the launcher (WelcomeActivity) as Android would, follows each screen
// the app opens, and prints where it got to and the text each screen shows. Run it with
// `mvn -q test -Dtest=StartApp`; -Dstart.account=<mobile> -Dstart.pwd=<password> first stores a
// login, as a later start after a login would find it.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start().useAsProxy();
		String account = System.getProperty("start.account");
		if (account != null) {
			PrefsUtils.putBoolean("isFirstLogin", true);
			PrefsUtils.putString("loginState", "1");
			PrefsUtils.putString("account", account);
			PrefsUtils.putString("pwd", System.getProperty("start.pwd", ""));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
		for (int screens = 0; intent != null && screens < 5; screens++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			intent = null;
			for (int i = 0; i < 40 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
				intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			System.out.println("== screen: " + type.getSimpleName());
			System.out.print(text(activity.getWindow().getDecorView(), "   "));
		}
		server.stop();
	}

	private static String text(View view, String indent) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				sb.append(indent).append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					sb.append(text(((ViewGroup) view).getChildAt(i), indent));
				}
			}
		}
		return sb.toString();
	}
}
