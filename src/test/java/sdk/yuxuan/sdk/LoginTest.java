/*
 * Tests sign-in: how startup wires the SDK into AppActivity, the order of the checks on the login
 * and register forms, registering and logging in against SdkServer, and auto-login from the saved
 * account. A successful login shows up as saved credentials, the floating icon, a printed call for
 * the game's JavaScript and a toast.
 */
package sdk.yuxuan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelHelper;
import org.junit.Test;

public class LoginTest extends SdkTestBase {

	@Test
	public void startCreatesTheSdkWithTheManifestIds() {
		// The Init callback has run and stored the same instance as YuxuanSDK.it.
		assertSame(YuxuanSDK.it, AppActivity.SDK);
		assertSame(device.app, AppActivity.appActivity);
		assertEquals("1", AppActivity.SDK.qid);
		assertEquals("1", AppActivity.SDK.gameId);
	}

	@Test
	public void loginScreenAsksForAccountThenPassword() throws Exception {
		ChannelHelper.login(device.app);
		device.settle();
		device.tap("loginLoginBtn");
		assertToast("账号不能为空");
		device.type("loginAccountText", "someone");
		device.tap("loginLoginBtn");
		assertToast("密码不能为空");
	}

	@Test
	public void screenRecreatedByTheSystemCloses() throws Exception {
		ChannelHelper.login(device.app);
		device.settle();
		device.screens.get(0).recreate();
		device.settle();
		assertNull(device.screen());
	}

	@Test
	public void registerScreenKeepsItsRulesAndGoesBack() throws Exception {
		ChannelHelper.login(device.app);
		device.settle();
		device.tap("loginRegisterBtn");
		device.tap("registerRegisterBtn");
		assertToast("账号不能为空");
		// Checks run in this order: empty account, empty password, username format, password
		// format. So "abc def" fails only once a password is typed.
		device.type("registerUsernameText", "abc def");
		device.tap("registerRegisterBtn");
		assertToast("密码不能为空");
		device.type("registerPasswordText", "secret1");
		device.tap("registerRegisterBtn");
		assertToast("用户名由字母和数字组成,长度最多12个字符");
		// 13 letters is one over the 12-character limit; further down, 21 characters is one over
		// the limit of 20.
		device.type("registerUsernameText", "abcdefghijklm");
		device.tap("registerRegisterBtn");
		assertToast("用户名由字母和数字组成,长度最多12个字符");
		device.type("registerUsernameText", "abc");
		device.type("registerPasswordText", "abcdefghij0123456789x");
		device.tap("registerRegisterBtn");
		assertToast("密码由字母和数字组成,长度最多20字符");
		device.type("registerPasswordText", "pass-word");
		device.tap("registerRegisterBtn");
		assertToast("密码由字母和数字组成,长度最多20字符");
		device.tap("registerLoginBtn");
		assertNotNull(device.view("loginLoginBtn"));
		// None of the rejected forms led to printed output naming /Sdk/Reg.
		assertFalse(printed().contains("/Sdk/Reg"));
	}

	@Test
	public void registerLogsTheNewAccountInAndRefusesATakenName() throws Exception {
		// 12 and 20 characters are exactly the limits, so both pass.
		register("abcdefghij12", "abcdefghij0123456789");
		assertLoggedIn("abcdefghij12", "abcdefghij0123456789");
		// Clearing the saved account makes the next login open the form, while SdkServer still
		// holds the name in memory.
		device.app.getSharedPreferences("yuxuanSDK", 0).edit().clear().commit();
		register("abcdefghij12", "other");
		assertToast("用户名已存在");
		assertNotNull(device.view("registerRegisterBtn"));
	}

	@Test
	public void loginWithAccountAndPassword() throws Exception {
		register("tom", "pw1");
		device.app.getSharedPreferences("yuxuanSDK", 0).edit().clear().commit();
		ChannelHelper.login(device.app);
		device.settle();
		device.type("loginAccountText", "tom");
		device.type("loginPasswordText", "wrong");
		device.tap("loginLoginBtn");
		assertToast("账号或密码错误");
		assertEquals("", YuxuanSDK.it.username());
		device.type("loginPasswordText", "pw1");
		device.tap("loginLoginBtn");
		assertLoggedIn("tom", "pw1");
		assertNull(device.screen());
	}

	@Test
	public void autoLoginShowsTheSavedNameAndCanSwitchAccount() throws Exception {
		register("amy", "pw2");
		ChannelHelper.login(device.app);
		// startActivities builds the screen without running the looper, so the auto-login screen
		// is checked before its request is answered.
		device.startActivities();
		assertEquals("amy", ((android.widget.TextView) device.screens.get(0).get()
				.findViewByName("textView1")).getText().toString());
		assertEquals("切换账号", device.text("textView2"));
		device.tap("textView2");
		assertNotNull(device.view("loginLoginBtn"));
		// Only the login that came with registration was reported to the game; switching account
		// adds no report.
		assertEquals(1, count(printed(), "onUserActionResult"));

		device.screen().finish();
		ChannelHelper.login(device.app);
		device.settle();
		assertEquals(2, count(printed(), "onUserActionResult"));
		assertToast("amy登录成功！");
	}

	private void assertLoggedIn(String username, String password) {
		assertEquals(username, YuxuanSDK.it.username());
		assertEquals(password, YuxuanSDK.it.password());
		assertNotNull(device.floatView());
		assertTrue(printed().contains(
				"evalString: anysdkHelper.onUserActionResult(null, 1, \"" + YuxuanSDK.it.user_id + "\")"));
		assertToast(username + "登录成功！");
	}

	private static int count(String text, String part) {
		// split with -1 keeps trailing empty pieces: "aXa" split on "a" gives three pieces, so the
		// count is 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
