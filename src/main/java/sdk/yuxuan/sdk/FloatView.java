package sdk.yuxuan.sdk;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sdk.yuxuan.utils.Tick;

public class FloatView {

	private Activity activity;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private LinearLayout layout;
	private ImageView image;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	
	private Point size = new Point();  
	
	private boolean show = false;
	
	public FloatView(final Activity context)
	{
		activity = context;
		
		// 屏幕大小
		
		windowManager = (WindowManager) activity.getWindowManager();
	    
		Display display = windowManager.getDefaultDisplay();  
		display.getSize(size);  
		
		// 浮动层
		
		layoutParams = new WindowManager.LayoutParams();  
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;  
		layoutParams.format = 1;  
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 60;
	    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    layoutParams.rotationAnimation = 30;
	    
	    // 布局
	    
	    LayoutInflater inflater = activity.getLayoutInflater();
	    
	    String packageName = activity.getPackageName();
	    Resources res = activity.getResources();
	    
	    int float_layout = res.getIdentifier("float_layout", "layout", packageName);
	    
	    layout = (LinearLayout) inflater.inflate(float_layout, null);
	    windowManager.addView(layout, layoutParams);
	    
	    int Button01 = res.getIdentifier("Button01", "id", packageName);
	    int Button02 = res.getIdentifier("Button02", "id", packageName);
	    int Button03 = res.getIdentifier("Button03", "id", packageName);
	    int Button04 = res.getIdentifier("Button04", "id", packageName);
	    int Button05 = res.getIdentifier("Button05", "id", packageName);
	    
	    image = (ImageView)layout.findViewById(Button01);
	    image1 = (ImageView)layout.findViewById(Button02);
	    image2 = (ImageView)layout.findViewById(Button03);
	    image3 = (ImageView)layout.findViewById(Button04);
	    image4 = (ImageView)layout.findViewById(Button05);
	    
	    mune(false);
	    
	    // 拖动
	    
	    image.setOnTouchListener(new View.OnTouchListener() {
			int x;
			int y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 触屏多点事件只支持在第一个手指起效。
				if (event.getActionIndex() == 0) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						tick2.cancel();
						
						x = (int) event.getRawX();
						y = (int) event.getRawY();

						break;

					case MotionEvent.ACTION_UP:
						tick.run();
						
						break;

					case MotionEvent.ACTION_MOVE:
						
						if(isHalf())
						{
							half(false);
						}
						
						int _x = (int) event.getRawX();
						int _y = (int) event.getRawY();

						layoutParams.x += _x - x;
						layoutParams.y += _y - y;

						windowManager.updateViewLayout(layout, layoutParams);

						x = _x;
						y = _y;
				}}
				return false;
		}});
	    
	    image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isHalf())
				{
					half(false);
				}
				else
				{
					mune(!show);
				}
	    }});
	    
	    // 事件注册
	    
	    image1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new Account(activity);
			}
	    });
	    
	    image2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new CustomerService(activity);
			}
	    });
	    
	    image3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new GiftBag(activity);
			}
	    });
	    
	    image4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new Announcement(activity);
			}
	    });
	}
	
	private boolean isHalf()
	{
		return image.getX() != 0;
	}
	
	private void mune(boolean show)
	{
		this.show = show;
		
		if(show)
		{
			image1.setVisibility(View.VISIBLE);
			image2.setVisibility(View.VISIBLE);
			image3.setVisibility(View.VISIBLE);
			image4.setVisibility(View.VISIBLE);
		}
		else
		{
			image1.setVisibility(View.GONE);
			image2.setVisibility(View.GONE);
			image3.setVisibility(View.GONE);
			image4.setVisibility(View.GONE);
			
			tick.start(100);
		}
	}
	
	private void half(boolean bang)
	{
		if(bang)
		{
			int r = image.getWidth() / 2;
			
			image.setX(layoutParams.x < size.x / 2 ? -r : r);
		}
		else
		{
			image.setX(0);
		}
	}
	
	private Tick tick = new Tick(){
		@Override
		public void run() {
			if(layoutParams.x < size.x / 2)
			{
				if(layoutParams.x <= 0)
				{
					tick2.start(2000);
					
					return;
				}
				
				layoutParams.x -= 30;
			}
			else
			{
				if(layoutParams.x >= size.x - layout.getWidth())
				{
					tick2.start(2000);
					
					return;
				}
				
				layoutParams.x += 30;
			}
			
			windowManager.updateViewLayout(layout, layoutParams);
			
			tick.start(20);
		}
	};
	
	private Tick tick2 = new Tick(){
		@Override
		public void run() {
			if(show)
			{
				mune(false);
				
				tick2.start(1000);
				
				return;
			}
			
			half(true);
		}
	};
}
