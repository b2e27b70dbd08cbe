/*
 * Save-data subclass whose constructor only runs the base c_TCustomSaveData constructor.
 */
package net.telvaza.titanattacks;

class c_TMyCustomSaveData extends c_TCustomSaveData
{
	public final c_TMyCustomSaveData m_TMyCustomSaveData_new()
	{
		super.m_TCustomSaveData_new();
		return this;
	}
}
