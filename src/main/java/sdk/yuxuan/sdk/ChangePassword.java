/*
 * Lets the user change the password. The old password is checked against the locally stored one
 * and the new entry must match its confirmation; then the username and new password are encoded
 * with the SDK key and posted. On status 100 the stored password is replaced and the server
 * message is shown, 200 shows the server's error, and other statuses or unparsable replies show a
 * generic failure toast.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Encode;
import sdk.yuxuan.utils.Http;

public class ChangePassword extends ISDKActivity {

	public ChangePassword(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		
		activity.setLayout("change_password_layout");
		
		activity.findViewByName("backBtn").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		final EditText oldPassword = (EditText)activity.findViewByName("pwssword");
		final EditText newPassword = (EditText)activity.findViewByName("pwssword1");
		final EditText confirmPassword = (EditText)activity.findViewByName("pwssword2");
		
		activity.findViewByName("button").setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				// 验证 密码
			
				if (!oldPassword.getText().toString().equals(YuxuanSDK.it.password())) {
					toast("旧密码不对！");
					
					return;
				}
				
				// 验证确认 密码
				
				if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
					toast("确认新密码不一至！");
					
					return;
				}
				
				// 修改密码
				
				String data = Encode.Encode("username=" + YuxuanSDK.it.username() + "&newpassword=" + confirmPassword.getText().toString(), YuxuanSDK.KEY);
				
				Loading loading = new Loading(activity, "加载中。。。");
				
				loading.http("http://sdk.example/SDK/Change", "data=" + Encode.URLEncode(data), new Http.IHttp(){
					@Override
					public void onHttp(String result) {
				
						try {
							System.out.println(result);
							
							JSONObject json = new JSONObject(result);
							
							int code = json.getInt("status");
							
							if(code == 100)	// 成功
							{
								// The local copy changes only after the server reports success, so
								// a failed request leaves the old password in place for the next
								// check.
								YuxuanSDK.it.password(newPassword.getText().toString());
								
								String info = json.getString("msg");
								
								toast(info);
								
								return;
							}
							
							if(code == 200)	// 错误
							{
								String msg = json.getString("msg");
								
								toast(msg);
								
								return;
							}
							
							toast("登录失败！");
							
						} catch (JSONException e) {
							e.printStackTrace();
							toast("登录失败！");
						}
					}
				}, 0);
			}
		});
	}
}
