/*
 * Recycles sprites as particles through two lists: a pool of idle sprites and a list of active
 * ones. Activation moves a sprite from the pool to the active list, first growing the pool by
 * m_growBy when it is empty unless growth is off. Disabling clears a sprite and moves it back to
 * the pool. Update moves each active sprite, updates it and applies gravity, returning it to the
 * pool when Move or Update reports -1; Draw3 renders only sprites on the requested layer. The
 * lists are created in m_TParticleManager_new, so that constructor must run before any other call.
 */
package net.telvaza.titanattacks;

class c_TParticleManager {
	c_List2 m_particlePool=null;
	int m_growAllowed=1;
	int m_growBy=500;
	c_List2 m_activeParticles=null;
	public c_TParticleManager() {
	}
	public final void p_GrowPool(int quantity){
		for(int p=1;p<=quantity;p=p+1){
			c_TSprite s=new c_TSprite().m_TSprite_new(0.0f,0.0f);
			m_particlePool.p_AddLast2(s);
		}
	}
	public final c_TSprite p_ActivateParticle(c_TGameImage sourceImage,float x,float y){
		if(m_particlePool.p_IsEmpty()){
			// With growth off, an empty pool yields null, so callers must check the result before
			// using it.
			if(m_growAllowed==0){
				return null;
			}else{
				p_GrowPool(m_growBy);
			}
		}
		c_TSprite sprite=m_particlePool.p_Last();
		if(sprite!=null){
			m_activeParticles.p_AddLast2(sprite);
			m_particlePool.p_RemoveFirst3(sprite);
			if(sourceImage!=null){
				sprite.p_SetMainImageQuick(sourceImage);
			}
			sprite.m_x=x;
			sprite.m_y=y;
			sprite.m_deleteIfOffScreen=1;
		}
		return sprite;
	}
	public final c_TParticleManager m_TParticleManager_new(int quantity){
		m_particlePool=new c_List2().m_List_new();
		m_activeParticles=new c_List2().m_List_new();
		for(int p=1;p<=quantity;p=p+1){
			c_TSprite s=new c_TSprite().m_TSprite_new(0.0f,0.0f);
			m_particlePool.p_AddLast2(s);
		}
		return this;
	}
	public final c_TParticleManager m_TParticleManager_new2(){
		return this;
	}
	public final void p_Draw3(int layer){
		c_Enumerator16 it=m_activeParticles.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TSprite s=it.p_NextObject();
			if(s.m_layer==layer){
				s.p_Draw();
			}
		}
	}
	public final void p_DisableParticle(c_TSprite p){
		p.p_ClearParticle();
		m_particlePool.p_AddLast2(p);
		m_activeParticles.p_RemoveFirst3(p);
	}
	public final void p_ClearAll(){
		c_Enumerator16 it=m_activeParticles.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TSprite s=it.p_NextObject();
			p_DisableParticle(s);
		}
	}
	public final void p_Update(){
		c_Enumerator16 it=m_activeParticles.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TSprite s=it.p_NextObject();
			if(s.p_Move()==-1){
				p_DisableParticle(s);
				continue;
			}
			if(s.p_Update()==-1){
				p_DisableParticle(s);
				continue;
			}
			s.p_ApplyGravity();
		}
	}
}
