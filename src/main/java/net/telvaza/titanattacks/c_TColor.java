/*
 * Holds an RGB colour with an alpha and offers copying, brightness scaling, applying it as the
 * current draw colour, and building a colour from hue, saturation and brightness. Scaled colours
 * are new copies, so the source is never changed.
 */
package net.telvaza.titanattacks;

class c_TColor
{
    int m_r = 0;
    int m_g = 0;
    int m_b = 0;
    float m_alpha = 0.0f;

    public final c_TColor m_TColor_new( int t_r, int t_g, int t_b, float t_alp )
    {
        this.m_r = t_r;
        this.m_g = t_g;
        this.m_b = t_b;
        this.m_alpha = t_alp;
        return this;
    }

    public final c_TColor m_TColor_new2()
    {
        return this;
    }

    public final c_TColor p_Copy()
    {
        c_TColor t_c = new c_TColor().m_TColor_new2();
        t_c.m_r = this.m_r;
        t_c.m_g = this.m_g;
        t_c.m_b = this.m_b;
        t_c.m_alpha = this.m_alpha;
        return t_c;
    }

    /**
     * Scales each channel by the multiplier, rounds it with ccRound and clamps it to 0..255; alpha
     * is copied unchanged. E.g. r=200 with multiplier 1.5 gives 300, clamped to 255.
     */
    public final c_TColor p_GetMultipliedColor( float t_multiplier )
    {
        c_TColor t_newColor = this.p_Copy();
        t_newColor.m_r = bb_CommonFunctions.g_ccRound( (float)(t_newColor.m_r) * t_multiplier );
        if( t_newColor.m_r<0 ) {
            t_newColor.m_r = 0;
        }
        if( t_newColor.m_r>255 ) {
            t_newColor.m_r = 255;
        }
        t_newColor.m_g = bb_CommonFunctions.g_ccRound( (float)(t_newColor.m_g) * t_multiplier );
        if( t_newColor.m_g<0 ) {
            t_newColor.m_g = 0;
        }
        if( t_newColor.m_g>255 ) {
            t_newColor.m_g = 255;
        }
        t_newColor.m_b = bb_CommonFunctions.g_ccRound( (float)(t_newColor.m_b) * t_multiplier );
        if( t_newColor.m_b<0 ) {
            t_newColor.m_b = 0;
        }
        if( t_newColor.m_b>255 ) {
            t_newColor.m_b = 255;
        }
        return t_newColor;
    }

    /**
     * Sets alpha only when t_applyAlpha is nonzero, so a caller can change the tint and keep the
     * current alpha.
     */
    public final void p_Apply2( int t_applyAlpha )
    {
        bb_graphics.g_SetColor( (float)(this.m_r), (float)(this.m_g), (float)(this.m_b) );
        if( t_applyAlpha!=0 ) {
            bb_graphics.g_SetAlpha( this.m_alpha );
        }
    }

    /**
     * Converts hue, saturation and brightness (each on a 0..1 scale) to 0..255 channels, adding
     * 0.5 before truncating to round to nearest. The returned colour is always fully opaque.
     */
    public static c_TColor m_NewColorFromHSB( float t_h, float t_s, float t_b )
    {
        int t_red = 0;
        int t_green = 0;
        int t_blue = 0;
        // With zero saturation all three channels equal the brightness, giving a grey.
        if( t_s==0.0f ) {
            t_red = (int)(t_b*255.0f + 0.5f);
            t_green = (int)(t_b*255.0f + 0.5f);
            t_blue = (int)(t_b*255.0f + 0.5f);
        } else {
            // Keeps only the fractional part of the hue, so -0.25 acts as 0.75, then scales it to
            // 0..6 to pick one of six sectors.
            float t_ht = (t_h - (float)Math.floor( (double)(t_h) )) * 6.0f;
            float t_f = t_ht - (float)Math.floor( (double)(t_ht) );
            float t_p = t_b * (1.0f - t_s);
            float t_q = t_b * (1.0f - t_s*t_f);
            float t_t = t_b * (1.0f - t_s*(1.0f - t_f));
            // The sector picks which of b, p, q and t feeds each channel. E.g. h=0.5, s=1, b=1
            // gives t_ht=3, f=0, p=0, q=1, so sector 3 yields 0,255,255.
            int t_1 = (int)(t_ht);
            if( t_1==0 ) {
                t_red = (int)(t_b*255.0f + 0.5f);
                t_green = (int)(t_t*255.0f + 0.5f);
                t_blue = (int)(t_p*255.0f + 0.5f);
            } else {
                if( t_1==1 ) {
                    t_red = (int)(t_q*255.0f + 0.5f);
                    t_green = (int)(t_b*255.0f + 0.5f);
                    t_blue = (int)(t_p*255.0f + 0.5f);
                } else {
                    if( t_1==2 ) {
                        t_red = (int)(t_p*255.0f + 0.5f);
                        t_green = (int)(t_b*255.0f + 0.5f);
                        t_blue = (int)(t_t*255.0f + 0.5f);
                    } else {
                        if( t_1==3 ) {
                            t_red = (int)(t_p*255.0f + 0.5f);
                            t_green = (int)(t_q*255.0f + 0.5f);
                            t_blue = (int)(t_b*255.0f + 0.5f);
                        } else {
                            if( t_1==4 ) {
                                t_red = (int)(t_t*255.0f + 0.5f);
                                t_green = (int)(t_p*255.0f + 0.5f);
                                t_blue = (int)(t_b*255.0f + 0.5f);
                            } else {
                                if( t_1==5 ) {
                                    t_red = (int)(t_b*255.0f + 0.5f);
                                    t_green = (int)(t_p*255.0f + 0.5f);
                                    t_blue = (int)(t_q*255.0f + 0.5f);
                                }
                            }
                        }
                    }
                }
            }
        }
        c_TColor t_c = new c_TColor().m_TColor_new( t_red, t_green, t_blue, 1.0f );
        return t_c;
    }
}
