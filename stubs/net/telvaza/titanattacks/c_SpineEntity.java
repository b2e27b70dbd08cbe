package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's entity (the runtime is not rebuilt). It reads no files and
 * draws nothing: an animation set on it plays for LENGTH seconds of updates and then ends.
 */
class c_SpineEntity {
	static final float LENGTH = 2.0f;
	String m_skeletonPath = "";
	String m_animation = "";
	boolean m_looping;
	float m_time;
	boolean m_playing;
	float m_x;
	float m_y;

	public final c_SpineEntity m_SpineEntity_new(String t_skeletonPath, String t_atlasPath, String t_atlasDir,
			c_SpineFileLoader t_fileLoader, c_SpineAtlasLoader t_atlasLoader, c_SpineTextureLoader t_textureLoader) {
		m_skeletonPath = t_skeletonPath;
		return this;
	}

	public final void p_SetAnimation(String t_name, boolean t_looping) {
		m_animation = t_name;
		m_looping = t_looping;
		m_time = 0;
		m_playing = true;
	}

	/** Advances by t_delta seconds. */
	public final void p_Update(float t_delta) {
		if (!m_playing) {
			return;
		}
		m_time += t_delta;
		if (m_time >= LENGTH) {
			if (m_looping) {
				m_time -= LENGTH;
			} else {
				m_time = LENGTH;
				m_playing = false;
			}
		}
	}

	public final boolean p_IsAnimationPlaying() {
		return m_playing;
	}

	/** Seconds into the current animation. */
	public final float p_GetAnimationTime() {
		return m_time;
	}

	public final void p_SetPosition(float t_x, float t_y) {
		m_x = t_x;
		m_y = t_y;
	}

	public final void p_Render() {
	}
}
