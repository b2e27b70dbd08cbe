/*
 * Data record for one step of an animation sequence. m_type selects the step and the other fields
 * hold whichever parameters it needs: delay ranges, a frame image or index, an anim array, goto
 * labels and indexes, loop counts, random branches, alpha, angle, offsets, scale, notification
 * targets, an event value or a callback with an int. The main constructor sets only m_type and
 * m_delay; everything else defaults to zero, empty or null and is assigned directly on the object.
 */
package net.telvaza.titanattacks;

class c_TAnimCommand {
	int m_type;
	int m_delayMin;
	int m_delayMax;
	c_TGameImage m_frameImage;
	int m_frameIndex;
	c_TAnimArray m_animArray;
	String m_gotoLabel;
	String m_labelName;
	int m_gotoIndex;
	int m_loopCount;
	int m_mirror;
	int[] m_randomIndexes;
	String[] m_randomLabels;
	c_TAnimSequence m_animSequence;
	int m_delay;
	float m_alphaSet;
	float m_alphaDelta;
	float m_angleSet;
	float m_angleDelta;
	String m_notifyLayer;
	int m_notifyIndex;
	int m_eventValue;
	float m_offsetX;
	float m_offsetY;
	float m_scaleX;
	float m_scaleY;
	c_IAnimCommandCallBack m_customFunction;
	int m_customInt;
	
	public c_TAnimCommand() {
		m_type = 0;
		m_delayMin = 0;
		m_delayMax = 0;
		m_frameImage = null;
		m_frameIndex = 0;
		m_animArray = null;
		m_gotoLabel = "";
		m_labelName = "";
		m_gotoIndex = 0;
		m_loopCount = 0;
		m_mirror = 0;
		m_randomIndexes = bb_std_lang.emptyIntArray;
		m_randomLabels = bb_std_lang.emptyStringArray;
		m_animSequence = null;
		m_delay = 0;
		m_alphaSet = .0f;
		m_alphaDelta = .0f;
		m_angleSet = .0f;
		m_angleDelta = .0f;
		m_notifyLayer = "";
		m_notifyIndex = 0;
		m_eventValue = 0;
		m_offsetX = .0f;
		m_offsetY = .0f;
		m_scaleX = .0f;
		m_scaleY = .0f;
		m_customFunction = null;
		m_customInt = 0;
	}
	public final c_TAnimCommand m_TAnimCommand_new(int t_type,int t_delay){
		m_type = t_type;
		m_delay = t_delay;
		return this;
	}
	public final c_TAnimCommand m_TAnimCommand_new2(){
		return this;
	}
}
