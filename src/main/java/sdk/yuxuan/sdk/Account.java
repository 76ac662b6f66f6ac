/*
 * Shows the account screen: the current username at the top, a back button that closes it, and
 * buttons that open the password-change and customer-service screens on the same host activity.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sdk.yuxuan.activity.ISDKActivity;

public class Account extends ISDKActivity {

	public Account(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		
		activity.setLayout("account_layout");
		
		// 顶部初始化
		
		TextView textView0 = (TextView)activity.findViewByName("TextView0");
		textView0.setText(YuxuanSDK.it.username());
		
		activity.findViewByName("backBtn").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
			
		});
		
		// 修改密码
		
		activity.findViewByName("change_password").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The new screen object is not kept; constructing it with the host activity is the
				// whole call.
				new ChangePassword(activity);
			}
		});
		
		activity.findViewByName("customer_service").setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new CustomerService(activity);
			}
		});
	}

}
