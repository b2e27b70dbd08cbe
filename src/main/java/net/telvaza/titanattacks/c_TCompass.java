/*
 * Two class-wide static float arrays; this class never assigns them.
 */
package net.telvaza.titanattacks;

class c_TCompass
{
    static float[] m_dx;
    static float[] m_dy;
}
