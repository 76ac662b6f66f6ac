/*
 * Loads the game's notices from the server and lists them. The game id is encoded with the SDK
 * key, URL-encoded into a data form field and sent through Loading, whose callback closes the
 * spinner before this callback runs. A status of 100 adds one item per notice to the list, 200
 * shows the server's message, and any other status shows a generic failure toast.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class Announcement extends ISDKActivity {

	public Announcement(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		
		//显示视图
		
		activity.setLayout("announcement_layout");
		
		activity.findViewByName("backBtn").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		final LinearLayout list = (LinearLayout)activity.findViewByName("list");
		
		String data = Encode.Encode("game_id=" + YuxuanSDK.it.gameId, YuxuanSDK.KEY);
		
		Loading loading = new Loading(activity, "加载中。。。");
		
		loading.http("http://sdk.example/SDK/Notice", "data=" + Encode.URLEncode(data), new Http.IHttp(){
			@Override
			public void onHttp(String result) {
				
				try {
					System.out.println(result);
					
					JSONObject json = new JSONObject(result);
					
					int code = json.getInt("status");
					
					if(code == 100)
					{
						JSONArray data = json.getJSONArray("info");
						
						for(int i = 0; i < data.length(); i ++)
						{
							JSONObject o = (JSONObject) data.get(i);
							
							// Every item is inflated from the same layout, so its text views share
							// ids across items; looking them up on the item, not the activity,
							// keeps each notice in its own row.
							LinearLayout item = (LinearLayout) activity.getLayout("announcement_item");
							
							list.addView(item);
							
							TextView textView1 = (TextView)item.findViewById(activity.findViewByNameToID("textView1"));
							TextView textView2 = (TextView)item.findViewById(activity.findViewByNameToID("textView2"));
							
							String notice_id = o.getString("notice_id");
							String notice_title = o.getString("notice_title");
							String notice_content = o.getString("notice_content");
							String notice_game_id = o.getString("notice_game_id");
							
							textView1.setText(notice_title);
							textView2.setText(notice_content);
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
					
					// Malformed JSON is only logged; no toast is shown and the list stays empty.
					e.printStackTrace();
				}
			}
		}, 0);
	}

}
