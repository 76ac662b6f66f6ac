/*
 * Decides between two sign-in routes and drives the screens and server calls for each. If the SDK
 * has both a saved username and password, it tries auto-login; otherwise it shows the login form,
 * which can switch to a registration form and back. Every request joins its fields into one query
 * string, encodes it with YuxuanSDK.KEY, URL-encodes the result and posts it as the data field. A
 * reply with status 100 ends in onLogin, which saves the account in the SDK, notifies the caller
 * and finishes the screen; other replies show the server's msg.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;
import sdk.yuxuan.utils.Utils;

public class Login extends ISDKActivity {
	/**
	 * Supplies the saved credentials and the qid and gameId for each request, and stores the
	 * account once the server accepts it.
	 */
	private YuxuanSDK sdk;
	/**
	 * Caller's callback, reached only through the private onLogin after a status 100 reply from
	 * login or registration.
	 */
	private YuxuanSDK.ISDKLogin onLogin;

	public Login(Context context, YuxuanSDK sdk, YuxuanSDK.ISDKLogin onLogin) {
		super(context);
		this.sdk = sdk;
		this.onLogin = onLogin;
	}

	@Override
	public void onCreate() {
		final String username = sdk.username();
		final String password = sdk.password();
		// username() and password() return "" when nothing is saved, so auto-login runs only when
		// both were stored by an earlier successful onLogin.
		if (!username.equals("") && !password.equals("")) {
			autoLogin(username, password);
		} else {
			login();
		}
	}

	private void autoLogin(String username, String password) {
		activity.setLayout("auto_login_layout");
		((TextView) activity.findViewByName("textView1"))
				.setText(username);
		// Sends the saved credentials without the user typing them; the saved username is shown on
		// the auto-login layout while the request runs.
		String data = Encode.Encode("username=" + username + "&password="
				+ password + "&q_id=" + sdk.qid + "&game_id=" + sdk.gameId,
				YuxuanSDK.KEY);
		Loading loading = new Loading(activity, "自动登录中。。。");
		// Lets the user leave auto-login for the manual form by replacing the layout with login().
		loading.setButtonEvent("切换账号", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();

			}
		});
		// Passes 2000 as the last argument, where the manual login and registration requests pass
		// 0.
		loading.http("http://sdk.gamesvc.example/Sdk/Login", "data="
				+ Encode.URLEncode(data), new Http.IHttp() {
			@Override
			public void onHttp(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int status = json.getInt("status");
					// 100 is the only status treated as success; any other status is expected to
					// carry a msg string.
					if (status == 100) {
						JSONObject data = json.getJSONObject("info");
						String user_id = data.getString("user_id");
						String user_name = data.getString("user_name");
						String user_password = data.getString("user_password");
						String q_id = data.getString("q_id");
						String game_id = data.getString("game_id");
						onLogin(user_id, user_name, user_password, q_id,
								game_id);
					} else {
						String msg = json.getString("msg");
						toast(msg);
						// A rejected auto-login falls back to the manual form, so stale saved
						// credentials don't leave the user stuck on this screen.
						login();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that isn't valid JSON, or lacks a field, also falls back to the
					// manual form.
					login();
				}
			}
		}, 2000);
	}

	private void login() {
		activity.setLayout("login_layout");
		final EditText txt_account = (EditText) activity
				.findViewByName("loginAccountText");
		final EditText txt_password = (EditText) activity
				.findViewByName("loginPasswordText");
		TextView btn_login = (TextView) activity.findViewByName("loginLoginBtn");
		TextView btn_register = (TextView) activity
				.findViewByName("loginRegisterBtn");
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = txt_account.getText().toString();
				String password = txt_password.getText().toString();
				// Checks run in order, so if both fields are empty only the empty-account message
				// is shown.
				if (username.equals("")) {
					toast("账号不能为空");
				} else if (password.equals("")) {
					toast("密码不能为空");
				} else {
					String data = Encode.Encode("username=" + username
							+ "&password=" + password + "&q_id=" + sdk.qid
							+ "&game_id=" + sdk.gameId, YuxuanSDK.KEY);
					Loading loading = new Loading(activity, "登录中。。。");
					loading.http("http://sdk.gamesvc.example/Sdk/Login", "data="
							+ Encode.URLEncode(data), new Http.IHttp() {
						@Override
						public void onHttp(String result) {
							try {
								JSONObject json = new JSONObject(result);
								int status = json.getInt("status");
								// Same success handling as auto-login: the account fields come
								// from info, not from what was typed.
								if (status == 100) {
									JSONObject data = json
											.getJSONObject("info");
									String user_id = data.getString("user_id");
									String user_name = data
											.getString("user_name");
									String user_password = data
											.getString("user_password");
									String q_id = data.getString("q_id");
									String game_id = data.getString("game_id");
									onLogin(user_id, user_name, user_password,
											q_id, game_id);
								} else {
									String msg = json.getString("msg");
									// Unlike auto-login, a rejection keeps the form on screen so
									// the user can correct the input.
									toast(msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								toast("登录失败！");
							}
						}
					}, 0);
				}
			}
		});
		// Switches to the registration layout; the registration screen's back button returns here
		// by calling login() again.
		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private void register() {
		activity.setLayout("register_layout");
		final EditText txt_account = (EditText) activity
				.findViewByName("registerUsernameText");
		final EditText txt_password = (EditText) activity
				.findViewByName("registerPasswordText");
		TextView btn_close = (TextView) activity.findViewByName("registerLoginBtn");
		TextView btn_register = (TextView) activity
				.findViewByName("registerRegisterBtn");
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty checks come first, then Utils.usernameFilter and Utils.passwordFilter;
				// only input that passes all four checks is sent.
				String AccName = txt_account.getText().toString();
				String AccPass = txt_password.getText().toString();
				if (AccName.equals("")) {
					toast("账号不能为空");
				} else if (AccPass.equals("")) {
					toast("密码不能为空");
				} else if (!Utils.usernameFilter(AccName)) {
					toast("用户名由字母和数字组成,长度最多12个字符");
				} else if (!Utils.passwordFilter(AccPass)) {
					toast("密码由字母和数字组成,长度最多20字符");
				} else {
					register(AccName, AccPass);
				}
			}
		});
	}

	private void register(String username, String password) {
		// Registration sends the same fields as login plus the device id and device model read
		// when the SDK was built, and posts to the Reg endpoint.
		String data = Encode.Encode("username=" + username + "&password="
				+ password + "&q_id=" + sdk.qid + "&game_id=" + sdk.gameId
				+ "&Device_Id=" + sdk.Device_Id + "&Android=" + sdk.Android,
				YuxuanSDK.KEY);
		Loading loading = new Loading(activity, "注册中。。。");
		loading.http("http://sdk.gamesvc.example/Sdk/Reg", "data=" + Encode.URLEncode(data),
				new Http.IHttp() {
					@Override
					public void onHttp(String result) {
						try {
							JSONObject json = new JSONObject(result);
							int status = json.getInt("status");
							// A successful registration logs the new account in at once through
							// onLogin, with no separate login step.
							if (status == 100) {
								JSONObject data = json.getJSONObject("info");
								String user_id = data.getString("user_id");
								String user_name = data.getString("user_name");
								String user_password = data
										.getString("user_password");
								String q_id = data.getString("q_id");
								String game_id = data.getString("game_id");
								onLogin(user_id, user_name, user_password,
										q_id, game_id);
							} else {
								String msg = json.getString("msg");
								toast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							toast("登录失败！");
						}
					}
				}, 0);
	}

	/**
	 * The sequence matters: the username and password are saved before the caller is notified, so
	 * the next onCreate takes the auto-login path; showFloatIcon creates the floating view only
	 * once, and finish closes this screen last.
	 */
	private void onLogin(String user_id, String user_name,
			String user_password, String q_id, String game_id) {
		sdk.user_id(user_id);
		sdk.username(user_name);
		sdk.password(user_password);
		sdk.showFloatIcon();
		onLogin.onSDK(user_id, user_name);
		toast(user_name + "登录成功！");
		activity.finish();
	}
}
