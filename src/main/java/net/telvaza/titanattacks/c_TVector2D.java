/*
 * Mutable 2D float pair; m_TVector2D_new sets both components, returning this.
 */
package net.telvaza.titanattacks;

class c_TVector2D {
float m_x,m_y;

public c_TVector2D() {
	m_x = 0.0f;
	m_y = 0.0f;
}


public final c_TVector2D m_TVector2D_new(float x,float y) {
	this.m_x = x;
	this.m_y = y;
	return this;
}

}
