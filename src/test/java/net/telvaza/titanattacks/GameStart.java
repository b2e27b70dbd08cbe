package net.telvaza.titanattacks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the game the way Android would, under Robolectric, on a 1080x1920 portrait phone: starts
 * the launcher Activity, then does the GL thread's part (the renderer's surface callbacks once,
 * then one frame per 1/60 s of Android clock) for the seconds asked, feeding taps and keys from a
 * script. It prints what the game prints, plus "[screens] ..." (bottom to top) each time the
 * screen stack changes. Not named *Test, so it runs only when asked for:
 *
 * <pre>mvn -B -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false -Dscript="2s tap 320 500; 6s key 27" -Dseconds=10</pre>
 *
 * The script is steps separated by ';', each "&lt;seconds&gt;s tap &lt;x&gt; &lt;y&gt;" or
 * "&lt;seconds&gt;s key &lt;code&gt;", timed from the first frame. Tap coordinates are the game's
 * own: the screen is 640 wide and 800 high (y below 0 or above 800 falls in the letterbox bands
 * above and below it); a tap holds for 0.1 s. Key codes are the game's: 27 back, 13 enter,
 * 32 space, 48-57 digits, 65-90 letters, 112-123 F1-F12; a key is pressed and released.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xxhdpi")
public class GameStart {
	GameActivity m_activity;
	long m_millis;
	String m_stack="";

	/** Creates the launcher Activity and hands the renderer its surface. */
	void start(){
		m_activity=Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		m_activity.m_renderer.onSurfaceCreated(null,null);
		m_activity.m_renderer.onSurfaceChanged(null,m_activity.m_view.getWidth(),m_activity.m_view.getHeight());
		printStack();
	}

	/** Frame n is drawn at n/60 s. */
	void frame(int t_n){
		long t_at=Math.round(t_n*1000.0/60.0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t_at-m_millis));
		m_millis=t_at;
		m_activity.m_renderer.onDrawFrame(null);
		printStack();
	}

	void printStack(){
		if(bb_Game.g_myGame==null){
			return;
		}
		List<String> t_names=new ArrayList<String>();
		for(c_TScreen t_s : screens(bb_Game.g_myGame)){
			t_names.add(t_s.getClass().getSimpleName());
		}
		String t_stack=String.join(" > ",t_names);
		if(!t_stack.equals(m_stack)){
			m_stack=t_stack;
			System.out.println("[screens] "+t_stack);
		}
	}

	/** The game's screens, bottom to top. */
	static List<c_TScreen> screens(c_TGame t_game){
		List<c_TScreen> t_list=new ArrayList<c_TScreen>();
		for(c_Node2 t_node=t_game.m_screens.m__head.m__succ;t_node!=t_game.m_screens.m__head;t_node=t_node.m__succ){
			t_list.add(t_node.m__data);
		}
		return t_list;
	}

	void touch(int t_action,float t_x,float t_y){
		c_VirtualDisplay t_d=c_VirtualDisplay.m_Display;
		float t_px=(t_x+c_VirtualDisplay.m_offsetX-t_d.m_vwidth*0.5f)*t_d.m_multi*t_d.m_vzoom+bb_app.g_DeviceWidth()*0.5f;
		float t_py=(t_y+c_VirtualDisplay.m_offsetY-t_d.m_vheight*0.5f)*t_d.m_multi*t_d.m_vzoom+bb_app.g_DeviceHeight()*0.5f;
		long t_now=android.os.SystemClock.uptimeMillis();
		m_activity.m_view.dispatchTouchEvent(MotionEvent.obtain(t_now,t_now,t_action,t_px,t_py,0));
	}

	void key(int t_action,int t_code){
		for(int t_k=0;t_k<=KeyEvent.getMaxKeyCode();t_k++){
			if(BBGame.TranslateKey(t_k)==t_code){
				m_activity.dispatchKeyEvent(new KeyEvent(t_action,t_k));
				return;
			}
		}
		throw new IllegalArgumentException("no Android key gives game key "+t_code);
	}

	@Test
	public void run(){
		double t_seconds=Double.parseDouble(System.getProperty("seconds","10"));
		List<String[]> t_steps=new ArrayList<String[]>();
		for(String t_step : System.getProperty("script","").split(";")){
			if(!t_step.trim().isEmpty()){
				t_steps.add(t_step.trim().split("\\s+"));
			}
		}
		start();
		int t_frames=(int)Math.round(t_seconds*60.0);
		long t_tapUp=-1;
		float t_tapX=0,t_tapY=0;
		for(int t_n=1;t_n<=t_frames && !m_activity.isFinishing();t_n++){
			long t_at=Math.round(t_n*1000.0/60.0);
			for(String[] t_step : new ArrayList<String[]>(t_steps)){
				if(Double.parseDouble(t_step[0].replace("s",""))*1000.0<=t_at){
					t_steps.remove(t_step);
					System.out.println("[script] "+String.join(" ",t_step));
					if(t_step[1].equals("tap")){
						t_tapX=Float.parseFloat(t_step[2]);
						t_tapY=Float.parseFloat(t_step[3]);
						touch(MotionEvent.ACTION_DOWN,t_tapX,t_tapY);
						t_tapUp=t_at+100;
					}else{
						key(KeyEvent.ACTION_DOWN,Integer.parseInt(t_step[2]));
						key(KeyEvent.ACTION_UP,Integer.parseInt(t_step[2]));
					}
				}
			}
			if(t_tapUp>=0 && t_tapUp<=t_at){
				touch(MotionEvent.ACTION_UP,t_tapX,t_tapY);
				t_tapUp=-1;
			}
			frame(t_n);
		}
		if(m_activity.isFinishing()){
			System.out.println("[app] ended");
		}
	}
}
