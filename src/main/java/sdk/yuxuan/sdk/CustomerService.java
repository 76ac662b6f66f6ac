/*
 * Fetches the customer-service contacts for the current q_id and writes each one into a fixed text
 * view of the screen's layout. The request goes through Loading, which closes its spinner before
 * this callback runs; status 100 fills the views, 200 shows the server's message, and other
 * statuses show a generic toast.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class CustomerService extends ISDKActivity {

	public CustomerService(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		
		activity.setLayout("customer_service_layout");
		
		activity.findViewByName("backBtn").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		String data = Encode.Encode("q_id=" + YuxuanSDK.it.qid, YuxuanSDK.KEY);
		
		Loading loading = new Loading(activity, "加载中。。。");
		
		loading.http("http://sdk.example/SDK/Service", "data=" + Encode.URLEncode(data), new Http.IHttp(){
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
							
							// Views are found by name with the index appended, so entry 0 goes to
							// "TextView00" and entry 1 to "TextView01"; each entry needs a
							// matching view in the layout.
							TextView textView1 = (TextView)activity.findViewByName("TextView0" + i);
							
							String service_id = o.getString("service_id");
							String service_name = o.getString("service_name");
							String service_qq = o.getString("service_qq");
							
							// Each line reads as the name, a colon, two spaces and the service_qq
							// value.
							textView1.setText(service_name + ":  " + service_qq);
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

}
