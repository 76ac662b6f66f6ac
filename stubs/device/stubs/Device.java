// Stand-in for the Android device around the app, run under Robolectric: it starts the SDK server stand-in,
// builds AppActivity on a device with Wi-Fi and each activity that the app starts, runs the main looper
// while requests are in flight, and finds, types into, taps and drags the views that show, by id name.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.yuxuan.activity.SDKActivity;
import sdk.yuxuan.utils.Http;

public class Device {
	public final Application application = RuntimeEnvironment.getApplication();
	public final AppActivity app;
	public final List<Intent> otherIntents = new ArrayList<>();
	public final List<ActivityController<SDKActivity>> screens = new ArrayList<>();
	private int toastsShown;

	public Device() throws Exception {
		SdkServer.start();
		network(ConnectivityManager.TYPE_WIFI, "WIFI");
		app = Robolectric.buildActivity(AppActivity.class).setup().get();
		settle();
	}

	/** Builds the activities that the app started and runs the main looper until no request is in flight. */
	public void settle() throws InterruptedException {
		boolean busy = true;
		while (busy) {
			busy = startActivities();
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof Http) {
					thread.join();
					busy = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (ActivityController<SDKActivity> screen : new ArrayList<>(screens)) {
			if (screen.get().isFinishing()) {
				screen.pause().stop().destroy();
				screens.remove(screen);
			}
		}
	}

	/** Builds each activity that the app started: all are created before the looper runs on, as a launch
	 * comes before a reply; true where there were any. */
	public boolean startActivities() {
		List<ActivityController<SDKActivity>> created = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(SDKActivity.class.getName())) {
				created.add(Robolectric.buildActivity(SDKActivity.class, intent).create());
			} else {
				otherIntents.add(intent);
			}
		}
		for (ActivityController<SDKActivity> screen : created) {
			screens.add(screen.start().postCreate(null).resume().visible());
		}
		return !created.isEmpty();
	}

	/** The active network: a connected one of that type and name, or none where the name is null. */
	public void network(int type, String name) {
		NetworkInfo info = null;
		if (name != null) {
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
					NetworkInfo.State.CONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", name);
		}
		shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(info);
	}

	/** Lets this much of the device's time pass, then settles. */
	public void pass(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** The SDK screen on top, or null where the game shows. */
	public SDKActivity screen() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	/** The floating icon's window, or null while it is not up. */
	public ViewGroup floatView() {
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getWindowManager()))
				.getViews()) {
			if (view.findViewById(id("Button01")) != null) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	public int id(String name) {
		return application.getResources().getIdentifier(name, "id", application.getPackageName());
	}

	/** The view of that id on the top screen, else on the floating icon, else on the game. */
	public View view(String name) {
		View found = screen() == null ? null : screen().findViewById(id(name));
		if (found == null && floatView() != null) {
			found = floatView().findViewById(id(name));
		}
		return found != null ? found : app.findViewById(id(name));
	}

	public String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	public void type(String name, String text) {
		((TextView) view(name)).setText(text);
	}

	public void tap(String name) throws InterruptedException {
		view(name).performClick();
		settle();
	}

	/** A finger put down on the view, moved by (dx, dy) and lifted. */
	public void drag(String name, int dx, int dy) throws InterruptedException {
		View view = view(name);
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, dx, dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, dx, dy, 0));
		settle();
	}

	/** What shows: the top screen's and the floating icon's views by id, the new toasts. */
	public String show() {
		StringBuilder out = new StringBuilder();
		out.append(screen() == null ? "[game]\n" : "[screen]\n");
		if (screen() != null) {
			show(screen().getWindow().getDecorView(), out);
		}
		if (floatView() != null) {
			WindowManager.LayoutParams at = (WindowManager.LayoutParams) floatView().getLayoutParams();
			out.append("[floating icon at ").append(at.x).append(',').append(at.y).append("]\n");
			show(floatView(), out);
		}
		List<Toast> toasts = shadowOf(application).getShownToasts();
		for (; toastsShown < toasts.size(); toastsShown++) {
			out.append("toast: ").append((String) ReflectionHelpers.getField(
					Shadow.extract(toasts.get(toastsShown)), "text")).append('\n');
		}
		for (Intent intent : otherIntents) {
			out.append("started: ").append(intent).append('\n');
		}
		otherIntents.clear();
		return out.toString();
	}

	private void show(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() >>> 24 == 0x7f) { // the app's own ids
			out.append("  ").append(application.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				boolean hidden = text.getTransformationMethod() instanceof PasswordTransformationMethod;
				out.append(": ").append(hidden ? text.getText().toString().replaceAll(".", "*") : text.getText());
			} else if (view instanceof WebView) {
				out.append(": ").append(shadowOf((WebView) view).getLastLoadedUrl());
			} else if (view instanceof ImageView) {
				out.append(" (").append(view.getContentDescription() == null ? "image" : view.getContentDescription()).append(')');
			}
			out.append('\n');
		}
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
