/*
 * Queues image draws in a fixed-size array and draws them in one pass under one blend mode.
 * Entries are allocated once and refilled in place, and p_Reset rewinds the count for the next
 * frame. Adds beyond the capacity are silently dropped.
 */
package net.telvaza.titanattacks;

class c_TDrawBatch
{
    c_TDrawBatchData[] m_data = new c_TDrawBatchData[0];
    int m_count = 0;
    int m_blendMode = 0;
    /**
     * Highest count reached by any batch, shared by all instances.
     */
    static int m_maxCount;

    /**
     * Rewinds the count only; old entries stay in the array and are overwritten by later adds.
     */
    public final void p_Reset()
    {
        this.m_count = 0;
    }

    /**
     * Replaces every slot with a fresh entry, so p_Add2 always has an object to fill.
     */
    public final void p_Clear()
    {
        int t_i = 0;
        while( t_i<=bb_std_lang.length( this.m_data )-1 ){
            this.m_data[t_i] = new c_TDrawBatchData().m_TDrawBatchData_new();
            t_i = t_i + 1;
        }
        this.p_Reset();
    }

    public final c_TDrawBatch m_TDrawBatch_new( int t_max )
    {
        this.m_data = new c_TDrawBatchData[t_max];
        this.p_Clear();
        return this;
    }

    /**
     * Leaves the array empty, so every add is ignored.
     */
    public final c_TDrawBatch m_TDrawBatch_new2()
    {
        return this;
    }

    /**
     * Stores the caller's object itself in the slot; a later p_Add2 into that slot writes into
     * that same object.
     */
    public final void p_Add( c_TDrawBatchData t_d )
    {
        if( this.m_count<bb_std_lang.length( this.m_data ) ) {
            this.m_data[this.m_count] = t_d;
            this.m_count += 1;
            if( this.m_count>m_maxCount ) {
                m_maxCount = this.m_count;
            }
        }
    }

    /**
     * Fills the preallocated entry in place, with no new allocation per draw.
     */
    public final void p_Add2( c_Image t_img, float t_ix, float t_iy, float t_r, float t_s, float t_s2, int t_frame, c_TColor t_col, float t_al )
    {
        if( this.m_count<bb_std_lang.length( this.m_data ) ) {
            c_TDrawBatchData t_d = this.m_data[this.m_count];
            t_d.m_image = t_img;
            t_d.m_x = t_ix;
            t_d.m_y = t_iy;
            t_d.m_rotation = t_r;
            t_d.m_scaleX = t_s;
            t_d.m_scaleY = t_s2;
            t_d.m_frame = t_frame;
            t_d.m_color = t_col;
            t_d.m_alpha = t_al;
            this.m_count += 1;
            if( this.m_count>m_maxCount ) {
                m_maxCount = this.m_count;
            }
        }
    }

    public final void p_Draw()
    {
        if( this.m_count!=0 ) {
            bb_graphics.g_SetBlend( this.m_blendMode );
            int t_i = 0;
            while( t_i<=this.m_count-1 ){
                c_TDrawBatchData t_d = this.m_data[t_i];
                // A null colour draws untinted, as white.
                if( t_d.m_color!=null ) {
                    bb_graphics.g_SetColor( (float)(t_d.m_color.m_r), (float)(t_d.m_color.m_g), (float)(t_d.m_color.m_b) );
                } else {
                    bb_graphics.g_SetColor( 255.0f, 255.0f, 255.0f );
                }
                bb_graphics.g_SetAlpha( t_d.m_alpha );
                bb_graphics.g_DrawImage2( t_d.m_image, t_d.m_x, t_d.m_y, t_d.m_rotation, t_d.m_scaleX, t_d.m_scaleY, t_d.m_frame );
                t_i = t_i + 1;
            }
            // Restores full alpha and white afterwards so later drawing is not tinted by the last
            // entry.
            bb_graphics.g_SetAlpha( 1.0f );
            bb_graphics.g_SetColor( 255.0f, 255.0f, 255.0f );
        }
    }
}
