/*
 * Draws and drives one world entry on the world selection screen: its bar, icon and title, plus
 * either a working go button with cash and high score or a greyed-out button. The constructor
 * reads the world's unlock state, cash and score from a checkpoint and then calls UpdateGUI, which
 * loads the images and builds the button for the current orientation. Render2 and Update depend on
 * that having run, since the images and button start null. A click on the go button writes the
 * chosen world into static fields of the select screen.
 */
package net.telvaza.titanattacks;

class c_WorldSelector {
	c_Image m_bar=null;
	int m_y=0;
	c_Image m_worldicon=null;
	c_Image m_title=null;
	int m_titleyMod=0;
	boolean m_unlocked=false;
	c_TButton m_gobtn=null;
	int m_worldID=0;
	int m_cash=0;
	String m_highscore="0";
	c_Image m_greyedgoBtn=null;
	int m_x=0;
	int m_y2=0;
	
	public final void p_RenderPortrait(){
		// Portrait layout positions everything from m_y; m_x and m_y2 are only used by the
		// landscape methods.
		bb_graphics.g_DrawImage2(this.m_bar,(float)(bb_Game.g_DEVICE_HORIZ_CENTER),(float)(this.m_y),0.0f,2.0f,1.5f,0);
		bb_graphics.g_DrawImage2(this.m_worldicon,(float)(bb_Game.g_DEVICE_LEFT+125),(float)(this.m_y),0.0f,2.0f,1.5f,0);
		// The title is raised above the bar's centre by the bar height minus m_titleyMod; e.g. a
		// 100-pixel bar with the earth value 52 puts it at m_y-48.
		bb_graphics.g_DrawImage2(this.m_title,(float)(bb_Game.g_DEVICE_LEFT+235),(float)(this.m_y-(this.m_bar.p_Height()-this.m_titleyMod)),0.0f,2.0f,1.5f,0);
		if (this.m_unlocked){
			this.m_gobtn.p_Draw();
			// World 0 shows no cash or score, because the constructor never loads a checkpoint for
			// it.
			if (this.m_worldID!=0){
				float scl=1.25f;
				c_TGameImage dollar=bb_globals.g_imageBank.p_Find16("dollar",1);
				bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
				bb_graphics.g_DrawImage2(dollar.m_image,(float)(bb_Game.g_DEVICE_LEFT+235),(float)(this.m_y-35),0.0f,scl,scl,0);
				bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(this.m_cash),(float)(bb_Game.g_DEVICE_LEFT+235)+((float)(dollar.m_width))*scl,(float)(this.m_y-35),0.0f,0.0f,scl,scl);
				bb_graphics.g_SetColor(238.0f,226.0f,212.0f);
				bb_globals.g_HUDFont.p_DrawTextLine(this.m_highscore,(float)(bb_Game.g_DEVICE_LEFT+235),(float)(this.m_y),0.0f,0.0f,scl,scl);
				// Colour is reset to white so later draws are not tinted.
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}else{
			bb_graphics.g_DrawImage2(this.m_greyedgoBtn,(float)(bb_Game.g_DEVICE_RIGHT-60),(float)(this.m_y),0.0f,2.0f,1.5f,0);
		}
	}
	
	public final void p_RenderLandscape(){
		bb_graphics.g_DrawImage2(this.m_bar,(float)(this.m_x),(float)(this.m_y2),0.0f,2.0f,1.5f,0);
		// World 0's icon is offset left from m_x by half of 1.5 times the bar width, plus 50;
		// other worlds draw it 85 pixels above the bar centre.
		if (this.m_worldID==0){
			bb_graphics.g_DrawImage2(this.m_worldicon,(float)(this.m_x)-((float)(this.m_bar.p_Width())*1.5f)/2.0f+50.0f,(float)(this.m_y2),0.0f,2.0f,1.5f,0);
		}else{
			bb_graphics.g_DrawImage2(this.m_worldicon,(float)(this.m_x),(float)(this.m_y2-85),0.0f,2.0f,1.5f,0);
		}
		bb_graphics.g_DrawImage2(this.m_title,(float)(this.m_x),(float)(this.m_y2-(this.m_bar.p_Height()-this.m_titleyMod)),0.0f,2.0f,1.5f,0);
		if (this.m_unlocked){
			this.m_gobtn.p_Draw();
			if (this.m_worldID!=0){
				float scl=1.25f;
				c_TGameImage dollar=bb_globals.g_imageBank.p_Find16("dollar",1);
				// cw is half the scaled dollar width, truncated; e.g. a 20-pixel dollar at 1.25
				// gives 12. With a 40-pixel cash text, the dollar is drawn at m_x-25-12-2 = m_x-39
				// and the cash text at m_x+12.
				int cw=(int)(((float)(dollar.m_image.p_Width()))*scl/2.0f);
				bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
				bb_graphics.g_DrawImage2(dollar.m_image,(float)(this.m_x)-(bb_globals.g_HUDFont.p_CalcTextWidth(String.valueOf(this.m_cash))*scl)/2.0f-(float)(cw)-2.0f,(float)(this.m_y2-25+65),0.0f,scl,scl,0);
				bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(this.m_cash),(float)(this.m_x)+(float)(cw),(float)(this.m_y2-25+65),0.5f,0.0f,scl,scl);
				bb_graphics.g_SetColor(238.0f,226.0f,212.0f);
				bb_globals.g_HUDFont.p_DrawTextLine(this.m_highscore,(float)(this.m_x),(float)(this.m_y2+65),0.5f,0.0f,scl,scl);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}else{
			bb_graphics.g_DrawImage2(this.m_greyedgoBtn,(float)(this.m_x),(float)(bb_Game.g_DEVICE_BOTTOM-110),0.0f,2.0f,1.5f,0);
		}
	}
	
	public final void p_Render2(){
		int orientation=bb_Game.g_ORIENTATION;
		// Orientation 1 is drawn as portrait and 0 as landscape; any other value draws nothing.
		if (orientation==1){
			this.p_RenderPortrait();
		}else{
			if (orientation==0){
				this.p_RenderLandscape();
			}
		}
	}
	
	/**
	 * Loads the images for the current orientation. Asset names use m_worldID+1, so world 0 reads
	 * world_1_on.png or world_1_off.png and title_1.png.
	 */
	public final void p_UpdateGUI(){
		int orientation=bb_Game.g_ORIENTATION;
		if (orientation==1){
			if (this.m_worldID==0){
				this.m_bar=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/bar_earth.png",1,1));
				this.m_titleyMod=52;
			}else{
				this.m_bar=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/bar_worlds.png",1,1));
				this.m_titleyMod=62;
			}
			if (this.m_unlocked){
				this.m_gobtn=bb_gamefunctions.g_MakeButton("","go",0,0);
				this.m_gobtn.p_LoadImages("graphics/world_select/btn_go",1);
				this.m_gobtn.p_SetScale2(2.0f,1.5f);
				this.m_gobtn.p_MoveTo((float)(bb_Game.g_DEVICE_RIGHT-60),(float)(this.m_y));
				this.m_worldicon=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/world_"+String.valueOf(this.m_worldID+1)+"_on.png",1,1));
				this.m_title=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/title_"+String.valueOf(this.m_worldID+1)+".png",1,c_Image.m_DefaultFlags));
				// The portrait title's handle is moved to its left edge and vertical middle, which
				// RenderPortrait relies on for its left-aligned placement.
				this.m_title.p_SetHandle(0.0f,(float)(this.m_title.p_Height()/2));
			}else{
				this.m_worldicon=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/world_"+String.valueOf(this.m_worldID+1)+"_off.png",1,1));
				this.m_greyedgoBtn=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/btn_go_off.png",1,1));
				this.m_title=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/title_unknown.png",1,c_Image.m_DefaultFlags));
				this.m_title.p_SetHandle(0.0f,(float)(this.m_title.p_Height()/2));
			}
		}else{
			if (orientation==0){
				if (this.m_worldID==0){
					this.m_bar=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/bar_earth_landscape.png",1,1));
					this.m_titleyMod=52;
					// In landscape the row's height is fixed here, not taken from the
					// constructor's pY: earth sits near the top, other worlds near the bottom.
					this.m_y2=bb_Game.g_DEVICE_TOP+100;
				}else{
					this.m_bar=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/bar_worlds_landscape.png",1,1));
					this.m_titleyMod=260;
					this.m_y2=bb_Game.g_DEVICE_BOTTOM-250;
				}
				if (this.m_unlocked){
					this.m_gobtn=bb_gamefunctions.g_MakeButton("","go",0,0);
					this.m_gobtn.p_LoadImages("graphics/world_select/btn_go",1);
					this.m_gobtn.p_SetScale2(2.0f,1.5f);
					if (this.m_worldID==0){
						// Earth's button goes at a fixed x of 600 on its bar row; other worlds
						// place it below their bar at m_x.
						this.m_gobtn.p_MoveTo(600.0f,(float)(this.m_y2));
					}else{
						this.m_gobtn.p_MoveTo((float)(this.m_x),(float)(bb_Game.g_DEVICE_BOTTOM-110));
					}
					this.m_worldicon=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/world_"+String.valueOf(this.m_worldID+1)+"_on.png",1,1));
					this.m_title=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/title_"+String.valueOf(this.m_worldID+1)+".png",1,1));
				}else{
					this.m_worldicon=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/world_"+String.valueOf(this.m_worldID+1)+"_off.png",1,1));
					this.m_greyedgoBtn=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/btn_go_off.png",1,1));
					this.m_title=(bb_CommonFunctions.g_ccLoadImage("graphics/world_select/title_unknown.png",1,1));
				}
			}
		}
	}
	
	public final c_WorldSelector m_WorldSelector_new(int pX, int pY, int pWorldID){
		this.m_x=pX;
		this.m_y=pY;
		this.m_worldID=pWorldID;
		// World 0 is always unlocked and keeps zero cash and the score "0".
		if (pWorldID==0){
			this.m_unlocked=true;
		}else{
			// Temporarily load this world's checkpoint to read its unlock state, cash and score
			bb_loader.g_CheckPointHandler.m_loadTemp=true;
			bb_loader.g_CheckPointHandler.p_SetWorldID(pWorldID);
			bb_loader.g_CheckPointHandler.p_OnReset();
			bb_loader.g_LoadClass(bb_loader.g_CheckPointHandler);
			// The temporary-load flag is set only for the duration of this one load.
			bb_loader.g_CheckPointHandler.m_loadTemp=false;
			this.m_unlocked=bb_loader.g_CheckPointHandler.p_Unlocked();
			this.m_cash=bb_loader.g_CheckPointHandler.p_GetCash();
			this.m_highscore=String.valueOf(bb_loader.g_CheckPointHandler.p_GetScore());
		}
		this.p_UpdateGUI();
		return this;
	}
	
	public final c_WorldSelector m_WorldSelector_new2(){
		return this;
	}
	
	public final void p_Update(){
		// m_gobtn is created only for unlocked rows in orientation 0 or 1, hence the null check.
		if (this.m_unlocked && this.m_gobtn!=null){
			this.m_gobtn.p_Update();
			if (this.m_gobtn.m_clicked!=0){
				c_TWorldSelectScreen.m_selectedWorld=this.m_worldID;
				c_TWorldSelectScreen.m_Leave=true;
				// Only worlds other than 0 set the load-from-checkpoint flag; earth does not set
				// it.
				if (this.m_worldID!=0){
					c_CheckPointSaveClass.m_LOADFROMCHECKPOINT=true;
				}
			}
		}
	}
	
}
