package com.brameria.tuode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh server stand-in per test (the proxy setting sends the app's
 * requests to it), the app's process-wide state cleared, and helpers that wait for the main
 * looper, follow the screens the app starts, tap and type.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// static state of the process outlives a test under Robolectric: start each test afresh
		App.instance.setLoggedIn(false);
		App.setToken(null);
		App.setSessionKey(null);
		App.lastSyncTime = 0;
		for (String name : new String[] { "util.PrefsUtils", "util.AuthHelper", "update.AppUpdater",
				"receiver.CommonReceiver" }) {
			for (Field f : Class.forName("com.brameria.tuode." + name).getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		server = StubServer.start().useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; the server answers on other threads. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
	}

	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	protected <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent());
	}

	/** The next screen the app started, if any. */
	protected Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start the screen of the given type, and starts it. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Class<T> type) {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return launch(type, started[0]);
	}

	protected void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** All the text the view shows, for checks on what a screen displays. */
	protected static String text(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				sb.append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					sb.append(text(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return sb.toString();
	}

	/** The list's row that shows the text. */
	protected static View rowOf(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	protected void clickItem(AdapterView<?> view, int position) {
		view.performItemClick(view.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the finished screen's result to the screen that started it. */
	protected void returnResult(Activity caller, Activity done, int requestCode) {
		assertTrue(done.isFinishing());
		shadowOf(caller).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** Logs in as the seed user through the login screen. */
	protected void login() {
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.phone_field, "13800000000");
		type(login, R.id.login_pwd_field, "123456");
		tap(login, R.id.login_btn);
		waitFor(() -> App.instance.isLoggedIn());
		while (nextStarted() != null) {
		}
	}
}
