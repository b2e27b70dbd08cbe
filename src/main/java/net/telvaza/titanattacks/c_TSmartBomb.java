/*
 * Expanding smart-bomb sprite: for 59 updates the radius ramps from 0 toward 1000 and the image is
 * drawn at scale radius/64; the 60th update returns 0.
 */
package net.telvaza.titanattacks;

class c_TSmartBomb extends c_TSprite{
	int m_tick;
	c_TSmartBomb(){
		m_tick=0;
	}
	public final c_TSmartBomb m_TSmartBomb_new(){
		super.m_TSprite_new(0.0f,0.0f);
		m_mainImage=bb_globals.g_imageBank.p_Find16("smartbomb",1);
		m_discardImages=0;
		m_alpha=0.8f;
		return this;
	}
	public final void p_Draw(){
		p_SetScale(m_radius/64.0f);
		super.p_Draw();
	}
	public final int p_Update(){
		m_tick+=1;
		if(m_tick>=60){
			return 0;
		}else{
			m_radius=bb_CommonFunctions.g_ccFastRampInterpolate(0.0f,1000.0f,(float)m_tick/60.0f);
			return 1;
		}
	}
}
