/*
 * Turns a sprite toward the player while a level is playing, and toward the mouse otherwise, by at
 * most a fixed step per call. t_param is that step in 16-bit angle units, so 1024 gives 5.625
 * degrees.
 */
package net.telvaza.titanattacks;

class c_TFollowPlayer extends c_IAnimCommandCallBack {
	public c_TFollowPlayer() {
	}

	public final c_TFollowPlayer m_TFollowPlayer_new() {
		super.m_IAnimCommandCallBack_new();
		return this;
	}

	@Override
	public final void p_Call2(c_TSprite t_sprite, int t_param) {
		float t_px=0;
		float t_py=0;
		float t_y=0.0f;
		float t_x=0.0f;
		t_x=t_sprite.m_x;
		t_y=t_sprite.m_y;
		if (bb_globals.g_level!=null && bb_globals.g_level.m_playing!=0) {
			t_px=bb_globals.g_player.m_x;
			t_py=bb_globals.g_player.m_y;
		} else {
			t_px=bb_input.g_MouseX();
			t_py=bb_input.g_MouseY();
		}
		// y is negated because screen y grows downward. A difference under the step snaps straight
		// to the target. A difference over 180 means the short way crosses 0/360, so the step goes
		// the other way: turning from 350 toward 10, the angle rises to 350 + rate.
		float t_targetAngle=(float)(Math.atan2(-(t_py - t_y), t_px - t_x) * bb_std_lang.R2D) % 360.0f;
		float t_currentAngle=t_sprite.m_rotation % 360.0f;
		float t_rate=c_TFixedPointMath.m_YaklyDegreesToDegrees(t_param);
		float t_diff=bb_math.g_Abs2(t_targetAngle - t_currentAngle) % 360.0f;
		float t_newAngle=0.0f;
		if (t_diff<t_rate) {
			t_newAngle=t_targetAngle;
		} else if (t_diff>180.0f) {
			if (t_targetAngle<t_currentAngle) {
				t_newAngle=t_currentAngle+t_rate;
			} else {
				t_newAngle=t_currentAngle-t_rate;
			}
		} else if (t_targetAngle<t_currentAngle) {
			t_newAngle=t_currentAngle-t_rate;
		} else {
			t_newAngle=t_currentAngle+t_rate;
		}
		t_sprite.m_rotation=t_newAngle;
	}
}
