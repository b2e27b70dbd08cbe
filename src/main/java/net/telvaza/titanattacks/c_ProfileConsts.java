/*
 * Empty base for c_Profile; its constructor method only returns the instance.
 */
package net.telvaza.titanattacks;

class c_ProfileConsts {

	public final c_ProfileConsts m_ProfileConsts_new() {
		return this;
	}
}
