/*
 * Spawns short-lived text particles from a particle manager and returns the activated sprite, or
 * null when the manager returns none. Both helpers attach a shadowed label, make the sprite drift
 * upward and fade it out, differing in speed, scaling and colour handling.
 */
package net.telvaza.titanattacks;

class bb_particles {
	/**
	 * Text grows from scale 1.0 toward 1.5 in steps of 0.001 while alpha falls from 1.0 to 0 in
	 * steps of 0.005, so the fade runs 200 steps against a 500-step growth.
	 */
	public static c_TSprite g_ExpandText(c_TParticleManager t_theParticleManager,String t_text,float t_x,float t_y,c_TColor t_color,c_TGameFont t_font) {
		c_TSprite t_p=t_theParticleManager.p_ActivateParticle(null,t_x,t_y);
		if(t_p!=null) {
			t_p.p_AddLabel(t_text,t_font,t_color,bb_globals.g_defaultShadow);
			t_p.p_SetScaleXTransition(1.0f,1.5f,0.001f,0);
			t_p.p_SetScaleYTransition(1.0f,1.5f,0.001f,0);
			t_p.p_SetAlphaTransition(1.0f,0.0f,-0.005f,1);
			t_p.m_dy=-0.2f;
			// This is a reference comparison, so only the shared g_TEXT_RED object triggers the
			// yellow-to-red colour transition, and the label then takes its colour from the
			// sprite.
			if(t_color==bb_globals.g_TEXT_RED) {
				t_p.p_SetColorTransition(bb_globals.g_TEXT_YELLOW,bb_globals.g_TEXT_RED,60,0);
				t_p.m_label.m_parent=t_p;
				t_p.m_label.m_useParentColor=1;
			}
		}
		return t_p;
	}
	/**
	 * Rises five times faster than expanded text, and alpha starts above 1, reaching 0 after 60
	 * steps of 0.025.
	 */
	public static c_TSprite g_FloatNumber(c_TParticleManager t_theParticleManager,String t_text,float t_x,float t_y,c_TColor t_color,c_TGameFont t_font) {
		c_TSprite t_p=t_theParticleManager.p_ActivateParticle(null,t_x,t_y);
		if(t_p!=null) {
			// A null font falls back to the global main font.
			if(t_font==null) {
				t_p.p_AddLabel(t_text,bb_globals.g_mainFont,t_color,bb_globals.g_defaultShadow);
			} else {
				t_p.p_AddLabel(t_text,t_font,t_color,bb_globals.g_defaultShadow);
			}
			t_p.m_dy=-1.0f;
			t_p.p_SetAlphaTransition(1.5f,0.0f,-0.025f,1);
		}
		return t_p;
	}
}
