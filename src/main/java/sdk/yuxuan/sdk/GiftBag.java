/*
 * Lists the game's gift packs and lets the user claim one. The first request, encoded with the SDK
 * key like the other screens, returns a gift array, and each entry becomes a row with a name, a
 * description and a button. Pressing the button posts the gift id to the claim endpoint; on status
 * 100 the gift's code, already received with the list, is copied to the clipboard. In both replies
 * 200 shows the server's message and other statuses show a generic toast.
 */
package sdk.yuxuan.sdk;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class GiftBag extends ISDKActivity {

	public GiftBag(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		
		//显示视图
		
		activity.setLayout("giftbag_layout");
		
		activity.findViewByName("backBtn").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		final LinearLayout list = (LinearLayout)activity.findViewByName("list");
		
		String data = Encode.Encode("game_id=" + YuxuanSDK.it.gameId, YuxuanSDK.KEY);
		
		Loading loading = new Loading(activity, "加载中。。。");
		
		loading.http("http://sdk.example/SDK/Gift", "data=" + Encode.URLEncode(data), new Http.IHttp(){
			@Override
			public void onHttp(String result) {
				
				try {
					System.out.println(result);
					
					JSONObject json = new JSONObject(result);
					
					int code = json.getInt("status");
					
					if(code == 100)
					{
						JSONArray data = json.getJSONArray("gift");
						
						for(int i = 0; i < data.length(); i ++)
						{
							JSONObject o = (JSONObject) data.get(i);
							
							LinearLayout item = (LinearLayout) activity.getLayout("giftbag_layout_item");
							
							list.addView(item);
							
							// Lookups are scoped to the row because each inflated row reuses the
							// same view ids.
							TextView textView1 = (TextView)item.findViewById(activity.findViewByNameToID("textView1"));
							TextView textView2 = (TextView)item.findViewById(activity.findViewByNameToID("textView2"));
							Button btn = (Button)item.findViewById(activity.findViewByNameToID("button1"));
							
							// Declared final so the button's click listener can capture them; each
							// row keeps its own id and code.
							final String gift_id = o.getString("gift_id");
							final String gift_code = o.getString("gift_code");
							String gift_name = o.getString("gift_name");
							String gift_js = o.getString("gift_js");
							
							textView1.setText(gift_name);
							textView2.setText(gift_js);
							
							btn.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									user(gift_id, gift_code);
								}});
						}
						
						return;
					}
					
					if(code == 200)
					{
						String msg = json.getString("msg");
						
						toast(msg);
						
						return;
					}
					
					toast("登录失败！");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 0);
	}
	
	private void user(String giftID, final String gift_code)
	{
		// The gift id is URL-encoded inside the plain payload, and the encoded payload is
		// URL-encoded again for the form field.
		String data = Encode.Encode("game_id=" + YuxuanSDK.it.gameId + "&gift_id=" + Encode.URLEncode(giftID), YuxuanSDK.KEY);
		
		Loading loading = new Loading(activity, "加载中。。。");
		
		loading.http("http://sdk.example/SDK/Gift_use", "data=" + Encode.URLEncode(data), new Http.IHttp(){
			@SuppressLint("NewApi")
			@Override
			public void onHttp(String result) {
				try {
					System.out.println(result);
					
					JSONObject json = new JSONObject(result);
					
					int code = json.getInt("status");
					
					if(code == 100)	// 成功
					{
						// The code copied is the one from the list response, not from this reply;
						// the reply only decides whether it is copied.
						ClipboardManager c = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
						c.setText(gift_code);
						
						String info = json.getString("msg");
						
						toast(info);
						
						return;
					}
					
					if(code == 200)
					{
						String msg = json.getString("msg");
						toast(msg);
						
						return;
					}
					
					toast("登录失败！");
					
				} catch (JSONException e) {
					// Unparsable replies are only logged, so the user sees no message.
					e.printStackTrace();
				}
			}
		}, 0);
	}
}
