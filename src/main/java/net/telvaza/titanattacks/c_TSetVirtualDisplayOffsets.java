/*
 * Callback that resets the virtual display's static X and Y offsets to zero.
 */
package net.telvaza.titanattacks;

class c_TSetVirtualDisplayOffsets extends c_ICallBack{
	public final c_TSetVirtualDisplayOffsets m_TSetVirtualDisplayOffsets_new(){
		super.m_ICallBack_new();
		return this;
	}
	public final void p_Call(){
		c_VirtualDisplay.m_offsetX=0.0f;
		c_VirtualDisplay.m_offsetY=0.0f;
		if(bb_Game.g_ORIENTATION==0){
		}
	}
}
