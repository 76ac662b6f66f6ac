/*
 * Tests the calls the game makes into the SDK and into the CoderTools helpers. pay and
 * createPlayer go through SdkServer and show its answer, either as a pay page in webView1 or as a
 * toast. CoderTools answers are checked against Robolectric's shadowed telephony, connectivity and
 * activity records.
 */
package sdk.yuxuan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.privevik.utils.CoderTools;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelHelper;
import org.junit.Test;

public class GameCallsTest extends SdkTestBase {

	@Test
	public void payMakesAnOrderAndLoadsItsPage() throws Exception {
		register("payer", "pw3");
		AppActivity.SDK.pay(6, 1, "r1", "hero", "g1");
		device.settle();
		String first = payUrl();
		assertTrue(first, first.startsWith("http://sdk.gamesvc.example/Sdk/PayPage?order_id="));
		device.tap("backBtn");
		assertNull(device.screen());

		ChannelHelper.pay(device.app, "{\"goods\":\"g1\"}");
		device.settle();
		// Each order gets the next order_id, so a second payment loads a different URL.
		assertNotEquals(first, payUrl());
	}

	@Test
	public void payKeepsASeparatorInTheRoleNameToItsField() throws Exception {
		register("payer2", "pw8");
		AppActivity.SDK.pay(6, 1, "r1", "hero&gold=1", "g1");
		device.settle();
		// The role name must reach the server encoded inside its own field; if it were split at
		// its '&', its gold=1 could replace the real gold of 6.
		assertTrue(payUrl(), payUrl().endsWith("&gold=6"));
	}

	@Test
	public void payWithoutAnAccountToastsTheServersMessage() throws Exception {
		// No account is logged in, so SdkServer finds no user and no page is loaded.
		AppActivity.SDK.pay(6, 1, "r1", "hero", "g1");
		device.settle();
		assertToast("用户不存在");
		assertNull(shadowOf((WebView) device.view("webView1")).getLastLoadedUrl());
	}

	@Test
	public void createPlayerToastsTheServersMessage() throws Exception {
		register("maker", "pw4");
		AppActivity.SDK.createPlayer("r1", "hero", 1);
		device.settle();
		assertToast("角色创建成功");
	}

	@Test
	public void coderToolsTellTheDeviceAndApp() {
		shadowOf((TelephonyManager) device.app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
		assertEquals("860001", CoderTools.getDeviceId(device.app));
		assertEquals(Build.MODEL, CoderTools.getDeviceModel());
		assertEquals(Build.VERSION.RELEASE, CoderTools.getOSVersion());
		assertEquals("com.privevik.tale.gm", CoderTools.getBundleId(device.app));
		assertEquals("1.0", CoderTools.getBundleVersion(device.app));
		assertEquals("ANDROID-SFGM", CoderTools.getChannelName());
	}

	@Test
	public void networkTypeFollowsTheActiveNetwork() {
		// Device starts on a network named WIFI, yet Wi-Fi is reported as "WiFi". Mobile gives
		// "MOBILE", Ethernet an empty string and no active network "UNKNOW".
		assertEquals("WiFi", CoderTools.getNetworkType(device.app));
		device.network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		assertEquals("MOBILE", CoderTools.getNetworkType(device.app));
		device.network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET");
		assertEquals("", CoderTools.getNetworkType(device.app));
		device.network(0, null);
		assertEquals("UNKNOW", CoderTools.getNetworkType(device.app));
	}

	@Test
	public void openUrlStartsAView() {
		CoderTools.openURL(device.app, "http://game.example/news");
		Intent intent = shadowOf(device.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://game.example/news", intent.getDataString());
	}

	/**
	 * Reads webView1 on the top SDK screen, because Device.view looks there first.
	 */
	private String payUrl() {
		return shadowOf((WebView) device.view("webView1")).getLastLoadedUrl();
	}
}
