/*
 * Hosts an ISDKActivity: Start parks the object in a static slot and launches this Activity, and
 * onCreate takes it out of the slot and calls its init. Layout and view lookups resolve resource
 * names at runtime instead of through generated ids.
 */
package sdk.yuxuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class SDKActivity extends Activity {
	private ISDKActivity sdk;
	/**
	 * Holds at most one pending screen between Start and this Activity's onCreate.
	 */
	private static ISDKActivity isdk;
	public static boolean Start(Context context,ISDKActivity sdk) {
		boolean b = false;
		// While a screen is still pending, further calls return false and launch nothing, so that
		// caller's object never gets init and keeps a null activity.
		if(isdk == null) {
			isdk = sdk;
			context.startActivity(new Intent(context,SDKActivity.class));
			b = true;
		}
		return b;
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdk = isdk;
		// Clearing the slot lets the next Start succeed once this screen has claimed its object.
		isdk = null;
		if (sdk == null) { // recreated by the system: the screen it showed is gone
			finish();
			return;
		}
		sdk.init(this);
	}
	
	public void setLayout(String name) {
		// getIdentifier returns 0 for a name that has no matching resource.
		int id = getResources().getIdentifier(name, "layout", getPackageName());
		setContentView(id);
	}
	
	public View findViewByName(String name) {
		return findViewById(findViewByNameToID(name));
	}
	public int findViewByNameToID(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}
	
	public View getLayout(String name) {
		LayoutInflater inflater = getLayoutInflater();
		int layoutId = getResources().getIdentifier(name, "layout", getPackageName());
		// Inflated with no parent, so the caller decides where to attach the view.
		return inflater.inflate(layoutId, null);
	}
}
