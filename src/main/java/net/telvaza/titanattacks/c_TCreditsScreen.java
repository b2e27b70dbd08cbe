/*
 * Builds the credits screen: a background overlay, an OK button and two link buttons that open web
 * pages. p_Load creates the OK button. p_PositionGUI picks the background for the orientation,
 * creates the link buttons and places the OK button. Closing fades this screen out and starts a
 * new title screen in its place.
 */
package net.telvaza.titanattacks;

class c_TCreditsScreen extends c_TScreen
{
    c_TButton m_clickButton = null;
    c_TButton m_URLButton = null;
    c_TButton m_URL2Button = null;

    public final c_TCreditsScreen m_TCreditsScreen_new()
    {
        super.m_TScreen_new();
        return this;
    }

    public final void p_CustomDraw()
    {
        this.m_clickButton.p_Draw();
        this.m_URLButton.p_Draw();
        this.m_URL2Button.p_Draw();
    }

    public final void p_Delete()
    {
        super.p_Delete();
        this.m_clickButton.p_Delete();
        this.m_clickButton = null;
        this.m_URLButton.p_Delete();
        this.m_URLButton = null;
        this.m_URL2Button.p_Delete();
        this.m_URL2Button = null;
    }

    public final void p_Load()
    {
        this.m_name = "Credits";
        this.p_LoadBackgroundOverlay( bb_globals.g_backgroundPath + "aboutscreen.png", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_DEVICE_VERT_CENTER );
        this.m_backgroundOverlay.p_SetScale( 2.0f );
        this.m_clickButton = bb_gamefunctions.g_MakeButton( "", "click", 0, 0 );
        this.m_clickButton.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.wide.ok", 1 );
        this.m_clickButton.p_SetScale( 2.0f );
        this.m_clickButton.p_ExpandHitBox( 20, 5 );
        this.m_clickButton.m_hitBoxY2 += 15;
        this.m_useCls = 1;
    }

    public final void p_PositionGUI()
    {
        // Discards any earlier background before loading the one for the current orientation;
        // m_ORIENTATION 1 chooses the portrait image.
        if( this.m_background!=null ) {
            this.m_background.p_Discard();
            this.m_background = null;
        }
        if( bb_Game.g_ORIENTATION==1 ) {
            this.p_LoadBackground( bb_globals.g_backgroundPath + "background.portrait.png", 0.0f, -250.0f );
        } else {
            this.p_LoadBackground( bb_globals.g_backgroundPath + "background.landscape.png", -250.0f, 0.0f );
        }
        this.m_backgroundScaleX = 2.0f;
        this.m_backgroundScaleY = 2.0f;
        // The link buttons are made here and not in p_Load, so p_CustomDraw and p_UpdateInput need
        // p_PositionGUI to have run first.
        this.m_URLButton = new c_TButton().m_TButton_new( "URL", bb_Game.g_DEVICE_HORIZ_CENTER, 142.0f, null );
        this.m_URLButton.p_ExpandHitBox( bb_Game.g_DEVICE_HORIZ_CENTER, 142 );
        bb_gamefunctions.g_SetButtonSounds( this.m_URLButton );
        this.m_URL2Button = new c_TButton().m_TButton_new( "URL", bb_Game.g_DEVICE_HORIZ_CENTER, 402.0f, null );
        this.m_URL2Button.p_ExpandHitBox( bb_Game.g_DEVICE_HORIZ_CENTER, 110 );
        bb_gamefunctions.g_SetButtonSounds( this.m_URL2Button );
        this.m_clickButton.p_MoveTo( bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT - this.m_clickButton.m_halfHeight - 18.0f );
    }

    public final void p_PostTransitionDelay()
    {
        // Starts the hiscores track in the current sound format unless it is already playing, and
        // marks the music to stop when the screen exits.
        String t_musicName = "hiscores" + bb_Game.g_myGame.m_soundFormat;
        if( bb_Game.g_myGame.m_currentGameMusic.compareTo( t_musicName )!=0 ) {
            bb_Game.g_myGame.p_PlayGameMusic( t_musicName, 1 );
        }
        this.m_stopMusicOnExit = 1;
    }

    public final void p_Close()
    {
        this.p_TransitionOff( 0, 14, 1, 0, 0 );
        // Replaces the global title screen with a fresh one and starts its entry transition.
        bb_globals.g_titleScreen = new c_TTitleScreen().m_TTitleScreen_new();
        bb_globals.g_titleScreen.p_TransitionOn( 1, 14, 1, 16, 0 );
    }

    public final int p_UpdateInput()
    {
        // On the first frame the buttons update without sounds.
        if( this.m_firstFrame!=0 ) {
            this.m_clickButton.p_UpdateNoSound();
            this.m_URLButton.p_UpdateNoSound();
            this.m_URL2Button.p_UpdateNoSound();
        } else {
            this.m_clickButton.p_Update();
            this.m_URLButton.p_Update();
            this.m_URL2Button.p_Update();
        }
        // Checks the buttons in a fixed order: first link, second link, OK, then the accept or
        // Escape keys. Only the first match acts in a frame.
        if( this.m_URLButton.m_clicked!=0 ) {
            bb_app.g_OpenUrl( "http://www.studio.example" );
        } else {
            if( this.m_URL2Button.m_clicked!=0 ) {
                bb_app.g_OpenUrl( bb_Game.g_DEVELOPER_URL );
            } else {
                if( this.m_clickButton.m_clicked!=0 ) {
                    this.p_Close();
                } else {
                    if( bb_CommonFunctions.g_ccKeyAccept()!=0 || bb_input.g_KeyHit( 27 )!=0 ) {
                        this.m_clickButton.p_FakeClick();
                        this.p_Close();
                    }
                }
            }
        }
        return 1;
    }
}
