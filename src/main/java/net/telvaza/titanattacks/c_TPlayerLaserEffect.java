/*
 * Draws a player laser beam that follows the player and, on each frame judged dangerous, hits the
 * lowest target under it. Update advances a tick, picks dangerous at random and positions the beam
 * at the player plus its offset. It then searches enemies, saucers and enemy bullets for the hit,
 * and the target's y becomes the beam's top end. Draw fades and narrows the beam over its duration
 * and scales it to span from the player to that end.
 */
package net.telvaza.titanattacks;

class c_TPlayerLaserEffect extends c_TSprite {
	int m_tick=0;
	int m_dangerous=0;
	float m_laserOffsetX=.0f;
	float m_laserOffsetY=.0f;
	float m_ty=.0f;
	float m_tx=.0f;
	int m_duration=0;
	float m_beamWidth=.0f;
	public c_TPlayerLaserEffect() {
	}
	public final int p_IsEffectActive(){
		// Returns 1 while the tick is below the duration and 0 after that; this is also Update's
		// result.
		return (this.m_tick<this.m_duration)?1:0;
	}
	@Override
	public final int p_Update(){
		this.m_tick++;
		int rand=bb_CommonFunctions.g_ccRand(0,3);
		// A random value of 0 makes the frame harmless, and such frames also skip drawing.
		this.m_dangerous=(rand!=0)?1:0;
		this.m_x=bb_globals.g_player.m_x+this.m_laserOffsetX;
		this.m_y=bb_globals.g_player.m_y+this.m_laserOffsetY;
		if(this.m_dangerous!=0){
			// find the lowest target in the beam's column
			c_TGameObject lowest=null;
			boolean lowestIsEnemy=false;
			boolean lowestIsSaucer=false;
			boolean lowestIsBullet=false;
			c_TEnemyObject enemy=null;
			c_Enumerator6 it=bb_globals.g_level.m_enemyList.p_ObjectEnumerator();
			while(it.p_HasNext()){
				enemy=it.p_NextObject();
				if(enemy.p_CanCollide()==0 || enemy.p_CanCollideWithLaser()==0){
					continue;
				}
				if(this.m_x<enemy.m_x-enemy.m_radius || this.m_x>enemy.m_x+enemy.m_radius){
					continue;
				}
				// A candidate replaces the current one when its bottom edge lies further down the
				// screen, meaning at a larger y.
				if(lowest==null || enemy.m_y+enemy.m_radius>lowest.m_y+enemy.m_radius){
					lowest=enemy;
					lowestIsEnemy=true;
				}
			}
			c_TSaucer saucer=null;
			c_Enumerator7 it2=bb_globals.g_level.m_saucerList.p_ObjectEnumerator();
			while(it2.p_HasNext()){
				saucer=it2.p_NextObject();
				if(this.m_x>=saucer.m_x-saucer.m_radius && this.m_x<=saucer.m_x+saucer.m_radius){
					if(lowest==null || saucer.m_y+saucer.m_radius>lowest.m_y+saucer.m_radius){
						lowest=saucer;
						lowestIsEnemy=false;
						lowestIsSaucer=true;
					}
					// Only the first saucer that overlaps the beam column is compared, because the
					// loop stops there.
					break;
				}
			}
			c_TEnemyBullet bullet=null;
			c_Enumerator8 it3=bb_globals.g_level.m_enemyBulletList.p_ObjectEnumerator();
			while(it3.p_HasNext()){
				bullet=it3.p_NextObject();
				if(bullet.p_CanCollideWithLaser()==0){
					continue;
				}
				if(this.m_x>=bullet.m_x-bullet.m_radius && this.m_x<=bullet.m_x+bullet.m_radius){
					if(lowest==null || bullet.m_y+bullet.m_radius>lowest.m_y+bullet.m_radius){
						lowest=bullet;
						lowestIsEnemy=false;
						lowestIsSaucer=false;
						lowestIsBullet=true;
					}
				}
			}
			// The winner gets its own type's collision handler; with no target, the beam runs up
			// to y 0.
			if(lowest!=null){
				this.m_ty=lowest.m_y;
				if(lowestIsEnemy==true){
					bb_std_lang.as(c_TEnemyObject.class,lowest).p_OnCollisionWithLaser();
				}else{
					if(lowestIsSaucer==true){
						bb_std_lang.as(c_TSaucer.class,lowest).p_OnCollision();
					}else{
						if(lowestIsBullet==true){
							bb_std_lang.as(c_TEnemyBullet.class,lowest).p_OnCollisionWithLaser();
						}
					}
				}
			}else{
				this.m_ty=.0f;
			}
			this.m_tx=this.m_x;
		}
		return this.p_IsEffectActive();
	}
	public final c_TPlayerLaserEffect m_TPlayerLaserEffect_new(float beamWidth,c_TColor color,int duration){
		super.m_TSprite_new(0.0f,0.0f);
		this.p_SetMainImage(bb_globals.g_imageBank.p_Find16("laser",1),1,0);
		this.m_rotation=90.0f;
		this.m_beamWidth=beamWidth;
		this.m_color=color;
		this.m_duration=duration;
		this.m_additiveBlend=1;
		this.m_discardImages=0;
		return this;
	}
	public final c_TPlayerLaserEffect m_TPlayerLaserEffect_new2(){
		super.m_TSprite_new(0.0f,0.0f);
		return this;
	}
	@Override
	public final void p_Draw(){
		if(this.m_dangerous==0){
			return;
		}
		// The ratio runs from 0 to 1 over the effect. For example, tick 5 of 10 gives 0.5, so
		// alpha becomes the colour's alpha times 0.5 times 0.6.
		float ratio=(float)this.m_tick/(float)this.m_duration;
		float alphaRatio=bb_CommonFunctions.g_ccLinearInterpolate(1.0f,.0f,ratio);
		this.m_alpha=this.m_color.m_alpha*alphaRatio;
		this.m_alpha=this.m_alpha*0.6f;
		// The width eases from beamWidth toward 0.1 as the ratio grows.
		float tempWidth=bb_CommonFunctions.g_ccSlowRampInterpolate(this.m_beamWidth,0.1f,ratio);
		float beamHeight=this.m_y-this.m_ty;
		float tempScaleX=tempWidth/this.m_width;
		float tempScaleY=beamHeight/8.0f;
		// image is rotated 90 degrees, so the scale axes are swapped
		this.m_scaleX=tempScaleY;
		this.m_scaleY=tempScaleX;
		this.m_scaleY=this.m_scaleY*0.75f;
		// Shifting by half the height places the stretched image between the player and the
		// target's y.
		this.m_offsetY=-beamHeight/2.0f;
		super.p_Draw();
	}
}
