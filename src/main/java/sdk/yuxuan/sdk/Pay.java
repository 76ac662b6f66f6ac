/*
 * Opens a payment screen that asks the server to create an order, then shows the returned payment
 * page. As soon as the screen is created it posts the player, role, server and amount values,
 * encoded with YuxuanSDK.KEY, to the Pay endpoint. A status 100 reply supplies a pay_url, which is
 * loaded into the layout's WebView; other replies show the server's msg. The back button finishes
 * the screen at any point.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class Pay extends ISDKActivity {
	private YuxuanSDK sdk;
	/**
	 * Amount of the order, sent to the server as the gold field.
	 */
	private int sum;
	private int server_id;
	private String role_id;
	private String role_name;
	private String goods_id;

	public Pay(Context context, YuxuanSDK yuxuanSDK, int sum, int server_id,
			String role_id, String role_name, String goods_id) {
		super(context);
		this.sdk = yuxuanSDK;
		this.sum = sum;
		this.server_id = server_id;
		this.role_id = role_id;
		this.role_name = role_name;
		this.goods_id = goods_id;
	}

	@Override
	protected void onCreate() {
		activity.setLayout("pay_layout");
		activity.findViewByName("backBtn").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						activity.finish();
					}
				});
		Loading loading = new Loading(activity, "生成订单中。。。");
		// goods_id, role_id and role_name are URL-encoded one by one because they are free-form
		// strings inside an &-joined query; an & or = in a role name would otherwise split the
		// fields. The whole string is then encoded and URL-encoded again as the data field.
		String data = Encode.Encode("username=" + sdk.username() + "&user_id="
				+ sdk.user_id + "&q_id=" + sdk.qid + "&game_id=" + sdk.gameId
				+ "&gold=" + sum + "&goods_id=" + Encode.URLEncode(goods_id) + "&role_id="
				+ Encode.URLEncode(role_id) + "&role_name=" + Encode.URLEncode(role_name) + "&server_id="
				+ server_id, YuxuanSDK.KEY);
		loading.http("http://sdk.gamesvc.example/Sdk/Pay",
				"data=" + Encode.URLEncode(data), new Http.IHttp() {
					@Override
					public void onHttp(String result) {
						try {
							System.out.println(result);
							JSONObject json = new JSONObject(result);
							int status = json.getInt("status");
							if (status == 100) {
								String pay_url = json.getJSONObject("info")
										.getString("pay_url");
								WebView webview = (WebView) activity
										.findViewByName("webView1");
								// JavaScript is switched on before loading, so the payment page's
								// scripts run.
								webview.getSettings().setJavaScriptEnabled(true);
								webview.loadUrl(pay_url);
							} else {
								String msg = json.getString("msg");
								toast(msg);
							}
						} catch (JSONException e) {
							// On a malformed reply only the stack trace is printed, so the WebView
							// stays empty and the back button is the way out.
							e.printStackTrace();
						}
					}
				}, 0);

	}
}
