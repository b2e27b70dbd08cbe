package net.telvaza.titanattacks;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher: a GLSurfaceView whose renderer drives the game. Without a GL thread (under
 * Robolectric) whoever runs the game calls m_renderer's callbacks itself.
 */
public class GameActivity extends Activity{
	BBGame m_game;
	GLSurfaceView m_view;
	final GLSurfaceView.Renderer m_renderer=new GLSurfaceView.Renderer(){
		@Override
		public void onSurfaceCreated(GL10 t_gl,EGLConfig t_config){
			m_game.StartGame();
		}
		@Override
		public void onSurfaceChanged(GL10 t_gl,int t_width,int t_height){
		}
		@Override
		public void onDrawFrame(GL10 t_gl){
			m_game.Frame();
		}
	};

	@Override
	protected void onCreate(Bundle t_state){
		super.onCreate(t_state);
		m_game=new BBGame(this);
		m_view=new GLSurfaceView(this);
		m_view.setRenderer(m_renderer);
		m_view.setOnTouchListener((t_v,t_e)->m_game.TouchEvent(t_e));
		m_game.m_view=m_view;
		setContentView(m_view);
		try{
			bb_.bbInit();
			bb_.bbMain();
		}catch(RuntimeException t_e){
			m_game.Die(t_e);
		}
	}
	@Override
	protected void onPause(){
		super.onPause();
		m_game.SuspendGame();
		m_view.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
		m_view.onResume();
		m_game.ResumeGame();
	}
	/**
	 * Back is key 27 and also KEY_BACK (the app's OnBack).
	 */
	@Override
	public boolean onKeyDown(int t_code,KeyEvent t_event){
		return p_Key(1,t_code) || super.onKeyDown(t_code,t_event);
	}
	@Override
	public boolean onKeyUp(int t_code,KeyEvent t_event){
		return p_Key(2,t_code) || super.onKeyUp(t_code,t_event);
	}
	private boolean p_Key(int t_ev,int t_code){
		int t_key=BBGame.TranslateKey(t_code);
		if(t_key==0){
			return false;
		}
		m_game.KeyEvent(t_ev,t_key);
		if(t_code==KeyEvent.KEYCODE_BACK){
			m_game.KeyEvent(t_ev,c_GameDelegate.KEY_BACK);
		}
		return true;
	}
}
