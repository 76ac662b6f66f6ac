/*
 * Shows a spinner screen with a message and wraps HTTP requests so that the screen closes when the
 * reply arrives. http() passes the reply on only if the loading activity still exists and is not
 * finishing, so if the spinner was already closed the caller's callback is skipped. An optional
 * button, set by setButtonEvent, closes the screen and then runs its listener.
 */
package sdk.yuxuan.sdk;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sdk.yuxuan.activity.ISDKActivity;
import sdk.yuxuan.utils.Http;

public class Loading extends ISDKActivity {

	private String msg;
	private String btnName;
	private TextView textView2;
	private View.OnClickListener listener;
	
	public Loading(Context context, String msg) {
		super(context);
		
		this.msg = msg;
	}
	
	@Override
	protected void onCreate() {
		activity.setLayout("loading_layout");
		
		final ImageView image = (ImageView)activity.findViewByName("imageView");
		TextView textView = (TextView)activity.findViewByName("textView");
		textView2 = (TextView)activity.findViewByName("textView2");
		
		textView2.setVisibility(View.GONE);
		
		// Reapplies a button set before the views existed; setButtonEvent leaves the view alone
		// until textView2 has been found.
		setButtonEvent(btnName, listener);
		
		textView.setText(msg);
		
		final Handler handler = new Handler();
		
		// 旋转加载图标，直到它不再显示
		Runnable runnable = new Runnable()
		{
			Matrix matrix = new Matrix();
			
			@Override
			public void run() {
				if(image.isShown())
				{
					image.setScaleType(ImageView.ScaleType.MATRIX);
					// Turns 10 degrees every 30 ms about the image centre, about one full turn per
					// 1.1 seconds; the loop stops once the image is no longer shown.
					matrix.postRotate(10, image.getWidth() / 2, image.getHeight() / 2);
					image.setImageMatrix(matrix);
					
					handler.postDelayed(this, 30);
				}
			}
		};
		
        handler.postDelayed(runnable, 30);
	}
	
	public void setButtonEvent(String btnName, final View.OnClickListener listener)
	{
		this.btnName = btnName;
		this.listener = listener;
		
		if(textView2 != null && btnName != null && listener != null)
		{
			textView2.setVisibility(View.VISIBLE);
			textView2.setText(btnName);
			textView2.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					activity.finish();
					
					listener.onClick(v);
				}
			});
		}
	}
	
	public void http(String url, String param, final Http.IHttp iHttp, int delay)
	{
		new Http(url, param, new Http.IHttp(){
			@Override
			public void onHttp(String result) {
				
				if(activity == null || activity.isFinishing())
				{
					return;
				}
				
				activity.finish();
				
				iHttp.onHttp(result);
			}
			
		}, delay);
	}
}
