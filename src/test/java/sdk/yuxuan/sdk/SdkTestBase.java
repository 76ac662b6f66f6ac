package sdk.yuxuan.sdk;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.ChannelHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import stubs.Device;

/** Each test runs the app on a new device, with what it prints caught. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected Device device;
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void startApp() throws Exception {
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		device = new Device();
	}

	@After
	public void restoreOut() {
		System.setOut(out);
	}

	protected String printed() {
		return printed.toString(StandardCharsets.UTF_8);
	}

	protected void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** The game asks to log in, and a new account is registered on the register screen. */
	protected void register(String username, String password) throws InterruptedException {
		ChannelHelper.login(device.app);
		device.settle();
		device.tap("loginRegisterBtn");
		device.type("registerUsernameText", username);
		device.type("registerPasswordText", password);
		device.tap("registerRegisterBtn");
	}
}
