/*
 * Tests the floating icon that a logged-in account gets, and each test first registers a fresh
 * account. Button01 shows or hides a menu of Button02 to Button05, and those items open SDK
 * screens that backBtn closes. Dragging moves the icon, which then slides to the nearer edge as
 * device time passes.
 */
package sdk.yuxuan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;

public class FloatViewTest extends SdkTestBase {

	@Test
	public void iconOpensItsMenuAndEachItemItsScreen() throws Exception {
		register("menu1", "pw5");
		assertEquals(View.GONE, device.view("Button02").getVisibility());
		device.tap("Button01");
		for (String item : new String[] { "Button02", "Button03", "Button04", "Button05" }) {
			assertEquals(View.VISIBLE, device.view(item).getVisibility());
		}
		device.tap("Button02");
		assertEquals("menu1", device.text("TextView0"));
		// Back on the game, a further tap on the icon leaves the menu hidden.
		device.tap("backBtn");
		device.tap("Button01");
		assertEquals(View.GONE, device.view("Button05").getVisibility());
		assertNull(device.screen());
	}

	@Test
	public void dragMovesTheIconAndItSnapsToTheNearerEdge() throws Exception {
		register("drag1", "pw6");
		Point size = new Point();
		device.app.getWindowManager().getDefaultDisplay().getSize(size);
		device.drag("Button01", size.x * 3 / 4, 100);
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) device.floatView().getLayoutParams();
		// y is checked straight after the drag, while x is checked only after 2 seconds of device
		// time let the icon slide to an edge.
		assertEquals(160, at.y);
		device.pass(2000);
		// Three quarters across is nearer the right edge, so the icon ends fully on screen there:
		// x lies between screen width minus icon width and screen width.
		assertTrue(at.x + " of " + size.x, at.x >= size.x - device.floatView().getWidth() && at.x < size.x);
		device.drag("Button01", -size.x / 2, 0);
		device.pass(2000);
		// Half a screen back to the left puts the icon nearer the left edge, where x ends at 0 or
		// less.
		assertTrue(at.x + " of " + size.x, at.x <= 0);
	}

	@Test
	public void changePasswordChecksOldAndConfirmationThenSaves() throws Exception {
		register("chg1", "old1");
		device.tap("Button01");
		device.tap("Button02");
		device.tap("change_password");
		// A wrong old password is reported before the new and confirmation fields are compared.
		device.type("pwssword", "bad");
		device.tap("button");
		assertToast("旧密码不对！");
		device.type("pwssword", "old1");
		device.type("pwssword1", "new1");
		device.type("pwssword2", "new2");
		device.tap("button");
		assertToast("确认新密码不一至！");
		device.type("pwssword2", "new1");
		device.tap("button");
		assertToast("密码修改成功");
		assertEquals("new1", YuxuanSDK.it.password());
	}

	@Test
	public void serviceGiftsAndNoticesShowTheServersRows() throws Exception {
		register("rows1", "pw7");
		device.tap("Button01");
		device.tap("Button03");
		assertEquals("在线客服:  800001", device.text("TextView00"));
		assertEquals("充值客服:  800002", device.text("TextView01"));
		device.tap("backBtn");

		device.tap("Button04");
		ViewGroup gifts = (ViewGroup) device.view("list");
		// Rows come from sdk-server.json through SdkServer, and only one gift matches the game.
		assertEquals(1, gifts.getChildCount());
		assertEquals("新手礼包", device.text("textView1"));
		device.tap("button1");
		assertToast("领取成功，礼包码已复制");
		ClipboardManager clipboard = (ClipboardManager) device.app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("XS2026A", clipboard.getText().toString());
		device.tap("backBtn");

		device.tap("Button05");
		ViewGroup notices = (ViewGroup) device.view("list");
		assertEquals(2, notices.getChildCount());
		assertEquals("开服公告", device.text("textView1"));
	}
}
