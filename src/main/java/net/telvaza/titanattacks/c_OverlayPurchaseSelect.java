/*
 * Shows the titan shop's entry menu. Three buttons switch c_TTitanShopScreen to overlay 3, 2 or 1,
 * and a stats bar shows how many titans were found and how many are maxed out of the series total.
 * The counts are read from the pet handler once, at construction.
 */
package net.telvaza.titanattacks;

class c_OverlayPurchaseSelect extends c_Overlay{
	c_Image m_titleImg=null;
	c_Image m_barImg=null;
	c_AtlasButton[] m_btns=new c_AtlasButton[3];
	String[] m_text=new String[]{"BUY FULL VERSION","GET GOLD (G)","GET RANDOM TITAN"};
	int m_petTotal=0;
	int m_petCount=0;
	int m_totalIntel=0;
	float m_titleSize=.0f;
	/**
	 * Same scale rule as the gold overlay: 2.0 for orientation 1, 1.25 for 0, otherwise unchanged.
	 */
	public final void p_UpdateGUI(){
		int t_orientation=bb_Game.g_ORIENTATION;
		if(t_orientation==1){
			this.m_titleSize=2.0f;
		}else{
			if(t_orientation==0){
				this.m_titleSize=1.25f;
			}
		}
	}
	public final c_OverlayPurchaseSelect m_OverlayPurchaseSelect_new(){
		super.m_Overlay_new();
		this.m_titleImg=bb_CommonFunctions.g_ccLoadImage("graphics/generic/title.titanshop.png",1,1);
		this.m_barImg=bb_CommonFunctions.g_ccLoadImage("graphics/pet_screen/bar_titan.png",1,1);
		for(int t_i=0;t_i<bb_std_lang.length(this.m_btns);t_i=t_i+1){
			this.m_btns[t_i]=new c_AtlasButton().m_AtlasButton_new(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER+t_i*75+60,"graphics/generic/button.generic",true,true,"","");
			this.m_btns[t_i].p_SetText2(this.m_text[t_i]);
			this.m_btns[t_i].p_SetImgHandle(.5f,.5f);
			this.m_btns[t_i].p_SetScale2(2.0f,1.5f);
			this.m_widgets.p_Attach2(this.m_btns[t_i],-1,true);
		}
		// These counts are not refreshed while the overlay stays open.
		this.m_petTotal=bb_loader.g_petHandler.p_GetSeriesTotalPets();
		this.m_petCount=bb_loader.g_petHandler.p_GetSeriesTotalFound();
		this.m_totalIntel=bb_loader.g_petHandler.p_GetSeriesTotalMaxed();
		this.p_UpdateGUI();
		return this;
	}
	public final void p_Update(){
		this.m_widgets.p_PollAll(0.0f,0.0f);
		// Button index maps to overlay number in reverse order: button 0 opens overlay 3, button 1
		// opens 2 and button 2 opens 1.
		if(this.m_btns[0].m_hit){
			c_TTitanShopScreen.m_SetOverlay(3);
		}
		if(this.m_btns[1].m_hit){
			c_TTitanShopScreen.m_SetOverlay(2);
		}
		if(this.m_btns[2].m_hit){
			c_TTitanShopScreen.m_SetOverlay(1);
		}
	}
	public final void p_Render2(){
		bb_graphics.g_DrawImage2(this.m_titleImg,(float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)(bb_Game.g_DEVICE_VERT_CENTER-292),0.0f,this.m_titleSize,this.m_titleSize,0);
		bb_graphics.g_DrawImage2(this.m_barImg,(float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)(bb_Game.g_DEVICE_VERT_CENTER-118),0.0f,1.875f,2.0f,0);
		this.m_widgets.p_RenderAll(0.0f,0.0f);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate((float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)bb_Game.g_DEVICE_VERT_CENTER);
		bb_graphics.g_Scale(1.5f,1.5f);
		bb_graphics.g_SetColor(160.0f,164.0f,156.0f);
		// The labels are drawn at x ±85 under a 1.5 scale, which lands near the numbers below at x
		// ±52 under a 2.5 scale.
		bb_graphics.g_DrawText("FOUND",-85.0f,-115.0f,0.5f,0.0f);
		bb_graphics.g_DrawText("INTEL",85.0f,-115.0f,0.5f,0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate((float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)bb_Game.g_DEVICE_VERT_CENTER);
		bb_graphics.g_Scale(2.5f,3.0f);
		bb_graphics.g_SetColor(160.0f,164.0f,156.0f);
		// A count turns orange only when it equals the total, for example 12/12; otherwise it
		// stays grey.
		if(this.m_petCount==this.m_petTotal){
			bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
		}
		bb_graphics.g_DrawText(String.valueOf(this.m_petCount)+"/"+String.valueOf(this.m_petTotal),-52.0f,-40.0f,0.5f,0.0f);
		bb_graphics.g_SetColor(160.0f,164.0f,156.0f);
		if(this.m_totalIntel==this.m_petTotal){
			bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
		}
		bb_graphics.g_DrawText(String.valueOf(this.m_totalIntel)+"/"+String.valueOf(this.m_petTotal),52.0f,-40.0f,0.5f,0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_PopMatrix();
	}
}
