package net.telvaza.titanattacks;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * The host side of the game: device facts, files and assets, and the loop that the view's
 * renderer drives (start on the first surface; per frame the updates the rate calls for, then one
 * render). Events reach the delegate under this object's lock, so UI-thread events and GL-thread
 * frames never overlap.
 */
class BBGame{
	static BBGame s_game;
	GameActivity m_activity;
	View m_view;
	c_GameDelegate m_delegate;
	int m_updateRate;
	double m_nextUpdate;
	boolean m_started;
	boolean m_suspended;
	boolean m_ended;
	long m_startMillis=SystemClock.uptimeMillis();

	BBGame(GameActivity t_activity){
		m_activity=t_activity;
		s_game=this;
	}
	static BBGame Game(){
		return s_game;
	}
	void SetDelegate(c_GameDelegate t_delegate){
		m_delegate=t_delegate;
	}
	int GetDeviceWidth(){
		return m_view.getWidth();
	}
	int GetDeviceHeight(){
		return m_view.getHeight();
	}
	BBDisplayMode GetDesktopMode(){
		DisplayMetrics t_dm=m_activity.getResources().getDisplayMetrics();
		return new BBDisplayMode(t_dm.widthPixels,t_dm.heightPixels);
	}
	BBDisplayMode[] GetDisplayModes(){
		return new BBDisplayMode[]{GetDesktopMode()};
	}
	void SetUpdateRate(int t_hertz){
		m_updateRate=t_hertz;
		m_nextUpdate=SystemClock.uptimeMillis();
	}
	int Millisecs(){
		return (int)(SystemClock.uptimeMillis()-m_startMillis);
	}
	// year, month 1-12, day, hour, minute, second, millisecond, as many as fit
	void GetDate(int[] t_date){
		Calendar t_c=Calendar.getInstance();
		int[] t_v={t_c.get(Calendar.YEAR),t_c.get(Calendar.MONTH)+1,t_c.get(Calendar.DAY_OF_MONTH),t_c.get(Calendar.HOUR_OF_DAY),t_c.get(Calendar.MINUTE),t_c.get(Calendar.SECOND),t_c.get(Calendar.MILLISECOND)};
		System.arraycopy(t_v,0,t_date,0,Math.min(t_date.length,t_v.length));
	}
	/**
	 * monkey://internal/x is x in the app's files dir; other monkey:// paths (data lives in
	 * assets) have no file path.
	 */
	String PathToFilePath(String t_path){
		if(t_path.startsWith("monkey://internal/")){
			return m_activity.getFilesDir()+"/"+t_path.substring(18);
		}
		if(t_path.startsWith("monkey://")){
			return "";
		}
		return t_path;
	}
	/**
	 * monkey://data/x is asset x; null when there is no such asset or file.
	 */
	InputStream OpenInputStream(String t_path){
		try{
			if(t_path.startsWith("monkey://data/")){
				return m_activity.getAssets().open(t_path.substring(14));
			}
			File t_f=new File(PathToFilePath(t_path));
			return t_f.isFile() ? new FileInputStream(t_f) : null;
		}catch(IOException t_e){
			return null;
		}
	}
	/**
	 * UTF-8 text; "" when the file is missing.
	 */
	String LoadString(String t_path){
		InputStream t_in=OpenInputStream(t_path);
		if(t_in==null){
			return "";
		}
		try(InputStream t_s=t_in){
			ByteArrayOutputStream t_out=new ByteArrayOutputStream();
			byte[] t_buf=new byte[8192];
			for(int t_n;(t_n=t_s.read(t_buf))>0;){
				t_out.write(t_buf,0,t_n);
			}
			String t_str=new String(t_out.toByteArray(),StandardCharsets.UTF_8);
			return t_str.startsWith("\uFEFF") ? t_str.substring(1) : t_str;
		}catch(IOException t_e){
			return "";
		}
	}
	String LoadState(){
		return m_activity.getSharedPreferences("gxtkAppState",0).getString(".monkeystate","");
	}
	void OpenUrl(String t_url){
		m_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(t_url)));
	}
	/**
	 * error("") is how the game ends: the activity finishes. Any other error goes on.
	 */
	void Die(RuntimeException t_e){
		if(!"".equals(t_e.getMessage())){
			throw t_e;
		}
		m_ended=true;
		m_activity.finish();
	}
	synchronized void StartGame(){
		if(m_started || m_ended){
			return;
		}
		m_started=true;
		m_nextUpdate=SystemClock.uptimeMillis();
		try{
			m_delegate.StartGame();
		}catch(RuntimeException t_e){
			Die(t_e);
		}
	}
	/**
	 * One frame: every update that is due at the update rate (one per frame at rate 0), then a
	 * render. When far behind (more than 8 updates), the schedule restarts from now.
	 */
	synchronized void Frame(){
		if(!m_started || m_suspended || m_ended){
			return;
		}
		try{
			long t_now=SystemClock.uptimeMillis();
			if(m_updateRate==0){
				m_delegate.UpdateGame();
			}else{
				double t_period=1000.0/m_updateRate;
				if(t_now-m_nextUpdate>t_period*8){
					m_nextUpdate=t_now;
				}
				while(t_now>=m_nextUpdate && !m_ended){
					m_nextUpdate+=t_period;
					m_delegate.UpdateGame();
				}
			}
			if(!m_ended){
				m_delegate.RenderGame();
			}
		}catch(RuntimeException t_e){
			Die(t_e);
		}
	}
	synchronized void SuspendGame(){
		if(!m_started || m_suspended || m_ended){
			return;
		}
		m_suspended=true;
		try{
			m_delegate.SuspendGame();
		}catch(RuntimeException t_e){
			Die(t_e);
		}
	}
	synchronized void ResumeGame(){
		if(!m_started || !m_suspended || m_ended){
			return;
		}
		m_suspended=false;
		m_nextUpdate=SystemClock.uptimeMillis();
		try{
			m_delegate.ResumeGame();
		}catch(RuntimeException t_e){
			Die(t_e);
		}
	}
	synchronized void KeyEvent(int t_event,int t_key){
		if(!m_started || m_ended){
			return;
		}
		try{
			m_delegate.KeyEvent(t_event,t_key);
		}catch(RuntimeException t_e){
			Die(t_e);
		}
	}
	/**
	 * Android key code to the game's key code (0 for keys the game does not know).
	 */
	static int TranslateKey(int t_code){
		if(t_code>=KeyEvent.KEYCODE_A && t_code<=KeyEvent.KEYCODE_Z){
			return 65+t_code-KeyEvent.KEYCODE_A;
		}
		if(t_code>=KeyEvent.KEYCODE_0 && t_code<=KeyEvent.KEYCODE_9){
			return 48+t_code-KeyEvent.KEYCODE_0;
		}
		if(t_code>=KeyEvent.KEYCODE_F1 && t_code<=KeyEvent.KEYCODE_F12){
			return 112+t_code-KeyEvent.KEYCODE_F1;
		}
		switch(t_code){
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			return 27;
		case KeyEvent.KEYCODE_ENTER:
			return 13;
		case KeyEvent.KEYCODE_SPACE:
			return 32;
		case KeyEvent.KEYCODE_SHIFT_LEFT:
		case KeyEvent.KEYCODE_SHIFT_RIGHT:
			return 16;
		}
		return 0;
	}
	/**
	 * Every pointer of the view's touch events, as touches 0..31 in view pixels.
	 */
	synchronized boolean TouchEvent(MotionEvent t_e){
		if(!m_started || m_ended){
			return true;
		}
		int t_action=t_e.getActionMasked();
		try{
			for(int t_i=0;t_i<t_e.getPointerCount();t_i=t_i+1){
				int t_ev=9;
				if(t_action==MotionEvent.ACTION_CANCEL){
					t_ev=8;
				}else if(t_i==t_e.getActionIndex()){
					if(t_action==MotionEvent.ACTION_DOWN || t_action==MotionEvent.ACTION_POINTER_DOWN){
						t_ev=7;
					}else if(t_action==MotionEvent.ACTION_UP || t_action==MotionEvent.ACTION_POINTER_UP){
						t_ev=8;
					}
				}
				int t_id=t_e.getPointerId(t_i);
				if(t_id<32){
					m_delegate.TouchEvent(t_ev,t_id,t_e.getX(t_i),t_e.getY(t_i));
				}
			}
		}catch(RuntimeException t_e2){
			Die(t_e2);
		}
		return true;
	}
}
