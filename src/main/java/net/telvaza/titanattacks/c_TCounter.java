/*
 * Steps a value from m_startPoint toward m_endPoint by m_speed on each p_Update, either wrapping
 * around to loop or stopping once. p_GetRatio turns the current value into a ratio or a sine.
 */
package net.telvaza.titanattacks;

class c_TCounter
{
    float m_startPoint = 0.0f;
    float m_endPoint = 100.0f;
    float m_speed = 1.0f;
    int m_useSine = 0;
    int m_runOnce = 0;
    float m_counter = 0.0f;
    int m_active = 1;

    public final void p_Init8( float t_s, float t_e, float t_sp, int t_useSine, int t_runOnce )
    {
        this.m_startPoint = t_s;
        this.m_endPoint = t_e;
        this.m_speed = t_sp;
        this.m_useSine = t_useSine;
        this.m_runOnce = t_runOnce;
        this.m_counter = this.m_startPoint;
    }

    public final c_TCounter m_TCounter_new( float t_s, float t_e, float t_sp, int t_useSine, int t_runOnce )
    {
        this.p_Init8( t_s, t_e, t_sp, t_useSine, t_runOnce );
        return this;
    }

    /**
     * With m_useSine set, the counter is read as degrees and its sine is returned; otherwise the
     * ratio is measured from zero, not from m_startPoint.
     */
    public final float p_GetRatio()
    {
        if( this.m_useSine!=0 ) {
            return (float)Math.sin( (double)(this.m_counter*bb_std_lang.D2R) );
        }
        return this.m_counter/this.m_endPoint;
    }

    public final int p_Update()
    {
        int t_stillGoing = 0;
        if( this.m_active!=0 ) {
            // With start 0, end 100 and speed 30 the counter runs 0,30,60,90,120, and wraps to 20
            // when looping. With run-once it stops at 100 and goes inactive.
            this.m_counter += this.m_speed;
            if( this.m_counter>=this.m_endPoint ) {
                if( this.m_runOnce!=0 ) {
                    this.m_counter = this.m_endPoint;
                    this.m_active = 0;
                } else {
                    this.m_counter -= this.m_endPoint - this.m_startPoint;
                }
            } else {
                // A negative speed is handled here, wrapping up or clamping at the start point.
                if( this.m_counter<this.m_startPoint ) {
                    if( this.m_runOnce!=0 ) {
                        this.m_counter = this.m_startPoint;
                        this.m_active = 0;
                    } else {
                        this.m_counter += this.m_endPoint - this.m_startPoint;
                    }
                }
            }
            // The call that clamps still returns 1; only later calls return 0.
            t_stillGoing = 1;
        }
        return t_stillGoing;
    }
}
