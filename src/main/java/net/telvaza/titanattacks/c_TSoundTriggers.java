/*
 * Collects sound requests as thirteen flags, then plays each requested sound once, so many
 * requests for one slot still give a single sound. Callers set slots, call p_Play, then call
 * p_Clear. p_Play leaves the flags set, so without p_Clear the same sounds play again on every
 * later p_Play.
 */
package net.telvaza.titanattacks;

class c_TSoundTriggers {
	int[] m_triggers = new int[13];

	public final c_TSoundTriggers m_TSoundTriggers_new() {
		return this;
	}

	public final void p_Clear() {
		for (int i = 0; i <= 12; i++) {
			m_triggers[i] = 0;
		}
	}

	public final void p_Play() {
		// Each set slot looks up its sound by name in the sound bank on every call. A name missing
		// from the bank reaches p_PlayGameSound as null when g_DEBUG is zero.
		if (m_triggers[0] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathBounce"), 1.0f, 1.0f);
		}
		if (m_triggers[1] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathCentipede"), 1.0f, 1.0f);
		}
		if (m_triggers[2] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathGalaxian"), 1.0f, 1.0f);
		}
		if (m_triggers[3] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathLeftRight"), 1.0f, 1.0f);
		}
		if (m_triggers[4] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathLurch"), 1.0f, 1.0f);
		}
		if (m_triggers[5] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathRandom"), 1.0f, 1.0f);
		}
		if (m_triggers[6] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathRotating"), 1.0f, 1.0f);
		}
		if (m_triggers[7] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathStatic"), 1.0f, 1.0f);
		}
		if (m_triggers[8] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("critical"), 1.0f, 1.0f);
		}
		if (m_triggers[9] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("skillBonus"), 1.0f, 1.0f);
		}
		// Slots 10 and 11 both play the ricochet sound and differ only in the last argument, 1.0
		// versus 0.9. Slot 12 reuses the static death sound with 0.8.
		if (m_triggers[10] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("ricochet"), 1.0f, 1.0f);
		}
		if (m_triggers[11] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("ricochet"), 1.0f, 0.9f);
		}
		if (m_triggers[12] != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyDeathStatic"), 1.0f, 0.8f);
		}
	}
}
