/*
 * Registry of behaviour templates keyed by lower-cased name, so "Bounce" and "bounce" map to the
 * same key; p_Delete empties it.
 */
package net.telvaza.titanattacks;

class c_TBehaviourBank {

	c_StringMap4 m_behaviourList = null;

	public final c_TBehaviourBank m_TBehaviourBank_new() {
		this.m_behaviourList = new c_StringMap4().m_StringMap_new();
		return this;
	}

	public final void p_Add12(final c_TBehaviour behaviour) {
		this.m_behaviourList.p_Add7(behaviour.m_name.toLowerCase(), behaviour);
	}

	public final void p_Delete() {
		this.m_behaviourList.p_Clear();
	}

}
