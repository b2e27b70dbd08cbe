/*
 * Abstract callback whose subclasses receive a sprite and an integer tag through p_Call2.
 */
package net.telvaza.titanattacks;

abstract class c_IAnimCommandCallBack{
	public c_IAnimCommandCallBack(){
	}
	public final c_IAnimCommandCallBack m_IAnimCommandCallBack_new(){
		return this;
	}
	public abstract void p_Call2(c_TSprite t_sprite,int t_tag);
}
