// Stand-in for the device's screen and the cocos2d-x engine's JavaScript-to-Java bridge: it runs the app
// under Robolectric (see Device) and reads one action a line from standard input until its end:
//   ChannelHelper.login            a public static method of ChannelHelper or CoderTools, by name, with its
//   CoderTools.getOSVersion        arguments; an Activity or Context argument is the AppActivity
//   SDK.pay 6 1 r1 hero g1         YuxuanSDK.pay or YuxuanSDK.createPlayer on AppActivity.SDK
//   type ID text | tap ID | drag ID DX DY | wait MS
// After each line it prints what shows.
package stubs;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelHelper;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.privevik.utils.CoderTools;

@RunWith(RobolectricTestRunner.class)
public class Console {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Console.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Device device = new Device();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.print(device.show());
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				act(device, words, line.trim());
				device.pass(100);
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			System.out.print(device.show());
		}
	}

	private void act(Device device, String[] words, String line) throws Exception {
		switch (words[0]) {
		case "type":
			device.type(words[1], words.length > 2 ? line.split("\\s+", 3)[2] : "");
			return;
		case "tap":
			device.tap(words[1]);
			return;
		case "drag":
			device.drag(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			return;
		case "wait":
			device.pass(Long.parseLong(words[1]));
			return;
		default:
			String[] call = (words[0] + ".").split("\\.", -1);
			boolean sdk = call[0].equals("SDK") && (call[1].equals("pay") || call[1].equals("createPlayer"));
			Class<?> type = sdk ? AppActivity.SDK.getClass()
					: call[0].equals("ChannelHelper") ? ChannelHelper.class
					: call[0].equals("CoderTools") ? CoderTools.class : null;
			Object target = sdk ? AppActivity.SDK : null;
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			for (Method method : type == null ? new Method[0] : type.getMethods()) {
				if (method.getName().equals(call[1]) && Modifier.isStatic(method.getModifiers()) == (target == null)) {
					Object[] values = values(device, method.getParameterTypes(), args);
					if (values != null) {
						Object result = method.invoke(target, values);
						if (method.getReturnType() != void.class) {
							System.out.println("= " + result);
						}
						return;
					}
				}
			}
			System.out.println("unknown action: " + line);
		}
	}

	/** The method's arguments from the words, an Activity or Context being the AppActivity; null where they don't fit. */
	private Object[] values(Device device, Class<?>[] types, String[] words) {
		Object[] values = new Object[types.length];
		int next = 0;
		for (int i = 0; i < types.length; i++) {
			if (Context.class.isAssignableFrom(types[i])) {
				values[i] = device.app;
			} else if (next < words.length && types[i] == int.class && words[next].matches("-?\\d+")) {
				values[i] = Integer.parseInt(words[next++]);
			} else if (next < words.length && types[i] == String.class) {
				values[i] = words[next++];
			} else {
				return null;
			}
		}
		return next == words.length ? values : null;
	}
}
