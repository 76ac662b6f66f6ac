/*
 * Acts as the SDK's entry point and holds the shared state that the login and payment screens
 * read. Init builds the only instance kept in the static it: it reads the device id and model,
 * reads the channel and game ids from the app's manifest metadata, opens the "yuxuanSDK"
 * preferences, and passes the instance to the caller's callback. login and pay open their screens;
 * createPlayer posts a role-creation request. Init must run before any other call, because the
 * other calls depend on these fields.
 */
package sdk.yuxuan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class YuxuanSDK {
	/**
	 * Key given to Encode.init and to every Encode.Encode call in the request code.
	 */
	public static String KEY = "YOUR_SDK_KEY";
	private SharedPreferences sp;
	/**
	 * Set by Init; each call to Init replaces it with a newly built instance.
	 */
	static YuxuanSDK it;
	private Activity context;
	/**
	 * Package-private so Login and Pay can put these values straight into their requests.
	 */
	String qid;
	String gameId;
	String user_id;
	String Device_Id;
	String Android;
	private FloatView floatView;

	public interface ISDKInit {
		public void onInit(YuxuanSDK yuxuanSDK);
	}
	public interface ISDKLogin{
		public void onSDK(String userId,String username);
	}
	public static void Init(Activity activity, ISDKInit sdkInit) {
		it = new YuxuanSDK(activity);
		it.init(sdkInit);
	}

	private YuxuanSDK(Activity activity) {
		context = activity;
		Encode.init(KEY);
		TelephonyManager aTelephonyMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		Device_Id = aTelephonyMgr.getDeviceId();

		Android = Build.MODEL;
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for a missing key, so an absent metadata entry gives "0"; if
			// the package lookup fails, qid and gameId stay null.
			qid = String.valueOf(appInfo.metaData.getInt("yx_channelid"));
			gameId = String.valueOf(appInfo.metaData.getInt("yx_gameid"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		System.out.println("--------------qid:" + qid + " gameId:" + gameId
				+ " Device_Id:" + Device_Id + " Android:" + Android);

		sp = activity.getSharedPreferences("yuxuanSDK", Context.MODE_PRIVATE);
	}

	private void init(ISDKInit sdkInit) {
		// The callback receives the instance that Init has just stored in it.
		sdkInit.onInit(it);
	}

	void showFloatIcon() {
		// Creates the floating view only on the first successful login; later logins leave it
		// unchanged.
		if(floatView==null){
			floatView = new FloatView(context);
		}
	}

	public void login(ISDKLogin onLogin) {
		// The screen object isn't kept here; once the login is accepted, it reports back through
		// onLogin.
		new Login(context, this,onLogin);
	}

	public void pay(int sum,int serverId,String roleId,String roleName,String goodsId) {
		new Pay(context, this, sum, serverId, roleId, roleName, goodsId);
	}

	public void intoGame() {
	}

	public void createPlayer(String roleId, String roleName, int serverId) {
		Loading loading = new Loading(context, "正在创建角色。。。");
		// username comes from preferences and user_id from memory, so user_id is null until a
		// login in this session has set it.
		String data = Encode.Encode("qu_id=" + qid + "&game_id=" + gameId
				+ "&role_id=" + Encode.URLEncode(roleId) + "&role_name=" + Encode.URLEncode(roleName)
				+ "&username=" + username() + "&server_id=" + serverId
				+ "&user_id=" + user_id, KEY);
		loading.http("http://sdk.gamesvc.example/SDK/Create",
				"data=" + Encode.URLEncode(data), new Http.IHttp() {

					@Override
					public void onHttp(String result) {
						System.out.println(result);
						try {
							JSONObject json = new JSONObject(result);
							String msg = json.getString("msg");
							// The server's msg is shown whatever the status; a reply without msg
							// only prints a stack trace.
							ISDKActivity.Toast(context, msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, 0);
	}

	public void close() {
	}

	void username(String username) {
		SharedPreferences.Editor spEd = sp.edit();
		spEd.putString("username", username);
		// commit writes to storage synchronously, so the saved value is there when onCreate next
		// reads it.
		spEd.commit();
	}

	void password(String password) {
		SharedPreferences.Editor spEd = sp.edit();
		spEd.putString("password", password);
		spEd.commit();
	}

	String username() {
		// Returns "" when nothing is saved; Login.onCreate uses this to choose between auto-login
		// and the form.
		return sp.getString("username", "");
	}

	String password() {
		return sp.getString("password", "");
	}

	public void user_id(String user_id) {
		// Kept only in memory, unlike username and password, so it is lost whenever Init builds a
		// new instance.
		this.user_id = user_id;
	}
}
