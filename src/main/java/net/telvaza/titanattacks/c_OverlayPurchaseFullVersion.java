/*
 * Runs the full-version purchase overlay with a buy button and a restore button, attached only
 * when ads are enabled. Each p_Update polls the buttons, starts a purchase or an owned-product
 * lookup when the store reports online, and once ads become disabled after either request,
 * detaches every widget. p_Render2 picks its heading from the ads flag and always lists the
 * benefits.
 */
package net.telvaza.titanattacks;

	//********************** FULL VERSION OVERLAY CLASS **********************
class c_OverlayPurchaseFullVersion extends c_Overlay{

	c_Image m_titleImg = null;
	c_StoreIAP m_shop = null;
	/**
	 * Index 0 is the buy button and index 1 the restore button; p_Update refers to them by these
	 * indices.
	 */
	c_AtlasButton[] m_btns = new c_AtlasButton[2];
	String[] m_text = new String[]  { "BUY NOW", "ALREADY PURCHASED?" };

	float m_titleSize = 0f;

	//purchasing vars
	boolean m_purchasedCheck = false;

	public final void p_UpdateGUI(){

		switch( bb_Game.g_ORIENTATION ){
		case 1:
			//Portrait
			m_titleSize = 2.0f;
			break;
		case 0:
			//Landscape
			m_titleSize = 1.25f;
			break;
		}

	}

	public c_OverlayPurchaseFullVersion(){
	}

	public final c_OverlayPurchaseFullVersion m_OverlayPurchaseFullVersion_new(){
		super.m_Overlay_new();

		m_titleImg = bb_CommonFunctions.g_ccLoadImage("graphics/generic/title.fullversion.png",1,1);

		m_shop = (new c_StoreIAP().m_StoreIAP_new());

		for(int i=0;i < bb_std_lang.length(m_btns);i++){
			m_btns[i]=(new c_AtlasButton().m_AtlasButton_new(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER + 150 + (i*75),"graphics/generic/button.generic",true,true,"",""));
			m_btns[i].p_SetText2(m_text[i]);
			m_btns[i].p_SetImgHandle(0.5f,0.5f);
			m_btns[i].p_SetScale2(2.0f,1.5f);
			// With ads already disabled the buttons are created but never attached to m_widgets.
			if (bb_iap.g_adsEnabled == true){m_widgets.p_Attach2(m_btns[i],-1,true);}
		}

		p_UpdateGUI();

		return this;
	}

	public final void p_Update(){
		m_widgets.p_PollAll( 0.0f, 0.0f );

		//Buy full game
		if ( m_btns[0].m_hit ){
			// Buying needs both an online store and ads still enabled; otherwise a hit does
			// nothing.
			if(m_shop.p_GetStoreStatus() == true && bb_iap.g_adsEnabled == true){
				//store is online can buy games
				m_shop.p_PurchaseFullGame();
				// Marks that later frames should watch for the ads flag to turn off.
				m_purchasedCheck = true;
			}
		}

		//Grab Purchases
		if ( m_btns[1].m_hit ){
			if(m_shop.p_GetStoreStatus() == true){
				//store is online can buy games
				m_shop.p_GetOwnedProducts();
				m_purchasedCheck = true;
			}
		}

		//purchase check
		if(m_purchasedCheck==true && bb_iap.g_adsEnabled==false){
			//user purchased - remove button
			m_widgets.p_DetachAll();
			m_purchasedCheck = false;
		}

		// Buttons are re-enabled on every frame the store reports online.
		if(m_shop.p_GetStoreStatus() == true){
			//store is online and waiting player

			//activate buttons
			for(int i=0;i < bb_std_lang.length(m_btns);i++){
				m_btns[i].m_active=true;
				m_btns[i].m_Enabled=true;
			}

		}else if(m_shop.p_GetStoreStatus() == true){
			//deactivate buttons
			for(int i=0;i < bb_std_lang.length(m_btns);i++){
				m_btns[i].m_active=false;
				m_btns[i].m_Enabled=false;
			}

		}
	}

	public final void p_Render2(){
		bb_graphics.g_DrawImage2(m_titleImg,bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER - 292,0,m_titleSize,m_titleSize,0);

		m_widgets.p_RenderAll( 0.0f, 0.0f );

		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER);
		bb_graphics.g_SetColor( 247.0f,134.0f,0.0f ); //orange
		// Heading text and its horizontal scale depend on whether ads are still enabled.
		if(bb_iap.g_adsEnabled==true){

			bb_graphics.g_Scale( 1.75f, 2.0f );
			bb_graphics.g_DrawText( "BUY FULL VERSION!",0.0f,-110.0f,0.5f,0.0f );
		}else{

			bb_graphics.g_Scale( 1.5f, 2.0f );
			bb_graphics.g_DrawText( "FULL VERSION ACTIVE!",0.0f,-110.0f,0.5f,0.0f );
		}
		bb_graphics.g_PopMatrix();

		//write benefits
		bb_graphics.g_SetColor( 255.0f,255.0f,255.0f );
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER);

			// Benefit lines sit 25 units apart, from -90 to 10, in the translated and scaled
			// space.
			bb_graphics.g_Scale( 1.25f, 1.65f );
			bb_graphics.g_DrawText( "< GET EXCLUSIVE TITAN >",0.0f,-90.0f,0.5f,0.0f );
			bb_graphics.g_DrawText( "< EARN DOUBLE GOLD >",0.0f,-65.0f,0.5f,0.0f );
			bb_graphics.g_DrawText( "< FORCED ADS DISABLED >",0.0f,-40.0f,0.5f,0.0f );
			bb_graphics.g_DrawText( "< PROMOS DISABLED >",0.0f,-15.0f,0.5f,0.0f );
			bb_graphics.g_DrawText( "< SUPPORT TELVAZA >",0.0f,10.0f,0.5f,0.0f );

		bb_graphics.g_PopMatrix();
	}
}
