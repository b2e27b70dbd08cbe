/*
 * Level template holding enemy placements, boss, background name and meteor frequency; p_Delete
 * nulls each placement's type, empties the list and drops the boss.
 */
package net.telvaza.titanattacks;

class c_TLevelData
{
	c_List16 m_gidrahs=null;
	c_TEnemyObject m_boss=null;
	String m_background="";
	int m_meteorFrequency=0;
	public final void p_Delete()
	{
		c_Enumerator18 t_=this.m_gidrahs.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TEnemyPosition t_gidrah=t_.p_NextObject();
			t_gidrah.m_gidrahType=null;
		}
		this.m_gidrahs.p_Clear();
		this.m_boss=null;
	}
	public final c_TLevelData m_TLevelData_new()
	{
		this.m_gidrahs=new c_List16().m_List_new();
		return this;
	}
}
