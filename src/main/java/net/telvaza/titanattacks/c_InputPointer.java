/*
 * Pointer abstraction giving hit, down and up states plus x and y coordinates; p_IsOver returns
 * nothing.
 */
package net.telvaza.titanattacks;

interface c_InputPointer{
	public abstract boolean p_Hit();
	public abstract boolean p_Down();
	public abstract boolean p_Up();
	public abstract float p_x();
	public abstract float p_y();
	public abstract void p_IsOver();
}
