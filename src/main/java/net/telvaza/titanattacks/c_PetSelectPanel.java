/*
 * Builds a scrolling panel that lists every found pet as a c_PetCell, series 2 first and then
 * series 1, spaced 177 pixels apart starting at 88. Each cell is attached together with its intel
 * and set-active buttons. The content height m_setCH is worked out once at construction and
 * applied again on every p_UpdateGUI, which also resizes the panel for the orientation and lays
 * out the cells again. A static overlay made by m_SetOverlay for a chosen pet is updated and drawn
 * while m_overlayActive is set, and all panel instances share it.
 */
package net.telvaza.titanattacks;

class c_PetSelectPanel extends c_GreaterPanel{
	c_Stack11 m_pCell=new c_Stack11().m_Stack_new();
	public final c_PetSelectPanel m_PetSelectPanel_new(){
		super.m_GreaterPanel_new(0,-120,640,860,0.0f,1080.0f,"null","null");
		int px=(int)(m_w/2.0f);
		int petIndex=0;
		int py=(int)(0 * 1.5f + 88.0f);
		for(int i=0;i<=bb_loader.g_petHandler.p_FoundPets(2)-1;i=i+1){
			c_PetData pet=bb_loader.g_petHandler.p_ReturnSeries(2).m_foundPets.p_Get(i);
			// 118 * 1.5 gives a 177-pixel row; for example the third cell, petIndex 2, sits at
			// 2*177+88 = 442.
			py=(int)((petIndex) * 118 * 1.5f + 88.0f);
			m_pCell.p_Push31(new c_PetCell().m_PetCell_new(px,py,(int)(m_w),pet,2));
			petIndex+=1;
		}
		for(int i2=0;i2<=bb_loader.g_petHandler.p_FoundPets(1)-1;i2=i2+1){
			c_PetData pet=bb_loader.g_petHandler.p_ReturnSeries(1).m_foundPets.p_Get(i2);
			py=(int)((petIndex) * 118 * 1.5f + 88.0f);
			m_pCell.p_Push31(new c_PetCell().m_PetCell_new(px,py,(int)(m_w),pet,1));
			petIndex+=1;
		}
		for(int i=0;i<=m_pCell.p_Length2()-1;i=i+1){
			p_Attach(m_pCell.p_Get(i),-1);
			p_Attach(m_pCell.p_Get(i).m_showIntelBtn,-1);
			p_Attach(m_pCell.p_Get(i).m_setActiveBtn,-1);
		}
		// The height equals the top of the next unused row; three cells give 3*177+88 = 619.
		m_setCH=(int)((petIndex) * 118 * 1.5f + 88.0f);
		return this;
	}
	int m_setCH=0;
	public final void p_UpdateOverlay(){
		if(m_overlayActive){
		}
	}
	public final void p_RenderOverLay(){
		if(m_overlayActive){
			m_pOverlay.p_Draw();
		}
	}
	public final void p_UpdateGUI(){
		// Orientation 1 uses a tall 640x920 frame and any other value a wide 1140x640 frame; the
		// content height stays the same in both.
		if(bb_Game.g_ORIENTATION==1){
			m_x=0.0f;
			m_y=-80.0f;
			m_w=640.0f;
			m_h=920.0f;
			m_ch=m_setCH;
		}else{
			m_x=-250.0f;
			m_y=0.0f;
			m_w=1140.0f;
			m_h=640.0f;
			m_ch=m_setCH;
		}
		c_Enumerator25 it = m_pCell.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_PetCell cell=it.p_NextObject();
			cell.p_UpdateGUI2((int)(m_w));
		}
		if(m_overlayActive){
			m_pOverlay.p_UpdateGUI();
		}
	}
	public final void p_RenderContent(float x,float y){
		super.p_RenderContent(x,y);
		// With no cells, a two-line placeholder is drawn centred and scaled. The colour is set
		// back to white afterwards so later drawing is not tinted.
		if(m_pCell.p_Length2()==0){
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate(m_w/2.0f,m_h/2.0f-50.0f);
			bb_graphics.g_Scale(1.8f,2.0f);
			bb_graphics.g_SetColor(160.0f,164.0f,158.0f);
			bb_graphics.g_DrawText("YOU HAVE",0.0f,-10.0f,0.5f,0.5f);
			bb_graphics.g_DrawText("NO TITANS YET",0.0f,15.0f,0.5f,0.5f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_PopMatrix();
		}
	}
	/**
	 * Static, so one overlay is shared by every panel until m_SetOverlay replaces it.
	 */
	static boolean m_overlayActive;
	public static void m_SetOverlay(c_PetData pet){
		m_pOverlay=new c_PetOverlay().m_PetOverlay_new(pet);
		m_overlayActive=true;
	}
	static c_PetOverlay m_pOverlay;
}
