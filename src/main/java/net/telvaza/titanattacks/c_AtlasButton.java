/*
 * Provides a push button drawn from images, either separate PNG files or entries in a texture
 * atlas. Each frame it shows an up, down or hover image chosen from the inherited over, down and
 * enabled flags. It can add a second image behind or in front and a third image on top, then draws
 * centred text. p_Poll runs the parent's polling, detects enter and leave transitions, plays the
 * hover sound and eases the hover scale-up that p_Render then uses. Call p_SetImgHandle before
 * p_SetScale2, because scaling rebuilds the handle from the unscaled m_hndX/m_hndY.
 */
package net.telvaza.titanattacks;

class c_AtlasButton extends c_PushButton
{
	c_Image m_imgUp=null;
	c_Image m_imgDown=null;
	c_Image m_imgOver=null;
	c_MousePointer m_Cursor=(new c_MousePointer()).m_MousePointer_new();
	float m_sclx=1.0f;
	float m_scly=1.0f;
	float m_w3=0.0f;
	float m_h3=0.0f;
	c_TGameSound m_enterSnd=null;
	c_TGameSound m_clickSnd=null;
	c_TextureAtlas m_atlas=null;
	c_Image m_secondImg=null;
	boolean m_scndImgActive=false;
	float m_w2=0.0f;
	float m_h2=0.0f;
	/**
	 * Offset of the second image from m_x/m_y. The atlas constructors replace these defaults with
	 * values that centre it on the up image.
	 */
	float m_scndXtweak=-12.0f;
	float m_scndYtweak=-9.0f;
	boolean m_scndImgBack=false;
	c_Image m_thirdImg=null;
	/**
	 * Unscaled handle offsets, kept so that p_SetScale2 can rebuild m_handleX/m_handleY for any
	 * scale.
	 */
	float m_hndX=0.0f;
	float m_hndY=0.0f;
	boolean m_active=true;
	/**
	 * m_entered and m_left are true only in the poll where the cursor crosses the button
	 * rectangle. m_lastEnteredState holds the previous hit result.
	 */
	boolean m_entered=false;
	boolean m_left=false;
	boolean m_lastEnteredState=false;
	boolean m_scaleButton=false;
	/**
	 * Extra scale applied only to the hover image when m_scaleButton is set. p_Poll moves it
	 * toward 0.1 or back toward 0.
	 */
	float m_sclUp=0.0f;
	boolean m_thrdImgActive=false;
	float m_thrdXtweak=-12.0f;
	float m_thrdYtweak=-9.0f;
	float m_xTweak=0.0f;
	float m_yTweak=0.0f;
	float m_textScale=1.5f;
	float m_textAlign=0.5f;
	/**
	 * Loads <name>.png as the up image and, when t_useDownImg is set, <name>_clicked.png as the
	 * down image; the hover image is the plain PNG either way. The size comes from the up image,
	 * and the hover and click sounds come from the global sound bank.
	 */
	public final c_AtlasButton m_AtlasButton_new(float t_x,float t_y,String t_resourceName,boolean t_useDownImg,boolean t_useHoverImg,String t_secondaryName,String t_thirdName){
		super.m_PushButton_new2();
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_imgUp=bb_CommonFunctions.g_ccLoadImage(t_resourceName+".png",1,c_Image.m_DefaultFlags);
		if(t_useDownImg){
			this.m_imgDown=bb_CommonFunctions.g_ccLoadImage(t_resourceName+"_clicked.png",1,c_Image.m_DefaultFlags);
		}else{
			this.m_imgDown=bb_CommonFunctions.g_ccLoadImage(t_resourceName+".png",1,c_Image.m_DefaultFlags);
		}
		if(t_useHoverImg){
			this.m_imgOver=bb_CommonFunctions.g_ccLoadImage(t_resourceName+".png",1,c_Image.m_DefaultFlags);
		}else{
			this.m_imgOver=bb_CommonFunctions.g_ccLoadImage(t_resourceName+".png",1,c_Image.m_DefaultFlags);
		}
		// The hit test in p_Poll reads coordinates from this button's own mouse pointer.
		this.m_Input=this.m_Cursor;
		this.m_sclx=1.0f;
		this.m_w=(float)this.m_imgUp.p_Width()*this.m_sclx;
		this.m_h=(float)this.m_imgUp.p_Height()*this.m_scly;
		this.m_w3=(float)this.m_imgUp.p_Width()*this.m_sclx;
		this.m_h3=(float)this.m_imgUp.p_Height()*this.m_scly;
		this.m_enterSnd=bb_globals.g_soundBank.p_Find7("button_hover");
		this.m_clickSnd=bb_globals.g_soundBank.p_Find7("button_click");
		return this;
	}
	/**
	 * Uses atlas entry <name>_off for the up, down and hover images, and <name>_on as a second
	 * image that starts hidden.
	 */
	public final c_AtlasButton m_AtlasButton_new2(float t_x,float t_y,c_TextureAtlas t_buttonAtlas,String t_resourceName,String t_usethisone){
		super.m_PushButton_new2();
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_atlas=t_buttonAtlas;
		this.m_imgUp=this.m_atlas.p_Grab(t_resourceName+"_off",1,c_Image.m_DefaultFlags);
		this.m_imgDown=this.m_atlas.p_Grab(t_resourceName+"_off",1,c_Image.m_DefaultFlags);
		this.m_imgOver=this.m_atlas.p_Grab(t_resourceName+"_off",1,c_Image.m_DefaultFlags);
		this.m_Input=this.m_Cursor;
		this.m_sclx=1.0f;
		this.m_w=(float)this.m_imgUp.p_Width()*this.m_sclx;
		this.m_h=(float)this.m_imgUp.p_Height()*this.m_scly;
		this.m_secondImg=this.m_atlas.p_Grab(t_resourceName+"_on",1,c_Image.m_DefaultFlags);
		this.m_scndImgActive=false;
		this.m_w2=(float)this.m_secondImg.p_Width()*this.m_sclx;
		this.m_h2=(float)this.m_secondImg.p_Height()*this.m_scly;
		// Centres the second image on the up image. For a 40-wide up image and a 60-wide second
		// image the offset is -30+20 = -10.
		this.m_scndXtweak=this.m_w2/2.0f*-1.0f+this.m_w/2.0f;
		this.m_scndYtweak=this.m_h2/2.0f*-1.0f+this.m_h/2.0f;
		return this;
	}
	/**
	 * Takes both atlas entry names directly, lets the caller show the second image at once, and
	 * marks it to draw behind the state image.
	 */
	public final c_AtlasButton m_AtlasButton_new3(float t_x,float t_y,c_TextureAtlas t_buttonAtlas,String t_firstImg,String t_secondImgUse,boolean t_scnImgActive){
		super.m_PushButton_new2();
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_atlas=t_buttonAtlas;
		this.m_imgUp=this.m_atlas.p_Grab(t_firstImg,1,c_Image.m_DefaultFlags);
		this.m_imgDown=this.m_atlas.p_Grab(t_firstImg,1,c_Image.m_DefaultFlags);
		this.m_imgOver=this.m_atlas.p_Grab(t_firstImg,1,c_Image.m_DefaultFlags);
		this.m_Input=this.m_Cursor;
		this.m_w=(float)this.m_imgUp.p_Width()*this.m_sclx;
		this.m_h=(float)this.m_imgUp.p_Height()*this.m_scly;
		this.m_secondImg=this.m_atlas.p_Grab(t_secondImgUse,1,c_Image.m_DefaultFlags);
		this.m_w2=(float)this.m_secondImg.p_Width()*this.m_sclx;
		this.m_h2=(float)this.m_secondImg.p_Height()*this.m_scly;
		this.m_scndXtweak=this.m_w2/2.0f*-1.0f+this.m_w/2.0f;
		this.m_scndYtweak=this.m_h2/2.0f*-1.0f+this.m_h/2.0f;
		this.m_scndImgActive=t_scnImgActive;
		this.m_scndImgBack=true;
		return this;
	}
	/**
	 * Passes the rectangle and input straight to the parent and assigns no images.
	 */
	public final c_AtlasButton m_AtlasButton_new4(float t_x,float t_y,float t_w,float t_h,c_InputPointer t_Input){
		super.m_PushButton_new(t_x,t_y,t_w,t_h,t_Input);
		return this;
	}
	public final c_AtlasButton m_AtlasButton_new5(){
		super.m_PushButton_new2();
		return this;
	}
	/**
	 * Recomputes the hit size from the up image and, where present, the sizes of the second and
	 * third images. It rescales the handle from the stored base, so hndX 16 at xs 2 gives handleX
	 * 32.
	 */
	public final void p_SetScale2(float t_xs,float t_ys){
		this.m_sclx=1.0f*t_xs;
		this.m_scly=1.0f*t_ys;
		this.m_w=(float)this.m_imgUp.p_Width()*1*this.m_sclx;
		this.m_h=(float)this.m_imgUp.p_Height()*1*this.m_scly;
		if(this.m_secondImg!=null){
			this.m_w2=(float)this.m_secondImg.p_Width()*this.m_sclx;
			this.m_h2=(float)this.m_secondImg.p_Height()*this.m_scly;
		}
		if(this.m_thirdImg!=null){
			this.m_w3=(float)this.m_thirdImg.p_Width()*this.m_sclx;
			this.m_h3=(float)this.m_thirdImg.p_Height()*this.m_scly;
		}
		this.m_handleX=this.m_hndX*this.m_sclx;
		this.m_handleY=this.m_hndY*this.m_scly;
	}
	public final void p_UpdateCoords(int t_varx,int t_vary){
		this.m_x=(float)t_varx;
		this.m_y=(float)t_vary;
	}
	public final void p_SetText2(String t_text){
		this.m_Text=t_text;
	}
	/**
	 * Sets each state image's handle as a fraction of its own size: 0.5,0.5 on a 64x32 image gives
	 * 32,16. The up image's result becomes both the active hit-test handle and the unscaled base
	 * for p_SetScale2.
	 */
	public final void p_SetImgHandle(float t_x,float t_y){
		this.m_imgDown.p_SetHandle((float)this.m_imgDown.p_Width()*t_x,(float)this.m_imgDown.p_Height()*t_y);
		this.m_imgOver.p_SetHandle((float)this.m_imgOver.p_Width()*t_x,(float)this.m_imgOver.p_Height()*t_y);
		this.m_imgUp.p_SetHandle((float)this.m_imgUp.p_Width()*t_x,(float)this.m_imgUp.p_Height()*t_y);
		this.m_handleX=(float)this.m_imgUp.p_Width()*t_x;
		this.m_handleY=(float)this.m_imgUp.p_Height()*t_y;
		this.m_hndX=(float)this.m_imgUp.p_Width()*t_x;
		this.m_hndY=(float)this.m_imgUp.p_Height()*t_y;
	}
	public final void p_Poll(float t_xOffset,float t_yOffset){
		// Cleared first, so these flags report only a transition found in this call.
		this.m_entered=false;
		this.m_left=false;
		super.p_Poll(t_xOffset,t_yOffset);
		// The handle is subtracted because images are drawn around their handle, so the rectangle
		// matches what is on screen.
		boolean t_inWidget=c_UI.m_WithinRect(this.m_Input.p_x(),this.m_Input.p_y(),this.m_x+t_xOffset-this.m_handleX,this.m_y+t_yOffset-this.m_handleY,this.m_w,this.m_h);
		if(this.m_lastEnteredState!=t_inWidget){
			this.m_lastEnteredState=t_inWidget;
			if(this.m_lastEnteredState){
				this.m_entered=true;
			}else{
				this.m_left=true;
			}
		}
		// The hover sound also needs the parent's m_over flag, so a disabled, hidden or inactive
		// button stays silent.
		if(this.m_entered && this.m_active && this.m_Enabled && this.m_Visible && this.m_over && this.m_enterSnd!=null){
			bb_Game.g_myGame.p_PlayGameSound(this.m_enterSnd,1.0f,1.0f);
		}
		// Hover scale rises by 0.01 per poll to 0.1 while hovered and not pressed, and falls by
		// 0.005 per poll otherwise. Growing takes about 10 polls and shrinking about 20.
		if(this.m_scaleButton){
			if(this.m_over && !this.m_down && this.m_Enabled){
				if(this.m_sclUp<0.1f){
					this.m_sclUp+=0.01f;
				}else{
					this.m_sclUp=0.1f;
				}
			}else{
				if(this.m_sclUp>0.0f){
					this.m_sclUp-=0.005f;
				}else{
					this.m_sclUp=0.0f;
				}
			}
		}
	}
	/**
	 * Plays the click sound if the sound bank had one; nothing else happens on a click here.
	 */
	public final void p_MouseHit(){
		if(this.m_clickSnd!=null){
			bb_Game.g_myGame.p_PlayGameSound(this.m_clickSnd,1.0f,1.0f);
		}
	}
	public final void p_MouseUp(){
	}
	public final void p_Render(float t_xOffset,float t_yOffset){
		if(this.m_Visible){
			// Inactive buttons draw at 40% alpha, and the alpha is reset to 1 once the text is
			// drawn.
			if(!this.m_active){
				bb_graphics.g_SetAlpha(0.4f);
			}
			// With m_scndImgBack set, the second image is drawn before the state image so it sits
			// behind it; otherwise it is drawn after.
			if(this.m_secondImg!=null && this.m_scndImgActive && this.m_scndImgBack){
				bb_graphics.g_DrawImage2(this.m_secondImg,this.m_x+this.m_scndXtweak,this.m_y+this.m_scndYtweak,0.0f,this.m_sclx,this.m_scly,0);
			}
			// Only the hover image adds m_sclUp, so the grow effect shows only while hovered.
			if(this.m_over && !this.m_down && this.m_Enabled){
				bb_graphics.g_DrawImage2(this.m_imgOver,this.m_x,this.m_y,0.0f,this.m_sclx+this.m_sclUp,this.m_scly+this.m_sclUp,0);
			}else{
				if(this.m_down && this.m_Enabled){
					bb_graphics.g_DrawImage2(this.m_imgDown,this.m_x,this.m_y,0.0f,this.m_sclx,this.m_scly,0);
				}else{
					bb_graphics.g_DrawImage2(this.m_imgUp,this.m_x,this.m_y,0.0f,this.m_sclx,this.m_scly,0);
				}
			}
			if(this.m_secondImg!=null && this.m_scndImgActive && !this.m_scndImgBack){
				bb_graphics.g_DrawImage2(this.m_secondImg,this.m_x+this.m_scndXtweak,this.m_y+this.m_scndYtweak,0.0f,this.m_sclx,this.m_scly,0);
			}
			if(this.m_thirdImg!=null && this.m_thrdImgActive){
				bb_graphics.g_DrawImage2(this.m_thirdImg,this.m_x+this.m_thrdXtweak,this.m_y+this.m_thrdYtweak,0.0f,this.m_sclx,this.m_scly,0);
			}
			if(!this.m_active){
				bb_graphics.g_SetAlpha(0.4f);
			}
			if(!this.m_Enabled){
				bb_graphics.g_SetAlpha(0.4f);
			}
			// Centres the text on the hit rectangle: the handle is removed, the tweaks are added
			// and the result is cut to whole pixels. The text is then scaled by m_textScale and
			// uses m_textAlign on both axes.
			int t_xx=(int)(this.m_x+this.m_w/2.0f+this.m_xTweak-this.m_handleX);
			int t_yy=(int)(this.m_y+this.m_h/2.0f+this.m_yTweak-this.m_handleY);
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate((float)t_xx,(float)t_yy);
			bb_graphics.g_Scale(this.m_textScale,this.m_textScale);
			if(this.m_over && !this.m_down && this.m_Enabled){
				bb_graphics.g_SetColor(160.0f,164.0f,156.0f);
			}else{
				if(this.m_down && this.m_Enabled){
					bb_graphics.g_SetColor(140.0f,144.0f,136.0f);
				}else{
					bb_graphics.g_SetColor(160.0f,164.0f,156.0f);
				}
			}
			bb_graphics.g_DrawText(this.m_Text,0.0f,0.0f,this.m_textAlign,this.m_textAlign);
			// Colour, matrix and alpha are restored so that later drawing is unaffected.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_PopMatrix();
			bb_graphics.g_SetAlpha(1.0f);
		}
	}
}
