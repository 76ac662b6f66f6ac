// Stand-in for the cocos2d-x engine's activity (a host that no registry serves): the game's GL thread
// is played by the UI thread here, so runOnGLThread runs the task there.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
