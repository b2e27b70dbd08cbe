package net.telvaza.titanattacks;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Plays the game through the launcher Activity the way the start does (GameStart: taps and keys
 * at the game's 640x800 coordinates, 60 frames a second) for the menu tests.
 */
class MenusDriver {
	final GameStart m_start=new GameStart();
	int m_frame;

	/** Starts the Activity and runs until the title screen is up. */
	MenusDriver(){
		m_start.start();
		run(2.5);
	}

	void run(double t_seconds){
		int t_end=m_frame+(int)Math.round(t_seconds*60.0);
		while(m_frame<t_end && !m_start.m_activity.isFinishing()){
			m_start.frame(++m_frame);
		}
	}

	/** A 0.1 s tap, then a second for the screens to move. */
	void tap(float t_x,float t_y){
		m_start.touch(MotionEvent.ACTION_DOWN,t_x,t_y);
		run(0.1);
		m_start.touch(MotionEvent.ACTION_UP,t_x,t_y);
		run(1.0);
	}

	void key(int t_code){
		m_start.key(KeyEvent.ACTION_DOWN,t_code);
		m_start.key(KeyEvent.ACTION_UP,t_code);
		run(1.0);
	}

	c_TScreen top(){
		List<c_TScreen> t_s=GameStart.screens(bb_Game.g_myGame);
		return t_s.get(t_s.size()-1);
	}

	/** Reads a save file of the current profile. */
	static c_JsonObject saved(String t_file) throws Exception {
		File t_f=new File(BBFileSystem.FixPath("monkey://internal/"+bb_loader.g_CurrentProfile+"/"+t_file));
		return new c_JsonObject().m_JsonObject_new3(new String(Files.readAllBytes(t_f.toPath()),StandardCharsets.UTF_8));
	}
}
