/*
 * A GL view that creates the renderer, converts touches from screen pixels into 480x800 game
 * coordinates for native handlers and passes window focus to the renderer. The context must be an
 * Activity, since the constructor casts it to read the display size.
 */
package game.aw;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

class AWView extends GLSurfaceView{
	
	private native static void nativeMouseDown(int x, int y);
	private native static void nativeMouseUp(int x, int y);
	private native static void nativeMouseMove(int x, int y);


	public AWRenderer mRenderer;
	public boolean bRequestLoad = false;
	int deviceWidth = 0;
	int deviceHeight = 0;

	
	public AWView(Context context){
		super(context);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Read once at construction; onTouchEvent divides by these to scale each touch.
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		
		mRenderer = new AWRenderer(context);
        setRenderer(mRenderer);
        
	}
	
	//터치
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		
		try {
			int x, y;
			float scaleX,scaleY;
			// Maps screen pixels to the 480x800 game space. On a 1080x1920 screen scaleX is 2.25,
			// so a touch at x = 540 reports 240.
			scaleX = deviceWidth / 480.f;
			scaleY = deviceHeight / 800.f;
			x = (int)(event.getX()/scaleX);
			y = (int)(event.getY()/scaleY);
			
			
			// Only down, up and move reach native code; any other action returns false.
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				nativeMouseDown(x,y);
				break;
			case MotionEvent.ACTION_UP:
				nativeMouseUp(x,y);
				break;
			case MotionEvent.ACTION_MOVE:
				nativeMouseMove(x,y);
				break;
			default:
				return false;
			}
		} catch (Exception e) {
		}
		
		// An exception inside the try is swallowed and the event still counts as handled.
		return true;
	}
	
	public void onWindowFocusChanged(boolean hasFocus){   
		super.onWindowFocusChanged(hasFocus);
		
		mRenderer.bFocus = hasFocus;
    }   
	
	
}
