/*
 * Holds no state; its constructor method only returns the instance.
 */
package net.telvaza.titanattacks;

class c_SettingConsts {

	public final c_SettingConsts m_SettingConsts_new() {
		return this;
	}
}
