/*
 * Publishes the running activity, and the SDK instance once YuxuanSDK.Init calls back, in static
 * fields; SDK stays null until that callback runs.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.yuxuan.sdk.YuxuanSDK;

public class AppActivity extends Cocos2dxActivity {

	public static AppActivity appActivity;
	public static YuxuanSDK SDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appActivity = this;
		YuxuanSDK.Init(this, new YuxuanSDK.ISDKInit() {
			@Override
			public void onInit(YuxuanSDK yuxuanSDK) {
				SDK = yuxuanSDK;
			}
		});
	}
}
