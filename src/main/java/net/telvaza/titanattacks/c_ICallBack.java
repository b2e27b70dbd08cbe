/*
 * Abstract callback without arguments; subclasses put their action in p_Call.
 */
package net.telvaza.titanattacks;

abstract class c_ICallBack{
	public c_ICallBack(){
	}
	public final c_ICallBack m_ICallBack_new(){
		return this;
	}
	public abstract void p_Call();
}
