/*
 * Named, ordered list of animation frame images. Each AddFrame grows the array by one slot,
 * appends the image and returns it.
 */
package net.telvaza.titanattacks;

class c_TAnimArray {
	c_TGameImage[] m_frames;
	String m_name;
	
	public c_TAnimArray() {
		m_frames = new c_TGameImage[0];
		m_name = "";
	}
	public final c_TAnimArray m_TAnimArray_new(){
		return this;
	}
	public final c_TGameImage p_AddFrame(c_TGameImage t_gameImage){
		m_frames = (c_TGameImage[])bb_std_lang.resize(m_frames,bb_std_lang.length(m_frames)+1,c_TGameImage.class);
		m_frames[bb_std_lang.length(m_frames)-1] = t_gameImage;
		return t_gameImage;
	}
}
