/*
 * Beam cast downward from an enemy to near the screen bottom, following that enemy every update
 * and fading over m_duration ticks. Update flickers the beam, tests the player's horizontal span
 * for a hit, sets the beam end m_ty and spawns ground particles from the static m_groundEmitter,
 * which must be assigned before Update runs. Draw stretches the rotated laser image from the enemy
 * to m_ty. The effect reports active while its enemy is active and ticks remain.
 */
package net.telvaza.titanattacks;

class c_TAlienLaserEffect extends c_TSprite {
	c_TEnemyObject m_gidrah;
	int m_tick;
	int m_duration;
	float m_beamWidth;
	float m_ty;
	static c_TParticleEmitterTemplate m_groundEmitter;
	float m_tx;
	
	public c_TAlienLaserEffect() {
		m_gidrah = null;
		m_tick = 0;
		m_duration = 0;
		m_beamWidth = 0.0f;
		m_ty = .0f;
		m_tx = .0f;
	}
	public final void p_Delete(){
		super.p_Delete();
		m_gidrah = null;
	}
	public final void p_Draw(){
		if(m_visible!=0){
			// The ratio runs from 0 to 1 over the lifetime, so m_duration must be nonzero. Alpha
			// fades linearly and is scaled to 60%; halfway gives 0.5*0.6=0.3 of the colour's
			// alpha.
			float t_ratio=(float)m_tick/(float)m_duration;
			float t_alphaRatio=bb_CommonFunctions.g_ccLinearInterpolate(1.0f,0.0f,t_ratio);
			m_alpha = m_color.m_alpha*t_alphaRatio;
			m_alpha*=0.6f;
			float t_tempWidth=bb_CommonFunctions.g_ccSlowRampInterpolate(m_beamWidth,0.1f,t_ratio);
			float t_beamHeight=m_ty-m_y;
			float t_tempScaleX=t_tempWidth/m_width;
			float t_tempScaleY=t_beamHeight/m_height;
			// The image is rotated 90 degrees, so the X scale spans the beam's length and the Y
			// scale its width, hence the swap.
			m_scaleX = t_tempScaleY;
			m_scaleY = t_tempScaleX;
			m_scaleY*=0.75f;
			// Shifts the image by half the beam length so it spans from the enemy to the end
			// point.
			m_offsetY = t_beamHeight/2.0f;
			super.p_Draw();
		}
	}
	public final c_TAlienLaserEffect m_TAlienLaserEffect_new(float t_beamWidth,c_TColor t_color,int t_duration,c_TEnemyObject t_gidrah){
		super.m_TSprite_new(0.0f,0.0f);
		p_SetMainImage(bb_globals.g_imageBank.p_Find16("laser",1),1,0);
		m_rotation = 90.0f;
		m_beamWidth = t_beamWidth;
		m_color = t_color;
		m_duration = t_duration;
		m_gidrah = t_gidrah;
		m_additiveBlend = 1;
		m_discardImages = 0;
		return this;
	}
	public final c_TAlienLaserEffect m_TAlienLaserEffect_new2(){
		super.m_TSprite_new(0.0f,0.0f);
		return this;
	}
	public final int p_IsEffectActive(){
		// m_gidrah must be non-null here; it is set only by the four-argument constructor.
		if((m_gidrah.m_active)!=0 && m_tick<m_duration){
			return 1;
		}
		return 0;
	}
	public final int p_Update(){
		m_tick+=1;
		// A zero roll hides the beam for that tick, giving a flicker. Collision and particles
		// happen only on visible ticks.
		m_visible = ((bb_CommonFunctions.g_ccRand(0,3)!=0)?1 : 0);
		m_x = m_gidrah.m_x;
		m_y = m_gidrah.m_y;
		if((m_visible)!=0){
			float t_px=bb_globals.g_player.m_x;
			float t_r=bb_globals.g_player.m_radius;
			// A hit needs a living player whose radius covers the beam's x. The beam then ends 44
			// above the screen bottom instead of 28.
			if((bb_globals.g_player.m_alive)!=0 && m_x>=t_px-t_r && m_x<=t_px+t_r){
				bb_globals.g_player.p_OnCollisionWithAlienLaser(this);
				m_ty = bb_Game.g_SCREEN_HEIGHT-44.0f;
			}else{
				m_ty = bb_Game.g_SCREEN_HEIGHT-28.0f;
			}
			m_tx = m_x;
			c_TParticleEmitter t_e=m_groundEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
			t_e.p_MoveTo(m_tx,m_ty+4.0f);
			t_e.p_SetFloor(bb_Game.g_SCREEN_HEIGHT-20.0f);
		}
		return p_IsEffectActive();
	}
}
