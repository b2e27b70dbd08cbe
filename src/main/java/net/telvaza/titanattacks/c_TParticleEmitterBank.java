/*
 * Keeps emitter templates in a map keyed by lower-cased name, so lookups ignore case.
 */
package net.telvaza.titanattacks;

class c_TParticleEmitterBank {
	c_StringMap2 m_particleEmitterList;
	
	// Constructor
	public c_TParticleEmitterBank() {
		m_particleEmitterList = null;
	}
	
	public final c_TParticleEmitterBank m_TParticleEmitterBank_new() {
		this.m_particleEmitterList = new c_StringMap2().m_StringMap_new();
		return this;
	}
	
	// Method Find:c_TParticleEmitterTemplate(nameToFind:String, showError:Int)
	public final c_TParticleEmitterTemplate p_Find16(String t_nameToFind, int t_showError) {
		String t_name = t_nameToFind.toLowerCase();
		c_TParticleEmitterTemplate t_result = this.m_particleEmitterList.p_Get3(t_name);
		// A missing name returns null; the error is raised only in debug builds and when showError
		// is nonzero.
		if (t_result == null && bb_Game.g_DEBUG != 0 && t_showError != 0) {
			bb_std_lang.error("ParticleEmitterTemplate '" + t_name + "' not found in ParticleEmitter Bank");
		}
		return t_result;
	}
	
	// Method Add:Void(particleEmitterTemplate:c_TParticleEmitterTemplate)
	public final void p_Add3(c_TParticleEmitterTemplate t_particleEmitterTemplate) {
		this.m_particleEmitterList.p_Add4(t_particleEmitterTemplate.m_name.toLowerCase(), t_particleEmitterTemplate);
	}
	
	// Method Delete:Void(clearListPointer:Int)
	public final void p_Delete2(int t_clearListPointer) {
		this.m_particleEmitterList.p_Clear();
		// A nonzero flag also drops the map, so Find and Add can't be used until
		// m_TParticleEmitterBank_new creates a new one.
		if (t_clearListPointer != 0) {
			this.m_particleEmitterList = null;
		}
	}
}
