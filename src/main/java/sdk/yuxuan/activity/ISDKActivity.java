/*
 * Base for a screen whose logic lives outside the Activity: constructing a subclass asks
 * SDKActivity to launch, and once it exists it calls init, which stores the Activity and then runs
 * the subclass's onCreate.
 */
package sdk.yuxuan.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public abstract class ISDKActivity {
	protected SDKActivity activity ;
	public ISDKActivity(Context context) {
		SDKActivity.Start(context, this);
	}
	/**
	 * The activity field is set before onCreate so subclasses can use it there; finish and toast
	 * depend on this having run.
	 */
	public final void init(SDKActivity a) {
		activity = a;
		onCreate();
	}
	protected abstract void onCreate();
	
	public void finish() {
		activity.finish();
	}
	
	protected void toast(String msg) {
		Toast(activity,msg);
	}
	
	/**
	 * Posts to the UI thread, so it can be called from a background thread.
	 */
	public static void Toast(final Activity activity,final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
