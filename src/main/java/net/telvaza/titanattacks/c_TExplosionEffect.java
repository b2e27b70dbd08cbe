/*
 * Sprite that animates an explosion in two timed stages: for m_duration updates the outer radius
 * ramps from 0 towards m_radius, then for m_fadeDuration updates the alpha falls. p_Init4 sets up
 * a template, and p_CloneExplosionEffect makes a fresh instance with tick 0 that shares the
 * texture. p_IsExploding and p_IsActive report the current stage from m_tick.
 */
package net.telvaza.titanattacks;

class c_TExplosionEffect extends c_TSprite
{
	int m_tick = 0;
	int m_duration = 0;
	int m_fadeDuration = 0;
	float m_outerRadius = .0f;
	c_TGameImage m_texture = null;
	float m_innerRadius = .0f;
	public void p_Draw()
	{
		// The fraction is negative during growth and reaches 1 at the end of the fade; for
		// duration 10 and fade 20, tick 20 gives (20-10)/20 = 0.5.
		this.m_alpha=bb_CommonFunctions.g_ccLinearInterpolate(1.0f,0.0f,(float)(this.m_tick-this.m_duration)/(float)(this.m_fadeDuration));
		this.p_SetScale(this.m_outerRadius/32.0f);
		super.p_Draw();
		return;
	}
	public void p_Delete()
	{
		super.p_Delete();
		this.m_texture=null;
		return;
	}
	public c_TExplosionEffect m_TExplosionEffect_new()
	{
		super.m_TSprite_new(0.0f,0.0f);
		return this;
	}
	public int p_Update()
	{
		super.p_Update();
		this.m_tick+=1;
		this.m_outerRadius=bb_CommonFunctions.g_ccFastRampInterpolate(0.0f,this.m_radius,(float)this.m_tick/(float)this.m_duration);
		this.m_innerRadius=bb_CommonFunctions.g_ccFastRampInterpolate(0.0f,this.m_radius,(float)(this.m_tick-this.m_duration)/(float)(this.m_fadeDuration));
		return 1;
	}
	public int p_IsActive()
	{
		return (this.m_tick<this.m_duration+this.m_fadeDuration)?1:0;
	}
	public int p_IsExploding()
	{
		return (this.m_tick<this.m_duration)?1:0;
	}
	public float p_GetRadius()
	{
		return this.m_outerRadius;
	}
	public void p_Init4(int t_theRadius,int t_theDuration,int t_theFadeDuration,c_TGameImage t_theTexture)
	{
		this.m_radius=(float)(t_theRadius);
		this.m_duration=t_theDuration;
		this.m_fadeDuration=t_theFadeDuration;
		this.m_mainImage=t_theTexture;
		this.m_texture=t_theTexture;
		this.m_discardImages=0;
		return;
	}
	public c_TExplosionEffect p_CloneExplosionEffect()
	{
		c_TExplosionEffect t_e = (new c_TExplosionEffect()).m_TExplosionEffect_new();
		t_e.p_Init4((int)(this.m_radius),this.m_duration,this.m_fadeDuration,this.m_texture);
		return t_e;
	}
}
