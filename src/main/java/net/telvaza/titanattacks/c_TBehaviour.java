/*
 * Base enemy behaviour: it holds the settings shared by all behaviours plus optional shoot and
 * laser brains, and is tied to one c_TEnemyObject in p_InitInstance. Subclasses override the empty
 * hooks p_Update, p_GetVX, p_DeathNoise and p_OnDamaged. p_UpdateCore runs the subclass update and
 * then the brains. p_CopyBehaviour fills another instance from a template and clones its brains
 * rather than sharing them.
 */
package net.telvaza.titanattacks;

class c_TBehaviour {

	int m_boss = 0;
	c_TLaserBrain m_laserBrain = null;
	c_TShootBrain m_shootBrain = null;
	c_TEnemyObject m_gidrah = null;
	c_TEnemyObject m_master = null;
	int m_points = 0;
	c_TParticleEmitterTemplate m_explosion = null;
	c_TParticleEmitterTemplate m_ricochet = null;
	String m_name = "";
	float m_gap = 0.0f;
	int m_hitPoints = 0;
	int m_isSlave = 0;
	int m_numSlaves = 0;
	float m_radius = 0.0f;
	int m_powerDisplayX = 5;
	int m_powerDisplayY = 80;
	String m_sound = "";
	float m_angle = 0.0f;

	public int p_CanCollide() {
		return 1;
	}

	/**
	 * The brains are deleted because each instance holds its own clones; the enemy and master
	 * links are only cleared.
	 */
	public void p_Delete() {
		if (this.m_laserBrain != null) {
			this.m_laserBrain.p_Delete();
		}
		this.m_laserBrain = null;
		if (this.m_shootBrain != null) {
			this.m_shootBrain.p_Delete();
		}
		this.m_shootBrain = null;
		this.m_gidrah = null;
		this.m_master = null;
	}

	public float p_GetVX() {
		return 0.0f;
	}

	public String p_DeathNoise() {
		return "";
	}

	public void p_OnDamaged() {
	}

	public final c_TBehaviour m_TBehaviour_new() {
		return this;
	}

	/**
	 * Explosion and ricochet templates are shared by reference. m_gidrah, m_master and m_angle are
	 * not copied, and a null brain here leaves b's brain unchanged.
	 */
	public final void p_CopyBehaviour(final c_TBehaviour b) {
		b.m_boss = this.m_boss;
		b.m_explosion = this.m_explosion;
		b.m_gap = this.m_gap;
		b.m_hitPoints = this.m_hitPoints;
		b.m_isSlave = this.m_isSlave;
		if (this.m_laserBrain != null) {
			b.m_laserBrain = this.m_laserBrain.p_CloneLaserBrain();
		}
		b.m_name = this.m_name;
		b.m_numSlaves = this.m_numSlaves;
		b.m_radius = this.m_radius;
		b.m_ricochet = this.m_ricochet;
		b.m_points = this.m_points;
		b.m_powerDisplayX = this.m_powerDisplayX;
		b.m_powerDisplayY = this.m_powerDisplayY;
		if (this.m_shootBrain != null) {
			b.m_shootBrain = this.m_shootBrain.p_CloneShootBrain();
		}
		b.m_sound = this.m_sound;
	}

	/**
	 * isGlobal goes unchanged to both brains, and p_InitInstance passes 0. m_gidrah must already
	 * be set, since it is handed to the brains.
	 */
	public final void p_InitCore(final int isGlobal) {
		if (this.m_shootBrain != null) {
			this.m_shootBrain.p_Init6(this.m_gidrah, isGlobal);
		}
		if (this.m_laserBrain != null) {
			this.m_laserBrain.p_Init6(this.m_gidrah, isGlobal);
		}
	}

	public void p_InitInstance(final c_TEnemyObject gidrah) {
		this.m_gidrah = gidrah;
		this.p_InitCore(0);
	}

	public void p_Update() {
	}

	public final void p_UpdateCore() {
		// When an active master is critical, this slave is critically hit too and skips this
		// frame's update. The m_critical != 1 test stops this from repeating once the slave is
		// already critical.
		if (this.m_master != null && this.m_master.m_active != 0 && this.m_master.m_critical != 0 && this.m_gidrah.m_critical != 1) {
			this.m_gidrah.p_CriticalHit();
			return;
		}
		this.p_Update();
		// Brains run only after the behaviour's own update and only while the enemy is still
		// active, so an update that deactivates it also stops its firing that frame.
		if (this.m_gidrah != null && this.m_gidrah.m_active != 0) {
			if (this.m_shootBrain != null) {
				this.m_shootBrain.p_Update();
			}
			if (this.m_laserBrain != null) {
				this.m_laserBrain.p_Update();
			}
		}
	}

}
