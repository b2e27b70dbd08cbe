/*
 * Builds the control-choice screen: a menu with two mode buttons and a back button. Picking a mode
 * sets the player's control method and, while the game screen is visible, swaps the HUD controls
 * to match. The mode buttons are then rebuilt so their on/off images follow the new choice.
 * Closing saves the game data and clears the first-play flag.
 */
package net.telvaza.titanattacks;

class c_TChooseControlsScreen extends c_TScreen
{
    c_TMenu m_menu = null;

    public final c_TChooseControlsScreen m_TChooseControlsScreen_new()
    {
        super.m_TScreen_new();
        return this;
    }

    public final void p_CustomDraw()
    {
        this.m_menu.p_Draw();
    }

    public final void p_Delete()
    {
        super.p_Delete();
        this.m_menu.p_Delete();
        this.m_menu = null;
    }

    /**
     * Rebuilds both mode buttons; the old one is removed by name first, so repeated calls never
     * leave duplicates.
     */
    public final void p_LoadModeButtons()
    {
        this.m_menu.p_RemoveButtonByName( "1thumb" );
        c_TButton t_button = this.m_menu.p_AddButtonAuto( bb_gamefunctions.g_MakeButton( "", "1thumb", 0, 0 ) );
        // The one-thumb image shows "on" only for the mouse method; the two-thumb button below
        // uses the opposite test, so exactly one button looks selected.
        if( bb_globals.g_player.m_controlMethod==bb_globals.g_CONTROL_METHOD_MOUSE ) {
            t_button.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.1thumb.on", 1 );
        } else {
            t_button.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.1thumb.off", 1 );
        }
        t_button.p_SetScale( 2.0f );
        t_button.p_ExpandHitBox( 0, 20 );
        // Moves the hit box's left edge 50 further left; the two-thumb button instead gets 50 more
        // on its right edge.
        t_button.m_hitBoxX -= 50;
        t_button.p_MoveTo( 188.0f, 242.0f );
        this.m_menu.p_RemoveButtonByName( "2thumbs" );
        t_button = this.m_menu.p_AddButtonAuto( bb_gamefunctions.g_MakeMenuButton( "", "2thumbs", 0, 0 ) );
        if( bb_globals.g_player.m_controlMethod==bb_globals.g_CONTROL_METHOD_MOUSE ) {
            t_button.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.2thumbs.off", 1 );
        } else {
            t_button.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.2thumbs.on", 1 );
        }
        t_button.p_SetScale( 2.0f );
        t_button.p_ExpandHitBox( 0, 20 );
        t_button.m_hitBoxX2 += 50;
        t_button.p_MoveTo( 454.0f, 242.0f );
    }

    public final void p_Load()
    {
        this.m_name = "Choose Controls";
        this.p_LoadBackgroundOverlay( bb_globals.g_backgroundPath + "screen.controls.png", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_DEVICE_VERT_CENTER );
        this.m_backgroundOverlay.p_SetScale( 2.0f );
        this.m_dimScreenAlpha = 0.5f;
        // The menu must exist before p_LoadModeButtons, which adds buttons to it.
        this.m_menu = new c_TMenu().m_TMenu_new( 0.0f, 0.0f, null );
        this.m_menu.p_SetDirection( 1, 118 );
        this.p_LoadModeButtons();
        c_TButton t_bk = this.m_menu.p_AddButtonAuto( bb_gamefunctions.g_MakeMenuButton( "", "Back", 0, 0 ) );
        t_bk.p_LoadImages( bb_Game.g_myGame.m_menusPath + "button.wide.ok", 1 );
        t_bk.p_SetScale( 2.0f );
        t_bk.p_ExpandHitBox( 20, 20 );
        t_bk.m_hitBoxY2 += 50;
        t_bk.p_MoveTo( bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT - t_bk.m_halfHeight - 18.0f );
        // Links the menu to this screen as its parent and sets the parent-transition flag on it.
        this.m_menu.m_parent = this;
        this.m_menu.p_SetUseParentTransition( 1 );
        this.m_fadeMusicOut = 0;
    }

    public final void p_PositionGUI()
    {
    }

    public final void p_Close()
    {
        // Runs the screen's exit transition, resets the visible game's controls, saves the
        // player's data and clears m_firstPlay.
        this.p_TransitionOff( 0, 15, 13, 0, 1 );
        if( bb_globals.g_gameScreen!=null && bb_globals.g_gameScreen.m_visible!=0 ) {
            bb_globals.g_gameScreen.p_ResetControls();
        }
        bb_Game.g_myGame.p_SaveData();
        bb_Game.g_myGame.m_firstPlay = 0;
    }

    public final int p_UpdateInput()
    {
        // On the first frame or while m_transition is 1, the menu updates without button sounds.
        if( this.m_firstFrame==0 && this.m_transition!=1 ) {
            this.m_menu.p_Update();
        } else {
            this.m_menu.p_UpdateNoSound();
        }
        if( this.m_menu.p_FindButton( "1thumb" ).m_clicked!=0 ) {
            bb_globals.g_player.m_controlMethod = bb_globals.g_CONTROL_METHOD_MOUSE;
            if( bb_globals.g_gameScreen!=null && bb_globals.g_gameScreen.m_visible!=0 ) {
                // The fire button is deleted only when a slider control exists, but both
                // references are nulled either way before the finger bar and bomb buttons reload.
                if( bb_globals.g_gameScreen.m_HUD.m_sliderControl!=null ) {
                    bb_globals.g_gameScreen.m_HUD.m_sliderControl.p_Delete();
                    bb_globals.g_gameScreen.m_HUD.m_fireButton.p_Delete();
                }
                bb_globals.g_gameScreen.m_HUD.m_sliderControl = null;
                bb_globals.g_gameScreen.m_HUD.m_fireButton = null;
                bb_globals.g_gameScreen.m_HUD.p_LoadSlideFingerBar();
                bb_globals.g_gameScreen.m_HUD.p_LoadBombButtons();
            }
            this.p_LoadModeButtons();
        }
        if( this.m_menu.p_FindButton( "2thumbs" ).m_clicked!=0 ) {
            bb_globals.g_player.m_controlMethod = bb_globals.g_CONTROL_METHOD_SLIDER;
            if( bb_globals.g_gameScreen!=null && bb_globals.g_gameScreen.m_visible!=0 ) {
                // Drops the finger bar and loads the slider control and bomb buttons in its place.
                bb_globals.g_gameScreen.m_HUD.m_slideFingerBar = null;
                bb_globals.g_gameScreen.m_HUD.p_LoadSliderControl();
                bb_globals.g_gameScreen.m_HUD.p_LoadBombButtons();
            }
            this.p_LoadModeButtons();
        }
        if( this.m_menu.p_FindButton( "back" ).m_clicked!=0 ) {
            this.p_Close();
        } else {
            // Key code 27 (Escape) or the accept key also leaves: the back button gets a fake
            // click, then the screen closes.
            if( bb_input.g_KeyHit( 27 )!=0 || bb_CommonFunctions.g_ccKeyAccept()!=0 ) {
                this.m_menu.p_FindButton( "back" ).p_FakeClick();
                this.p_Close();
            }
        }
        return 1;
    }

    public final int p_UpdateLogic()
    {
        // Moves the menu along the screen's current transition each logic tick.
        this.m_menu.p_UpdateTransition( 0, 0 );
        return 1;
    }
}
