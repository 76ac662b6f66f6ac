/*
 * Bridges the game's script layer to the SDK object held by AppActivity: login starts the SDK
 * sign-in and reports the user back to script code, and pay calls the SDK's pay method.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import sdk.yuxuan.sdk.YuxuanSDK;

@SuppressLint("DefaultLocale")
public class ChannelHelper {


	public ChannelHelper(Context c) {
		mContext = c;
	}

	private Context mContext;

	static Activity mainAct = null;

	public static void login(final Activity act) {
		AppActivity.SDK.login(new YuxuanSDK.ISDKLogin() {
			@Override
			public void onSDK(String user_id, String user_name) {
				System.out.println(user_id + ": xx :" + user_name);
				// When the SDK reports a user, a script call is built with action code 1 and the
				// user id; for user_id 42 it becomes anysdkHelper.onUserActionResult(null, 1,
				// "42").
				String s = String
						.format("anysdkHelper.onUserActionResult(null, %d, \"%s\")",
								1, user_id);
				executionJavaScriptCode(s);

			}
		});
	}

	public static void pay(final Activity act, String payInfo) {

		AppActivity.SDK.pay(1, 1, "", "", "");
	}

	public static void submitExtendData(String dataStr) {
	}

	public static void showToolBar(Activity act) {
	}

	public static void logout() {
	}
	
	public static void exitSDK(Activity act) {
	}

	/**
	 * Posts the evaluation to AppActivity's GL thread, so callers such as the SDK login callback
	 * can run on any thread.
	 */
	public static void executionJavaScriptCode(final String msg) {
		AppActivity.appActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(msg);
					}
				});
	}

}
