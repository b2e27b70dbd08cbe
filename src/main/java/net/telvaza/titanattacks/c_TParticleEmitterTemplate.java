/*
 * Holds the settings from which emitters are built, mostly as two-element ranges that the emitter
 * rolls between, where an upper bound of 0 usually switches a setting off. Spawn2 takes an emitter
 * from a manager and hands it this template, which the emitter keeps and reads on every tick, so
 * changes to a template reach emitters already spawned from it. Copy3 transfers every setting
 * except the name into another template.
 */
package net.telvaza.titanattacks;

class c_TParticleEmitterTemplate {
	/**
	 * Offset from the parent emitter, or an absolute position when spawned without a parent.
	 */
	float m_x;
	float m_y;
	/**
	 * Ticks before the first emission; an upper bound of 0 means no delay.
	 */
	int[] m_delay=new int[2];
	/**
	 * Ticks of emission per run; an upper bound of 0 gives a single-tick run.
	 */
	int[] m_duration=new int[2];
	/**
	 * Template spawned as a chain emitter that moves and stops with each emitter built from this
	 * one.
	 */
	c_TParticleEmitterTemplate m_chainTemplate;
	/**
	 * Range for the per-run emitter scale; an upper bound of 0 gives a scale of 1.
	 */
	float[] m_emitterScale=new float[2];
	String m_name;
	c_TAnimSequence m_animSequence;
	c_TGameImage m_mainImage;
	int m_layer;
	/**
	 * Copied to each particle; defaults to 1 in the constructor.
	 */
	int m_deleteIfOffScreen;
	/**
	 * Nonzero makes runs restart when their duration ends instead of finishing.
	 */
	int m_infinite;
	int[] m_particlesPerTick=new int[2];
	/**
	 * Per-run particle cap; 0 means no cap.
	 */
	int m_maxParticles;
	float[] m_velocity=new float[2];
	float[] m_acceleration=new float[2];
	/**
	 * Distance range for placing particles around the emission point; an upper bound of 0 spawns
	 * them at the point.
	 */
	float[] m_radius=new float[2];
	float[] m_startScale=new float[2];
	float[] m_midScale=new float[2];
	float[] m_endScale=new float[2];
	float[] m_gravityX=new float[2];
	float[] m_gravityY=new float[2];
	/**
	 * Frames of the sustain phase; a roll of 0 skips it and with it any color transition.
	 */
	int[] m_particleDuration=new int[2];
	/**
	 * Frames of the fade-out phase; a roll of 0 skips the fade.
	 */
	int[] m_fadeDuration=new int[2];
	/**
	 * Colors apply when either the start or end hue has a nonzero upper bound; saturation and
	 * brightness are rolled only then.
	 */
	float[] m_startHue=new float[2];
	float[] m_startSaturation=new float[2];
	float[] m_startBrightness=new float[2];
	float[] m_endHue=new float[2];
	float[] m_endSaturation=new float[2];
	float[] m_endBrightness=new float[2];
	/**
	 * Launch direction range; [0, 0] means a random roll up to 360 instead.
	 */
	float[] m_launchAngle=new float[2];
	/**
	 * Template for an emitter attached to each particle emitted.
	 */
	c_TParticleEmitterTemplate m_particleSlave;
	/**
	 * Pause range between runs of an infinite emitter; an upper bound of 0 restarts without
	 * pausing.
	 */
	int[] m_delayAfter=new int[2];
	int m_rotationAngleMatchesLaunch;
	int m_launchAngleRelative;
	/**
	 * Spacing between interpolated emission points when the emitter moves; 0 turns interpolation
	 * off.
	 */
	int m_interpolation;
	/**
	 * Nonzero emits even when the emission point is off screen.
	 */
	int m_forceEmit;
	
	public final c_TParticleEmitter p_Spawn2(c_TParticleEmitterManager t_emitterPool,c_TParticleManager t_particlePool,c_TParticleEmitter t_parent) {
		// The emitter is activated at (0, 0) and placed by p_Spawn, which applies this template's
		// offset to the parent's position.
		c_TParticleEmitter t_e=t_emitterPool.p_ActivateEmitter(0.0f,0.0f);
		t_e.p_Spawn(this,t_emitterPool,t_particlePool,t_parent);
		return t_e;
	}
	
	// Constructor
	public c_TParticleEmitterTemplate() {
		m_x = 0.0f;
		m_y = 0.0f;
		m_delay[0] = 0;
		m_delay[1] = 0;
		m_duration[0] = 0;
		m_duration[1] = 0;
		m_chainTemplate = null;
		m_emitterScale[0] = 0.0f;
		m_emitterScale[1] = 0.0f;
		m_name = "";
		m_animSequence = null;
		m_mainImage = null;
		m_layer = 0;
		m_deleteIfOffScreen = 1;
		m_infinite = 0;
		m_particlesPerTick[0] = 0;
		m_particlesPerTick[1] = 0;
		m_maxParticles = 0;
		m_velocity[0] = 0.0f;
		m_velocity[1] = 0.0f;
		m_acceleration[0] = 0.0f;
		m_acceleration[1] = 0.0f;
		m_radius[0] = 0.0f;
		m_radius[1] = 0.0f;
		m_startScale[0] = 0.0f;
		m_startScale[1] = 0.0f;
		m_midScale[0] = 0.0f;
		m_midScale[1] = 0.0f;
		m_endScale[0] = 0.0f;
		m_endScale[1] = 0.0f;
		m_gravityX[0] = 0.0f;
		m_gravityX[1] = 0.0f;
		m_gravityY[0] = 0.0f;
		m_gravityY[1] = 0.0f;
		m_particleDuration[0] = 0;
		m_particleDuration[1] = 0;
		m_fadeDuration[0] = 0;
		m_fadeDuration[1] = 0;
		m_startHue[0] = 0.0f;
		m_startHue[1] = 0.0f;
		m_startSaturation[0] = 0.0f;
		m_startSaturation[1] = 0.0f;
		m_startBrightness[0] = 0.0f;
		m_startBrightness[1] = 0.0f;
		m_endHue[0] = 0.0f;
		m_endHue[1] = 0.0f;
		m_endSaturation[0] = 0.0f;
		m_endSaturation[1] = 0.0f;
		m_endBrightness[0] = 0.0f;
		m_endBrightness[1] = 0.0f;
		m_launchAngle[0] = 0.0f;
		m_launchAngle[1] = 0.0f;
		m_particleSlave = null;
		m_delayAfter[0] = 0;
		m_delayAfter[1] = 0;
		m_rotationAngleMatchesLaunch = 0;
		m_launchAngleRelative = 0;
		m_interpolation = 0;
		m_forceEmit = 0;
	}
	
	public final c_TParticleEmitterTemplate m_TParticleEmitterTemplate_new() {
		return this;
	}
	
	// Method Copy:Void(e:c_TParticleEmitterTemplate)
	public final void p_Copy3(c_TParticleEmitterTemplate t_e) {
		// Object references such as images and child templates are shared with the target, while
		// range arrays are copied element by element so the target keeps its own arrays.
		t_e.m_animSequence = this.m_animSequence;
		t_e.m_mainImage = this.m_mainImage;
		t_e.m_layer = this.m_layer;
		t_e.m_deleteIfOffScreen = this.m_deleteIfOffScreen;
		t_e.m_duration[0] = this.m_duration[0];
		t_e.m_duration[1] = this.m_duration[1];
		t_e.m_infinite = this.m_infinite;
		t_e.m_particlesPerTick[0] = this.m_particlesPerTick[0];
		t_e.m_particlesPerTick[1] = this.m_particlesPerTick[1];
		t_e.m_maxParticles = this.m_maxParticles;
		t_e.m_velocity[0] = this.m_velocity[0];
		t_e.m_velocity[1] = this.m_velocity[1];
		t_e.m_acceleration[0] = this.m_acceleration[0];
		t_e.m_acceleration[1] = this.m_acceleration[1];
		t_e.m_radius[0] = this.m_radius[0];
		t_e.m_radius[1] = this.m_radius[1];
		t_e.m_startScale[0] = this.m_startScale[0];
		t_e.m_startScale[1] = this.m_startScale[1];
		t_e.m_midScale[0] = this.m_midScale[0];
		t_e.m_midScale[1] = this.m_midScale[1];
		t_e.m_endScale[0] = this.m_endScale[0];
		t_e.m_endScale[1] = this.m_endScale[1];
		t_e.m_gravityX[0] = this.m_gravityX[0];
		t_e.m_gravityX[1] = this.m_gravityX[1];
		t_e.m_gravityY[0] = this.m_gravityY[0];
		t_e.m_gravityY[1] = this.m_gravityY[1];
		t_e.m_particleDuration[0] = this.m_particleDuration[0];
		t_e.m_particleDuration[1] = this.m_particleDuration[1];
		t_e.m_fadeDuration[0] = this.m_fadeDuration[0];
		t_e.m_fadeDuration[1] = this.m_fadeDuration[1];
		t_e.m_startHue[0] = this.m_startHue[0];
		t_e.m_startHue[1] = this.m_startHue[1];
		t_e.m_startSaturation[0] = this.m_startSaturation[0];
		t_e.m_startSaturation[1] = this.m_startSaturation[1];
		t_e.m_startBrightness[0] = this.m_startBrightness[0];
		t_e.m_startBrightness[1] = this.m_startBrightness[1];
		t_e.m_endHue[0] = this.m_endHue[0];
		t_e.m_endHue[1] = this.m_endHue[1];
		t_e.m_endSaturation[0] = this.m_endSaturation[0];
		t_e.m_endSaturation[1] = this.m_endSaturation[1];
		t_e.m_endBrightness[0] = this.m_endBrightness[0];
		t_e.m_endBrightness[1] = this.m_endBrightness[1];
		t_e.m_launchAngle[0] = this.m_launchAngle[0];
		t_e.m_launchAngle[1] = this.m_launchAngle[1];
		t_e.m_chainTemplate = this.m_chainTemplate;
		t_e.m_particleSlave = this.m_particleSlave;
		t_e.m_x = this.m_x;
		t_e.m_y = this.m_y;
		t_e.m_delay[0] = this.m_delay[0];
		t_e.m_delay[1] = this.m_delay[1];
		t_e.m_delayAfter[0] = this.m_delayAfter[0];
		t_e.m_delayAfter[1] = this.m_delayAfter[1];
		t_e.m_rotationAngleMatchesLaunch = this.m_rotationAngleMatchesLaunch;
		t_e.m_launchAngleRelative = this.m_launchAngleRelative;
		t_e.m_interpolation = this.m_interpolation;
		t_e.m_emitterScale[0] = this.m_emitterScale[0];
		t_e.m_emitterScale[1] = this.m_emitterScale[1];
		t_e.m_forceEmit = this.m_forceEmit;
	}
}
