/*
 * Puts a draggable floating icon over the host activity, with four menu buttons that open the
 * account, customer-service, gift-bag and announcement screens. The layout is added to the
 * activity's window manager at the top left and moved by changing layoutParams.x and y. Releasing
 * a drag, or closing the menu, starts snapTick, which slides the layout to the nearer screen edge.
 * Once it is there, hideTick waits, closes the menu if open, and pushes the icon half off the
 * edge; touching or clicking it brings it fully back.
 */
package sdk.yuxuan.sdk;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PixelFormat;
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
	private ImageView icon;
	private ImageView accountButton;
	private ImageView serviceButton;
	private ImageView giftButton;
	private ImageView noticeButton;
	
	/**
	 * Screen size in pixels, read once in the constructor; later rotation does not update it.
	 */
	private Point size = new Point();  
	
	private boolean show = false;
	
	public FloatView(final Activity context)
	{
		activity = context;
		
		// 屏幕大小
		
		windowManager = activity.getWindowManager();
	    
		Display display = windowManager.getDefaultDisplay();  
		display.getSize(size);  
		
		// 浮动层
		
		layoutParams = new WindowManager.LayoutParams();  
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;  
		layoutParams.format = PixelFormat.RGBA_8888;  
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
	    
	    icon = (ImageView)layout.findViewById(Button01);
	    accountButton = (ImageView)layout.findViewById(Button02);
	    serviceButton = (ImageView)layout.findViewById(Button03);
	    giftButton = (ImageView)layout.findViewById(Button04);
	    noticeButton = (ImageView)layout.findViewById(Button05);
	    
	    // Starting with the menu closed also schedules snapTick, so at x = 0 the icon stays at the
	    // left edge and half-hides after the hideTick delay.
	    menu(false);
	    
	    // 拖动
	    
	    icon.setOnTouchListener(new View.OnTouchListener() {
			int x;
			int y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 触屏多点事件只支持在第一个手指起效。
				if (event.getActionIndex() == 0) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A new touch stops a pending half-hide so the icon is not moved out from
						// under the finger.
						hideTick.cancel();
						
						x = (int) event.getRawX();
						y = (int) event.getRawY();

						break;

					case MotionEvent.ACTION_UP:
						snapTick.run();
						
						break;

					case MotionEvent.ACTION_MOVE:
						
						if(isHalf())
						{
							half(false);
						}
						
						int _x = (int) event.getRawX();
						int _y = (int) event.getRawY();

						// The layout moves by the finger's change in raw screen position since the
						// last event; a move from 200 to 230 shifts it 30 pixels right.
						layoutParams.x += _x - x;
						layoutParams.y += _y - y;

						windowManager.updateViewLayout(layout, layoutParams);

						x = _x;
						y = _y;
				}}
				// Returning false leaves the event unconsumed, so the click listener still fires
				// on a tap.
				return false;
		}});
	    
	    icon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isHalf())
				{
					half(false);
				}
				else
				{
					menu(!show);
				}
	    }});
	    
	    // 事件注册
	    
	    accountButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new Account(activity);
			}
	    });
	    
	    serviceButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new CustomerService(activity);
			}
	    });
	    
	    giftButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new GiftBag(activity);
			}
	    });
	    
	    noticeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new Announcement(activity);
			}
	    });
	}
	
	private boolean isHalf()
	{
		// half() shifts the icon inside its layout, so a nonzero offset means it is partly off
		// screen.
		return icon.getX() != 0;
	}
	
	private void menu(boolean show)
	{
		this.show = show;
		
		if(show)
		{
			accountButton.setVisibility(View.VISIBLE);
			serviceButton.setVisibility(View.VISIBLE);
			giftButton.setVisibility(View.VISIBLE);
			noticeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			accountButton.setVisibility(View.GONE);
			serviceButton.setVisibility(View.GONE);
			giftButton.setVisibility(View.GONE);
			noticeButton.setVisibility(View.GONE);
			
			snapTick.start(100);
		}
	}
	
	private void half(boolean half)
	{
		if(half)
		{
			// With a width of 80, r is 40, so an icon on the left half moves to -40 and shows only
			// its right half.
			int r = icon.getWidth() / 2;
			
			icon.setX(layoutParams.x < size.x / 2 ? -r : r);
		}
		else
		{
			icon.setX(0);
		}
	}
	
	private Tick snapTick = new Tick(){
		@Override
		public void run() {
			// Each run moves 30 pixels toward the nearer edge and reschedules itself after 20 ms;
			// on a 1080-wide screen from x = 100 it goes 70, 40, 10, -20, and at -20 the left
			// branch stops and starts hideTick.
			if(layoutParams.x < size.x / 2)
			{
				if(layoutParams.x <= 0)
				{
					hideTick.start(2000);
					
					return;
				}
				
				layoutParams.x -= 30;
			}
			else
			{
				if(layoutParams.x >= size.x - layout.getWidth())
				{
					hideTick.start(2000);
					
					return;
				}
				
				layoutParams.x += 30;
			}
			
			windowManager.updateViewLayout(layout, layoutParams);
			
			snapTick.start(20);
		}
	};
	
	private Tick hideTick = new Tick(){
		@Override
		public void run() {
			// An open menu is closed first, which also calls snapTick.start, and the hide is
			// retried a second later.
			if(show)
			{
				menu(false);
				
				hideTick.start(1000);
				
				return;
			}
			
			half(true);
		}
	};
}
