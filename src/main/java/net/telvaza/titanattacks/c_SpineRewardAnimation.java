package net.telvaza.titanattacks;

/**
 * The titan reward reveal: p_Reset plays "new" or "dupe" once, m_active while it plays, and p_Show
 * is true from the reveal point on (until the next p_Reset).
 */
class c_SpineRewardAnimation extends Object{
	// seconds per update (the game updates 60 times a second) and the reveal point in seconds
	static final float m_STEP=1.0f/60.0f;
	static final float m_REVEAL=1.0f;
	c_SpineEntity m_entity=null;
	boolean m_active=false;
	public final c_SpineRewardAnimation m_SpineRewardAnimation_new(){
		m_entity=bb_spinemojo.g_LoadMojoSpineEntity("spine/reward/reward.json");
		return this;
	}
	public final void p_Reset(String t_anim){
		m_entity.p_SetAnimation(t_anim,false);
		m_active=true;
	}
	public final void p_Update(){
		if(!m_active){
			return;
		}
		m_entity.p_Update(m_STEP);
		if(!m_entity.p_IsAnimationPlaying()){
			m_active=false;
		}
	}
	public final boolean p_Show(){
		return m_entity.p_GetAnimationTime()>=m_REVEAL;
	}
	public final void p_Render2(){
		m_entity.p_SetPosition((float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)bb_Game.g_DEVICE_VERT_CENTER);
		m_entity.p_Render();
	}
}
