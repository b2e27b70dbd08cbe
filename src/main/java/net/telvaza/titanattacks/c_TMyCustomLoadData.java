/*
 * Load-data subclass whose constructor only runs the base c_TCustomLoadData constructor.
 */
package net.telvaza.titanattacks;

class c_TMyCustomLoadData extends c_TCustomLoadData
{
	public final c_TMyCustomLoadData m_TMyCustomLoadData_new()
	{
		super.m_TCustomLoadData_new();
		return this;
	}
}
