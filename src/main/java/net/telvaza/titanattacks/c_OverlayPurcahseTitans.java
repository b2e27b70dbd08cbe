/*
 * Runs the titan shop overlay, where 250 gold buys a titan reward. p_Update polls the single buy
 * button; on a hit with enough gold it asks the pet handler for a reward, deducts the gold,
 * restarts the reward animation and saves both handlers. Once c_PetSave.m_ShowNewPet is true it
 * loads the titan's data and icon once, and p_Render2 shows them with a new-or-duplicate message.
 */
package net.telvaza.titanattacks;

//********************** NEW TITAN OVERLAY CLASS **********************
class c_OverlayPurcahseTitans extends c_Overlay{

	c_Image m_titleImg = null;
	/**
	 * m_btns and m_text are parallel: button i gets label m_text[i], so both arrays must keep the
	 * same length.
	 */
	c_AtlasButton[] m_btns = new c_AtlasButton[1];
	String[] m_text = new String[]  { "BUY TITAN - 250G" };
	c_SpineRewardAnimation m_newPetSpine = null;
	int m_goldCount = 0;

	/**
	 * Stays 0 until p_UpdateGUI sees orientation 0 or 1; any other value keeps the previous scale
	 * for the title.
	 */
	float m_titleSize = 0f;
	
	//Purchase Titans vars
	boolean m_grabtitanData = false; //easy check so we don't load the titan data every frame
	c_PetData m_pet = null;
	c_Image m_petIcon = null;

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
	
	public c_OverlayPurcahseTitans(){
	}
	
	public final c_OverlayPurcahseTitans m_OverlayPurcahseTitans_new(){
		super.m_Overlay_new();

		m_titleImg = bb_CommonFunctions.g_ccLoadImage("graphics/generic/title.titanshop.png",1,1);

		for(int i=0;i < bb_std_lang.length(m_btns);i++){
			// Buttons stack 75 units apart starting 235 below the vertical centre; with one button
			// only y = centre + 235 is used.
			m_btns[i]=(new c_AtlasButton().m_AtlasButton_new(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER + 235 + (i*75),"graphics/generic/button.generic",true,true,"",""));
			m_btns[i].p_SetText2(m_text[i]);
			m_btns[i].p_SetImgHandle(0.5f,0.5f);
			m_btns[i].p_SetScale2(2.0f,1.5f);
			m_widgets.p_Attach2(m_btns[i],-1,true);
		}
		
		// Value slot 0 is the gold shown on screen; the button is enabled only at 250 or more, so
		// 249 leaves it disabled.
		if (bb_loader.g_valueHandler.p_GetVars( 0 ) >= 250){
			m_btns[0].m_active=true;
			m_btns[0].m_Enabled=true;
		}else{
			m_btns[0].m_active=false;
			m_btns[0].m_Enabled=false;
		}

		m_newPetSpine = (new c_SpineRewardAnimation().m_SpineRewardAnimation_new());

		// Starting the displayed count at the real total means no countdown runs when the overlay
		// opens.
		m_goldCount = bb_loader.g_valueHandler.p_GetVars( 0 );
		
		c_PetSave.m_ShowNewPet=false; //hide any titan until one is bought here
		
		p_UpdateGUI();
		
		return this;
	}
	
    public final void p_Update(){
    	widgets_poll();
    }

    private void widgets_poll(){
    	m_widgets.p_PollAll( 0.0f, 0.0f );

    	//buy new titan
    	if ( m_btns[0].m_hit ){
    		// Gold is checked again here, since the enabled state was last set on the previous
    		// frame.
    		if( bb_loader.g_valueHandler.p_GetVars( 0 ) >= 250){
    			c_PetSave.m_ShowNewPet=false;
    			
    			bb_loader.g_petHandler.p_GetRewards(); //new or dupe titan
    			
    			// Both handlers are saved straight after the reward and the deduction so the spend
    			// and the titan persist together.
    			bb_loader.g_valueHandler.p_DecreaseVar( 0,250, false );

    			//reset data
				m_grabtitanData = false;
				m_newPetSpine.p_Reset( c_PetSave.m_rewardAnimation ); //tell it what animation to play

    			//save data
    			bb_loader.g_SaveClass( bb_loader.g_petHandler );
    			bb_loader.g_SaveClass( bb_loader.g_valueHandler );
    			
    		}
    	}

    	//Change button state based on gold count and running animation
    	if (bb_loader.g_valueHandler.p_GetVars( 0 ) >= 250 && m_newPetSpine.m_active == false){
			m_btns[0].m_active=true;
			m_btns[0].m_Enabled=true;
		}else{
			m_btns[0].m_active=false;
			m_btns[0].m_Enabled=false;
		}

    	//Debug Code
    	if(bb_Game.g_DEBUG!=0){
    		if(bb_input.g_KeyHit(71)!=0){
    			bb_loader.g_valueHandler.p_IncreaseVar( 0,1000 );
    			m_goldCount = bb_loader.g_valueHandler.p_GetVars( 0 );
    		}
    	}

    	// Displayed gold counts down 5 per frame and clamps at the real total: 1000 shown with 750
    	// held takes 50 frames.
    	if (m_goldCount > bb_loader.g_valueHandler.p_GetVars( 0 )){
    		m_goldCount -= 5;
    		if (m_goldCount <= bb_loader.g_valueHandler.p_GetVars( 0 )){
    			m_goldCount = bb_loader.g_valueHandler.p_GetVars( 0 );
    		}
    	}

    	//show new pet when spent money
    	if(c_PetSave.m_ShowNewPet==true){
    		//load in pet data
    			if(m_grabtitanData==false){
    	    		// Loads once per purchase; m_grabtitanData is cleared at each purchase so the
    	    		// next titan is fetched afresh.
    	    		m_pet=(new c_PetData().m_PetData_new(c_PetSave.m_LastPetID,c_PetSave.m_LastPetSeries,true));
    	    		m_pet.p_SetData( -1 );

    	    		m_petIcon = bb_CommonFunctions.g_ccLoadImage("graphics/pet_screen/titans/275px/"+m_pet.m_imgName+".png",1,1);

    	    		m_grabtitanData = true;
    			}
    		
    		m_newPetSpine.p_Update();
    	}

    }

    public final void p_Render2(){
    	bb_graphics.g_DrawImage2(m_titleImg,bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER - 292,0,m_titleSize,m_titleSize,0);
    	

    	m_widgets.p_RenderAll( 0.0f, 0.0f );

    	bb_graphics.g_PushMatrix();
    		bb_graphics.g_Translate(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER);
    			bb_graphics.g_Scale( 1.8f, 2.0f );
    			bb_graphics.g_SetColor( 247.0f,134.0f,0.0f ); //orange
    			bb_graphics.g_DrawText( ("YOU HAVE "+String.valueOf( m_goldCount ))+"G",0.0f,-120.0f,0.5f,0.0f );
    			bb_graphics.g_SetColor( 255.0f,255.0f,255.0f );
    	bb_graphics.g_PopMatrix();
    	
    	//Display new titan info
    	if(c_PetSave.m_ShowNewPet==true){
    		// Icon, message and name appear only while p_Show returns true, yet the animation
    		// renders whenever a new pet is flagged.
    		if(m_newPetSpine.p_Show() == true){
    			bb_graphics.g_DrawImage(m_petIcon,bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER,0);

    			//Player Feedback
    			if(c_PetSave.m_rewardAnimation.compareTo( "new" )==0){
    				//new pet
    				bb_graphics.g_DrawText( "YOUR NEW TITAN",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER - 175,0.5f,0.0f );
    			}else if(c_PetSave.m_rewardAnimation.compareTo( "dupe" )==0){
    				//dupe pet
    				bb_graphics.g_DrawText( "TITAN GAINED +5% XP",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER - 175,0.5f,0.0f );
    			}
    			
    			bb_graphics.g_DrawText( m_pet.m_name,bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER + 165,0.5f,0.0f );
            }
    		
    		m_newPetSpine.p_Render2();
    	}
    }
}
