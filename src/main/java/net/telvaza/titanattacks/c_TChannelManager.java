/*
 * Hands out sound channels in turn: p_PlayGameSound plays on the current channel, then moves the
 * cursor past channels whose m_looping flag is set. p_StopGameChannel clears that flag, so the
 * channel can be chosen again. m_TChannelManager_new must run first to size the table.
 */
package net.telvaza.titanattacks;

class c_TChannelManager
{
    int m_maxChannels = 0;
    int[] m_looping = bb_std_lang.emptyIntArray;
    int m_currentChannel = 0;

    public final c_TChannelManager m_TChannelManager_new( int t_num )
    {
        // Caps the pool at 32 channels.
        if( t_num>32 ) {
            t_num = 32;
        }
        this.m_maxChannels = t_num;
        this.m_looping = new int[t_num];
        return this;
    }

    public final int p_PlayGameSound( c_TGameSound t_s, float t_volume, float t_rate )
    {
        // Returns the channel used now, before the cursor moves; e.g. with 4 channels, cursor at 1
        // and channel 2 not looping, the sound plays on 1, the cursor stops at 2 and 1 is
        // returned.
        int t_retVal = this.m_currentChannel;
        boolean t_gotAFreeChannel = false;
        bb_audio.g_SetChannelVolume( this.m_currentChannel, t_volume );
        bb_audio.g_SetChannelRate( this.m_currentChannel, t_rate );
        bb_audio.g_PlaySound( t_s.m_sound, this.m_currentChannel, t_s.m_loop );
        this.m_looping[this.m_currentChannel] = t_s.m_loop;
        int t_i = 0;
        // Checks each channel at most once, wrapping to 0; if every channel is looping, the cursor
        // ends back on the channel just played and only a log line is written.
        while( t_i<this.m_maxChannels ){
            this.m_currentChannel++;
            if( this.m_currentChannel>=this.m_maxChannels ) {
                this.m_currentChannel = 0;
            }
            if( this.m_looping[this.m_currentChannel]==0 ) {
                t_gotAFreeChannel = true;
                break;
            }
            t_i = t_i + 1;
        }
        if( t_gotAFreeChannel==false ) {
            bb_CommonFunctions.g_ccDebugLog( "Channel Manager could not allocate a current channel." );
        }
        return t_retVal;
    }

    public final void p_StopGameChannel( int t_channel )
    {
        if( (t_channel>=0) && (t_channel<this.m_maxChannels) ) {
            this.m_looping[t_channel] = 0;
            bb_audio.g_StopChannel( t_channel );
        }
    }

    public final void p_SetGameChannelVolume( int t_channel, float t_volume )
    {
        bb_audio.g_SetChannelVolume( t_channel, t_volume );
    }
}
