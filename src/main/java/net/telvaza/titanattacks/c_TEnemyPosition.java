/*
 * Holds an enemy type with its coordinates and starting row, with no behaviour beyond
 * construction.
 */
package net.telvaza.titanattacks;

class c_TEnemyPosition
{
	c_TEnemyObject m_gidrahType = null;
	float m_x = .0f;
	float m_badX = .0f;
	float m_y = .0f;
	int m_initialRow = 0;
	public c_TEnemyPosition m_TEnemyPosition_new()
	{
		return this;
	}
}
