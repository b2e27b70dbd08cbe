package net.telvaza.titanattacks;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the audio device: no sound is made. 32 channels and the music keep the states the
 * calls set (0 stopped, 1 playing until stopped or paused, 2 paused); samples and music load only
 * when their asset exists.
 */
class gxtkAudio{
	int[] m_channelState=new int[32];
	int m_musicState;

	static boolean Exists(String t_path){
		InputStream t_in=BBGame.Game().OpenInputStream(t_path);
		if(t_in==null){
			return false;
		}
		try{
			t_in.close();
		}catch(IOException t_e){
		}
		return true;
	}
	gxtkSample LoadSample(String t_path){
		return Exists(t_path) ? new gxtkSample() : null;
	}
	int PlaySample(gxtkSample t_sample,int t_channel,int t_flags){
		m_channelState[t_channel]=1;
		return 0;
	}
	int StopChannel(int t_channel){
		m_channelState[t_channel]=0;
		return 0;
	}
	int ChannelState(int t_channel){
		return m_channelState[t_channel];
	}
	int SetVolume(int t_channel,float t_volume){
		return 0;
	}
	int SetRate(int t_channel,float t_rate){
		return 0;
	}
	// 0 when started, -1 when there is no such music
	int PlayMusic(String t_path,int t_flags){
		m_musicState=0;
		if(!Exists(t_path)){
			return -1;
		}
		m_musicState=1;
		return 0;
	}
	int StopMusic(){
		m_musicState=0;
		return 0;
	}
	int PauseMusic(){
		if(m_musicState==1){
			m_musicState=2;
		}
		return 0;
	}
	int ResumeMusic(){
		if(m_musicState==2){
			m_musicState=1;
		}
		return 0;
	}
	int MusicState(){
		return m_musicState;
	}
	int SetMusicVolume(float t_volume){
		return 0;
	}
}
