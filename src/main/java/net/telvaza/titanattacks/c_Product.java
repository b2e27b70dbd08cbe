/*
 * Exposes the identifier and type inherited from BBProduct through accessor methods.
 */
package net.telvaza.titanattacks;

class c_Product extends BBProduct {
	public final c_Product m_Product_new() {
		return this;
	}
	
	public final String p_Identifier() {
		return super.identifier;
	}
	
	public final int p_Type() {
		return super.type;
	}
}
