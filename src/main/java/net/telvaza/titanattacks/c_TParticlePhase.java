/*
 * Holds the settings for one phase of a particle's life: how long it sustains, plus optional
 * alpha, scale and colour transitions. Each transition setter stores its start, end and speed or
 * duration values and raises that transition's flag to 1. It also records whether finishing that
 * transition ends the phase.
 */
package net.telvaza.titanattacks;

class c_TParticlePhase {
	int m_sustainFrames=0;
	int m_sustainEndsPhase=0;
	int m_alphaTransition=0;
	float m_alphaStart=.0f;
	float m_alphaEnd=.0f;
	float m_alphaSpeed=.0f;
	int m_colorChangeTransition=0;
	c_TColor m_colorChangeStart=null;
	c_TColor m_colorChangeEnd=null;
	int m_colorChangeDuration=0;
	float m_scaleTransition=.0f;
	float m_scaleStart=.0f;
	float m_scaleEnd=.0f;
	float m_scaleSpeed=.0f;
	/**
	 * The three EndsPhase fields pair with the alpha, scale and colour transitions, and each is
	 * set only by its own setter.
	 */
	int m_alphaTransitionEndsPhase=0;
	int m_scaleTransitionEndsPhase=0;
	int m_colorChangeTransitionEndsPhase=0;
	public c_TParticlePhase() {
	}
	public final c_TParticlePhase m_TParticlePhase_new(){
		return this;
	}
	public final void p_SetSustain(int frames,int endsPhase){
		m_sustainFrames=frames;
		m_sustainEndsPhase=endsPhase;
	}
	public final void p_SetScaleTransition(float from,float to,float speed,int endsPhase){
		m_scaleStart=from;
		m_scaleEnd=to;
		m_scaleSpeed=speed;
		m_scaleTransitionEndsPhase=endsPhase;
		m_scaleTransition=1.0f;
	}
	public final void p_SetColorTransition(c_TColor startColor,c_TColor endColor,int duration,int endsPhase){
		m_colorChangeStart=startColor;
		m_colorChangeEnd=endColor;
		m_colorChangeDuration=duration;
		m_colorChangeTransitionEndsPhase=endsPhase;
		m_colorChangeTransition=1;
	}
	public final void p_SetFade(float startAlpha,float endAlpha,float speed,int endsPhase){
		m_alphaStart=startAlpha;
		m_alphaEnd=endAlpha;
		m_alphaSpeed=speed;
		m_alphaTransitionEndsPhase=endsPhase;
		m_alphaTransition=1;
	}
}
