package net.telvaza.titanattacks;

import java.util.Arrays;

/**
 * A game object built from layer sprites, with attached sub-objects (turrets) that follow it.
 * Sprites and sub-objects keep their own positions; moves shift them all by the same amount.
 */
class c_TGameObject extends c_TSprite{
	c_TSprite[] m_sprites=new c_TSprite[0];
	c_TGameObject[] m_subObjects=new c_TGameObject[0];
	int m_template=0;
	// Offset from the parent, applied when the object is attached as a sub-object.
	float m_creationX=0.0f;
	float m_creationY=0.0f;
	int m_flashSubObjects=1;
	int m_offsetSubObjects=1;
	public final c_TGameObject m_TGameObject_new(){
		super.m_TSprite_new(0.0f,0.0f);
		return this;
	}
	public final void p_AddSprite(c_TSprite t_sprite){
		m_sprites=(c_TSprite[])bb_std_lang.resize(m_sprites,m_sprites.length+1,c_TSprite.class);
		m_sprites[m_sprites.length-1]=t_sprite;
		t_sprite.m_parent=this;
	}
	/**
	 * Ascending z; sprites with equal z keep their order.
	 */
	public final void p_SortZ(){
		Arrays.sort(m_sprites,(t_a,t_b)->Integer.compare(t_a.m_z,t_b.m_z));
	}
	public final void p_AddSubObject(c_TGameObject t_object){
		m_subObjects=(c_TGameObject[])bb_std_lang.resize(m_subObjects,m_subObjects.length+1,c_TGameObject.class);
		m_subObjects[m_subObjects.length-1]=t_object;
		t_object.m_parent=this;
		t_object.p_MoveBy(t_object.m_creationX,t_object.m_creationY);
	}
	/**
	 * The parent gets a new array, so a loop over its old one is not disturbed.
	 */
	public final void p_RemoveFromParent(){
		c_TGameObject t_parent=bb_std_lang.as(c_TGameObject.class,m_parent);
		if(t_parent!=null){
			t_parent.m_subObjects=c_ArrayUtil.m_RemoveArrayElement(t_parent.m_subObjects,this);
		}
		m_parent=null;
	}
	/**
	 * Clones this template into t_target, which keeps its position, radius, visible and active
	 * state. Its sprites are replaced by copies placed relative to it as the template's are to
	 * the template; the copies share the template's images without owning them and start the
	 * template's animations. A nonzero t_calcSpriteSizes sizes each copy again.
	 */
	public void p_Copy2(c_TGameObject t_target,int t_calcSpriteSizes){
		t_target.m_name=m_name;
		t_target.m_layer=m_layer;
		t_target.m_discardImages=m_discardImages;
		t_target.m_creationX=m_creationX;
		t_target.m_creationY=m_creationY;
		t_target.m_scaleX=m_scaleX;
		t_target.m_scaleY=m_scaleY;
		c_TSprite[] t_copies=new c_TSprite[m_sprites.length];
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			c_TSprite t_s=m_sprites[t_i];
			c_TSprite t_c=new c_TSprite().m_TSprite_new(t_target.m_x+(t_s.m_x-m_x),t_target.m_y+(t_s.m_y-m_y));
			t_c.m_mainImage=t_s.m_mainImage;
			t_c.m_midHandled=t_s.m_midHandled;
			t_c.m_scaleX=t_s.m_scaleX;
			t_c.m_scaleY=t_s.m_scaleY;
			t_c.m_width=t_s.m_width;
			t_c.m_height=t_s.m_height;
			t_c.m_halfWidth=t_s.m_halfWidth;
			t_c.m_halfHeight=t_s.m_halfHeight;
			t_c.m_hitBoxX=t_s.m_hitBoxX;
			t_c.m_hitBoxY=t_s.m_hitBoxY;
			t_c.m_hitBoxX2=t_s.m_hitBoxX2;
			t_c.m_hitBoxY2=t_s.m_hitBoxY2;
			t_c.m_offsetX=t_s.m_offsetX;
			t_c.m_offsetY=t_s.m_offsetY;
			t_c.m_z=t_s.m_z;
			t_c.m_layer=t_s.m_layer;
			t_c.m_name=t_s.m_name;
			t_c.m_visible=t_s.m_visible;
			t_c.m_additiveBlend=t_s.m_additiveBlend;
			t_c.m_frame=t_s.m_frame;
			t_c.m_rotation=t_s.m_rotation;
			t_c.m_discardImages=0;
			t_c.m_parent=t_target;
			t_copies[t_i]=t_c;
		}
		t_target.m_sprites=t_copies;
		// Animations start once every copy is in place, since a first command may notify a
		// sibling layer.
		for(int t_i2=0;t_i2<t_copies.length;t_i2=t_i2+1){
			if(m_sprites[t_i2].m_animSequence!=null){
				t_copies[t_i2].p_SetAnimSequence(m_sprites[t_i2].m_animSequence);
			}
			if(t_calcSpriteSizes!=0){
				t_copies[t_i2].p_CalcSize();
			}
		}
	}
	public final void p_SetRotation(float t_degrees){
		m_rotation=t_degrees;
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			m_sprites[t_i].m_rotation=t_degrees;
		}
	}
	/**
	 * Only the object's own flag: sprites hidden by their layer stay hidden.
	 */
	public final void p_SetVisible(int t_visible){
		m_visible=t_visible;
	}
	public void p_MoveTo(float t_x,float t_y){
		p_MoveBy(t_x-m_x,t_y-m_y);
	}
	public void p_MoveBy(float t_dx,float t_dy){
		super.p_MoveBy(t_dx,t_dy);
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			m_sprites[t_i].p_MoveBy(t_dx,t_dy);
		}
		for(int t_i2=0;t_i2<m_subObjects.length;t_i2=t_i2+1){
			m_subObjects[t_i2].p_MoveBy(t_dx,t_dy);
		}
	}
	/**
	 * Sprites animate here (their animations raise the events the game reacts to), then the
	 * sub-objects update, through a copy of the array since they may detach themselves.
	 */
	public int p_Update(){
		super.p_Update();
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			m_sprites[t_i].p_Update();
		}
		c_TGameObject[] t_subObjects=m_subObjects;
		for(int t_i2=0;t_i2<t_subObjects.length;t_i2=t_i2+1){
			t_subObjects[t_i2].p_Update();
		}
		return 1;
	}
	public void p_Draw(){
		if(m_visible!=0){
			for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
				m_sprites[t_i].p_Draw();
			}
			for(int t_i2=0;t_i2<m_subObjects.length;t_i2=t_i2+1){
				m_subObjects[t_i2].p_Draw();
			}
		}
	}
	/**
	 * Deletes the sprites (their images only if both they and this object own images) and
	 * detaches the sub-objects, leaving the object empty and ready for another Copy2.
	 */
	public void p_Delete(){
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			if(m_discardImages==0){
				m_sprites[t_i].m_discardImages=0;
			}
			m_sprites[t_i].p_Delete();
		}
		m_sprites=new c_TSprite[0];
		for(int t_i2=0;t_i2<m_subObjects.length;t_i2=t_i2+1){
			m_subObjects[t_i2].m_parent=null;
		}
		m_subObjects=new c_TGameObject[0];
		super.p_Delete();
	}
	public void p_SetFlash(int t_length,c_TColor t_flashColor){
		super.p_SetFlash(t_length,t_flashColor);
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			m_sprites[t_i].p_SetFlash(t_length,t_flashColor);
		}
		if(m_flashSubObjects!=0){
			for(int t_i2=0;t_i2<m_subObjects.length;t_i2=t_i2+1){
				m_subObjects[t_i2].p_SetFlash(t_length,t_flashColor);
			}
		}
	}
	/**
	 * Sprites move by the change in offset, so their own layer offsets survive a shake and its
	 * reset to 0,0.
	 */
	public void p_SetOffset(float t_offsetX,float t_offsetY){
		float t_dx=t_offsetX-m_offsetX;
		float t_dy=t_offsetY-m_offsetY;
		super.p_SetOffset(t_offsetX,t_offsetY);
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			c_TSprite t_s=m_sprites[t_i];
			t_s.p_SetOffset(t_s.m_offsetX+t_dx,t_s.m_offsetY+t_dy);
		}
		if(m_offsetSubObjects!=0){
			for(int t_i2=0;t_i2<m_subObjects.length;t_i2=t_i2+1){
				m_subObjects[t_i2].p_SetOffset(t_offsetX,t_offsetY);
			}
		}
	}
	public void p_SetInstanceAlpha(float t_alpha){
		super.p_SetInstanceAlpha(t_alpha);
		for(int t_i=0;t_i<m_sprites.length;t_i=t_i+1){
			m_sprites[t_i].p_SetInstanceAlpha(t_alpha);
		}
	}
}
