/*
 * Saves the sound and music volumes to audio.json by reading them from the global game object. On
 * load each value is clamped to 0–1 and written back, and a missing key becomes 0. p_OnReset sets
 * the defaults 1 and 0.6.
 */
package net.telvaza.titanattacks;

class c_AudioSaveClass implements c_Loadable
{
	float m_sound;
	float m_music;
	public final void p_OnReset(){
		this.m_sound=1.0f;
		this.m_music=0.6f;
	}
	public final c_AudioSaveClass m_AudioSaveClass_new(){
		this.m_sound=0.0f;
		this.m_music=0.0f;
		this.p_OnReset();
		return this;
	}
	public final String p_FileName(){
		return "audio.json";
	}
	public final c_JsonObject p_OnSave(){
		c_JsonObject t_out=(new c_JsonObject()).m_JsonObject_new();
		t_out.p_SetFloat("sound",bb_Game.g_myGame.m_soundVolume);
		t_out.p_SetFloat("music",bb_Game.g_myGame.m_musicVolume);
		return t_out;
	}
	public final void p_OnLoad(c_JsonObject t_data){
		bb_Game.g_myGame.m_soundVolume=bb_CommonClasses.g_MinMax(0.0f,1.0f,t_data.p_GetFloat("sound",0.0f));
		bb_Game.g_myGame.p_SetGameMusicVolume(bb_CommonClasses.g_MinMax(0.0f,1.0f,t_data.p_GetFloat("music",0.0f)));
	}
}
