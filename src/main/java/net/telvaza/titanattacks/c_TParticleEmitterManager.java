/*
 * Hands out emitters and updates them each tick, optionally recycling them through an idle list.
 * With pooling on, ActivateEmitter takes an idle emitter, first growing the list by m_growBy when
 * it is empty, and DisableEmitter clears it and puts it back; without pooling, emitters are
 * created fresh and simply dropped. Update runs every active emitter and disables each one whose
 * Update returns -1.
 */
package net.telvaza.titanattacks;

class c_TParticleEmitterManager {
	/**
	 * Nonzero to recycle emitters through m_emitterPool; set only by the constructor method.
	 */
	int m_usePool;
	c_List3 m_activeEmitters;
	c_List3 m_emitterPool;
	/**
	 * Number of emitters added when an activation finds the idle list empty.
	 */
	int m_growBy;
	
	// Constructor
	public c_TParticleEmitterManager() {
		m_usePool = 0;
		m_activeEmitters = null;
		m_emitterPool = null;
		m_growBy = 500;
	}
	
	// Method FillPool:Void(quantity:Int)
	public final void p_FillPool(int t_quantity) {
		for (int t_i = 1; t_i <= t_quantity; t_i = t_i + 1) {
			c_TParticleEmitter t_e = new c_TParticleEmitter().m_TParticleEmitter_new();
			this.m_emitterPool.p_AddLast3(t_e);
		}
	}
	
	// Method New:c_TParticleEmitterManager(quantity:Int, UsePool:Int)
	public final c_TParticleEmitterManager m_TParticleEmitterManager_new(int t_quantity, int t_usePool) {
		this.m_usePool = t_usePool;
		this.m_activeEmitters = new c_List3().m_List_new();
		this.m_emitterPool = new c_List3().m_List_new();
		if (t_usePool != 0) {
			this.p_FillPool(t_quantity);
		}
		return this;
	}
	
	public final c_TParticleEmitterManager m_TParticleEmitterManager_new2() {
		return this;
	}
	
	// Method GrowPool:Void(quantity:Int)
	public final void p_GrowPool(int t_quantity) {
		for (int t_i = 1; t_i <= t_quantity; t_i = t_i + 1) {
			c_TParticleEmitter t_e = new c_TParticleEmitter().m_TParticleEmitter_new();
			this.m_emitterPool.p_AddLast3(t_e);
		}
	}
	
	// Method ActivateEmitter:c_TParticleEmitter(x:Float, y:Float)
	public final c_TParticleEmitter p_ActivateEmitter(float t_x, float t_y) {
		c_TParticleEmitter t_e = null;
		if (this.m_usePool != 0 && this.m_emitterPool.p_IsEmpty()) {
			this.p_GrowPool(this.m_growBy);
		}
		if (this.m_usePool != 0) {
			// The last idle emitter is taken; it is listed as active before being removed from the
			// idle list.
			t_e = this.m_emitterPool.p_Last();
		}
		else {
			t_e = new c_TParticleEmitter().m_TParticleEmitter_new();
		}
		if (t_e != null) {
			this.m_activeEmitters.p_AddLast3(t_e);
			if (this.m_usePool != 0) {
				this.m_emitterPool.p_RemoveFirst4(t_e);
			}
			// Position is set directly, without moving any chain; the template's Spawn2 then
			// repositions the emitter through p_Spawn.
			t_e.m_x = t_x;
			t_e.m_y = t_y;
		}
		return t_e;
	}
	
	// Method DisableEmitter:Void(p:c_TParticleEmitter)
	public final void p_DisableEmitter(c_TParticleEmitter t_e) {
		if (this.m_usePool != 0) {
			// Clear also marks the emitter's chain finished, so the chained emitter is released on
			// its own next update.
			t_e.p_Clear();
			this.m_emitterPool.p_AddLast3(t_e);
		}
		this.m_activeEmitters.p_RemoveFirst4(t_e);
	}
	
	// Method ClearAll:Void()
	public final void p_ClearAll() {
		c_TParticleEmitter t_e = null;
		c_Enumerator17 t_=this.m_activeEmitters.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			t_e=t_.p_NextObject();
			this.p_DisableEmitter(t_e);
		}
	}
	
	// Method Update:Void()
	public final void p_Update() {
		c_TParticleEmitter t_e = null;
		c_Enumerator17 t_=this.m_activeEmitters.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			t_e=t_.p_NextObject();
			if (t_e.p_Update()==-1) {
				this.p_DisableEmitter(t_e);
			}
		}
	}
}
