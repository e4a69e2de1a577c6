package com.talretix.onehourparents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hosts the app under Robolectric the way Android would: starts the launcher activity with the
 * stand-in server up, starts every activity the app asks for (pausing the one below), hands results
 * back, lets time and the network run, and reads what the screen shows.
 */
public class AppHost {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
	/** The activity that started each one for a result. */
	private final Map<Activity, Activity> callers = new HashMap<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	public AppHost() {
		server.StubServer.start();
		// A new process starts with these at their defaults; the test JVM keeps them between tests.
		com.easemob.chatuidemo.DemoApplication.lastCity = null;
		com.easemob.chatuidemo.DemoApplication.lastCityId = null;
		com.easemob.chatuidemo.DemoApplication.lastProvince = null;
		com.easemob.chatuidemo.DemoApplication.dangQianCity = null;
		com.easemob.chatuidemo.DemoApplication.dangQianProvince = null;
		com.easemob.chatuidemo.DemoApplication.HuanXinLoginOk = false;
		com.talretix.onehourparents.utils.DialogUtil.tagClass = null;
		// A request handed to a pool worker that is still starting shows in no queue and no stack
		// trace; with every worker up, each request waits in the queue until one takes it.
		requestPool().prestartAllCoreThreads();
		// ButterKnife turns clicks off until the looper runs its re-enable task; a test that ended
		// right after a click must not leave them off for the next one (the flag is static).
		try {
			java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
			// Screens left open by an earlier test must not hear this test's events.
			java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the manifest's launcher activity as Android starts it. */
	public Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(launcher);
	}

	/**
	 * Starts an activity with the Intent the app itself would send; the one below pauses and stops.
	 * A singleTask activity already in the stack, or one asked for with FLAG_ACTIVITY_CLEAR_TOP, comes
	 * back to the top instead (those above it close) and gets the Intent through onNewIntent.
	 */
	public Activity start(Intent intent) {
		Class<? extends Activity> cls = activityClass(intent);
		for (int k = stack.size() - 1; k >= 0; k--) {
			if (stack.get(k).get().getClass() == cls && reuses(intent)) {
				return bringBack(k, intent);
			}
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null) {
			below.pause();
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
		if (below != null) {
			below.stop();
			stopped.add(below);
		}
		return c.get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean reuses(Intent intent) {
		try {
			ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
			return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
					|| (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private Activity bringBack(int k, Intent intent) {
		for (int i = stack.size() - 1; i > k; i--) {
			ActivityController<? extends Activity> c = stack.remove(i);
			callers.remove(c.get());
			if (!stopped.remove(c)) {
				c.pause();
			}
			c.stop().destroy();
		}
		ActivityController<? extends Activity> c = stack.get(k);
		if (stopped.remove(c)) {
			c.restart();
		} else {
			c.pause();
		}
		c.newIntent(intent);
		c.resume();
		return c.get();
	}

	/** Logs in through the login screen, as a user does, and lets the app settle. */
	public Activity login(String phone, String password) {
		Activity a = start(new Intent(RuntimeEnvironment.getApplication(), com.talretix.onehourparents.activity.LoginOneActivity.class));
		settle();
		((android.widget.EditText) a.findViewById(R.id.et_Phone)).setText(phone);
		((android.widget.EditText) a.findViewById(R.id.et_password)).setText(password);
		a.findViewById(R.id.btn_Login).performClick();
		return settle();
	}

	/** The activity on top of the stack. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Lets the app run until it waits for the user: time moves on, answers from the server come in,
	 * started activities open and finished ones close, until nothing changed for a while.
	 */
	public Activity settle() {
		int quiet = 0;
		long deadline = System.currentTimeMillis() + 60000;
		while (quiet < 5 && System.currentTimeMillis() < deadline) {
			boolean changed = step();
			quiet = changed ? 0 : quiet + 1;
		}
		return top();
	}

	/**
	 * One slice: real time for background threads, then a second of main-looper time; opens the
	 * activities the app started, closes the finished ones and hands their results back.
	 */
	public boolean step() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		boolean changed = busyNetwork();
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> started = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
			started.add(0, i);
		}
		Set<Intent.FilterComparison> forResult = new HashSet<>();
		for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
			forResult.add(new Intent.FilterComparison(r.intent));
		}
		for (Intent i : started) {
			if (i.getComponent() == null) {
				continue;
			}
			Activity caller = top();
			Activity a = start(i);
			if (caller != null && forResult.contains(new Intent.FilterComparison(i))) {
				callers.put(a, caller);
			}
			changed = true;
		}
		for (Intent si; (si = shadowOf(app).getNextStartedService()) != null; ) {
			startService(si);
			changed = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				close(i);
				changed = true;
			}
		}
		return changed;
	}

	/** Runs a service the app started: created once, then each start reaches onStartCommand. */
	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		if (intent.getComponent() == null) {
			return;
		}
		try {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> c = services.get(name);
			if (c == null) {
				c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
				services.put(name, c);
			}
			c.withIntent(intent).startCommand(0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Closes a finished activity; the one that comes back on top restarts, gets its result and resumes. */
	private void close(int i) {
		ActivityController<? extends Activity> c = stack.remove(i);
		Activity done = c.get();
		Activity caller = callers.remove(done);
		if (!stopped.remove(c)) {
			c.pause();
		}
		if (i == stack.size() && !stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			if (stopped.remove(below)) {
				below.restart();
			}
			if (caller != null && !caller.isFinishing()) {
				shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			}
			below.resume();
		}
		c.stop().destroy();
	}

	/**
	 * True while a thread of the app is busy with an HTTP request or an AsyncTask (the stand-in
	 * server's own threads aside).
	 */
	private static boolean busyNetwork() {
		if (!requestPool().getQueue().isEmpty()) {
			return true; // a request waits for a pool worker that has not woken yet
		}
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread.State state = e.getKey().getState();
			if (e.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) {
				continue;
			}
			if (e.getKey().getName().startsWith("AsyncTask")) {
				return true;
			}
			boolean http = false;
			for (StackTraceElement f : e.getValue()) {
				String c = f.getClassName();
				if (c.startsWith("sun.net.httpserver") || c.startsWith("server.")) {
					http = false;
					break;
				}
				// a pool thread running a task (one that waits for work is parked, not RUNNABLE)
				http |= c.equals("java.util.concurrent.ThreadPoolExecutor") && f.getMethodName().equals("runWorker");
				http |= c.startsWith("org.apache.http") || c.startsWith("com.loopj") || c.startsWith("okhttp3")
						|| c.startsWith("com.lidroid") || c.startsWith("com.zhy.http") || c.startsWith("java.net.")
						|| c.startsWith("sun.net.");
			}
			if (http) {
				return true;
			}
		}
		return false;
	}

	/** The xUtils stand-in's request pool. */
	private static java.util.concurrent.ThreadPoolExecutor requestPool() {
		try {
			java.lang.reflect.Field pool = com.lidroid.xutils.HttpUtils.class.getDeclaredField("POOL");
			pool.setAccessible(true);
			return (java.util.concurrent.ThreadPoolExecutor) pool.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Presses Back on the top activity. */
	public void back() {
		top().onBackPressed();
		settle();
	}

	/** The texts the user sees: an open dialog's, else the top activity's. */
	public List<String> visibleTexts() {
		List<String> out = new ArrayList<>();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			collect(d.getWindow().getDecorView(), out);
		}
		if (top() != null) {
			collect(top().getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
