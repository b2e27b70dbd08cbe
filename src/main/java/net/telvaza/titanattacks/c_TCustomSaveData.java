/*
 * An empty class whose constructor only returns the new instance.
 */
package net.telvaza.titanattacks;

class c_TCustomSaveData
{

    public final c_TCustomSaveData m_TCustomSaveData_new()
    {
        return this;
    }
}
