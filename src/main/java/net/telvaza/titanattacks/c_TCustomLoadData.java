/*
 * An empty class whose constructor only returns the new instance.
 */
package net.telvaza.titanattacks;

class c_TCustomLoadData
{

    public final c_TCustomLoadData m_TCustomLoadData_new()
    {
        return this;
    }
}
