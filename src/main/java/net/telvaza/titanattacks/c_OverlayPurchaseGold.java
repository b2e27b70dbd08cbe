/*
 * Shows a "get gold" overlay with three stacked buttons: a daily free gift, a gold purchase and a
 * rewarded ad. The constructor sets up the ad service in a static on c_TTitanShopScreen. Each
 * p_Update enables the buttons from the gift date check, the ad load state and a 10-minute ad
 * cooldown kept in the value handler's m_lastWatch. It also moves the displayed gold toward stored
 * variable 0, which p_Render2 draws along with hint text and the countdowns.
 */
package net.telvaza.titanattacks;

class c_OverlayPurchaseGold extends c_Overlay{
	c_Image m_titleImg=null;
	c_AtlasButton[] m_btns=new c_AtlasButton[3];
	String[] m_text=new String[]{"FREE GIFT","BUY 1,000G","WATCH AD"};
	c_StoreIAP m_shop=null;
	c_MyRewardedCallbacks m_rewardedCallbacks=new c_MyRewardedCallbacks().m_MyRewardedCallbacks_new();
	boolean m_adLoaded=false;
	int m_goldCount=0;
	float m_titleSize=.0f;
	/**
	 * Picks the title scale from the global orientation: 2.0 for 1 and 1.25 for 0. Any other value
	 * keeps the previous scale, which starts at 0.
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
	public final c_OverlayPurchaseGold m_OverlayPurchaseGold_new(){
		super.m_Overlay_new();
		this.m_titleImg=bb_CommonFunctions.g_ccLoadImage("graphics/generic/title.getgold.png",1,1);
		// Buttons stack down from 60 px below the vertical centre, 75 px apart (centre+60, +135,
		// +210). Each takes its label from m_text at the same index.
		for(int t_i=0;t_i<bb_std_lang.length(this.m_btns);t_i=t_i+1){
			this.m_btns[t_i]=new c_AtlasButton().m_AtlasButton_new(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER+t_i*75+60,"graphics/generic/button.generic",true,true,"","");
			this.m_btns[t_i].p_SetText2(this.m_text[t_i]);
			this.m_btns[t_i].p_SetImgHandle(.5f,.5f);
			this.m_btns[t_i].p_SetScale2(2.0f,1.5f);
			this.m_widgets.p_Attach2(this.m_btns[t_i],-1,true);
		}
		this.m_shop=new c_StoreIAP().m_StoreIAP_new();
		// The ad service lives in a static field of c_TTitanShopScreen, so it is shared with every
		// other user of that field. Its rewarded-video callbacks go to this overlay's
		// m_rewardedCallbacks.
		c_TTitanShopScreen.m_Appodeal=BBAppodeal.GetAppodeal();
		c_TTitanShopScreen.m_Appodeal.disableLocationPermissionCheck();
		c_TTitanShopScreen.m_Appodeal.setTesting(bb_Game.g_DEBUG!=0);
		// 128 is the rewarded video ad type
		c_TTitanShopScreen.m_Appodeal.setAutoCache(128,true);
		c_TTitanShopScreen.m_Appodeal.initialize("YOUR_APPODEAL_APP_KEY",128);
		c_TTitanShopScreen.m_Appodeal.setRewardedVideoCallbacks(this.m_rewardedCallbacks);
		c_TTitanShopScreen.m_Appodeal.setCustomRule("user_age",17);
		// The ad button starts out loading, with m_adLoaded false, until p_Update sees a loaded ad
		// and an expired cooldown.
		this.m_btns[2].p_SetText2(this.m_text[2]+" - LOADING");
		this.m_adLoaded=false;
		this.m_goldCount=bb_loader.g_valueHandler.p_GetVars(0);
		bb_globals.g_particleManager.p_ClearAll();
		this.p_UpdateGUI();
		return this;
	}
	/**
	 * Returns true only once more than 10 whole minutes have passed since m_lastWatch, so exactly
	 * 10 minutes still counts as cooling down.
	 */
	public final boolean p_CheckAdTime(){
		c_DateTime t_tm=new c_DateTime().m_DateTime_new();
		int t_minutesSince=t_tm.p_MinutesSinceEpoch()-bb_loader.g_valueHandler.m_lastWatch;
		if(t_minutesSince>10){
			return true;
		}
		return false;
	}
	public final void p_SetTimeAd(){
		c_DateTime t_tm=new c_DateTime().m_DateTime_new();
		bb_loader.g_valueHandler.m_lastWatch=t_tm.p_MinutesSinceEpoch();
	}
	public final void p_Update(){
		this.m_widgets.p_PollAll(0.0f,0.0f);
		if(!bb_loader.g_valueHandler.p_CheckDate()){
			this.m_btns[0].m_active=false;
			this.m_btns[0].m_Enabled=false;
		}else{
			this.m_btns[0].m_active=true;
			this.m_btns[0].m_Enabled=true;
		}
		if(this.m_btns[0].m_hit){
			bb_loader.g_valueHandler.p_GiveGift();
			bb_loader.g_SaveClass(bb_loader.g_valueHandler);
		}
		if(this.m_btns[1].m_hit){
			this.m_shop.p_PurchaseProduct(0);
			if(bb_Game.g_DEBUG!=0){
				bb_loader.g_valueHandler.p_IncreaseVar(0,20000);
			}
		}
		boolean t_canWatchAgain=this.p_CheckAdTime();
		if(!c_TTitanShopScreen.m_Appodeal.isLoaded(128)){
			this.m_btns[2].m_active=false;
			this.m_btns[2].m_Enabled=false;
			this.m_adLoaded=false;
		}else{
			// m_adLoaded is cleared while no ad is loaded or the cooldown runs, so this branch
			// enables the button and sets its label again once both allow it.
			if(!this.m_adLoaded && t_canWatchAgain){
				this.m_btns[2].m_active=true;
				this.m_btns[2].m_Enabled=true;
				this.m_btns[2].p_SetText2(this.m_text[2]+" - GET "+"50"+"G");
				this.m_adLoaded=true;
			}
		}
		// Runs after the load check and overrides it, so a loaded ad still leaves the button off
		// during the cooldown.
		if(!t_canWatchAgain){
			this.m_btns[2].m_active=false;
			this.m_btns[2].m_Enabled=false;
			this.m_adLoaded=false;
		}
		// Starts the cooldown as soon as the ad is shown, then saves the value handler with the
		// new m_lastWatch.
		if(this.m_btns[2].m_hit){
			c_TTitanShopScreen.m_Appodeal.show(128);
			this.m_btns[2].m_active=false;
			this.m_btns[2].m_Enabled=false;
			this.p_SetTimeAd();
			bb_loader.g_SaveClass(bb_loader.g_valueHandler);
		}
		// Counts the shown gold up toward the stored amount, never down. It steps by 100 while
		// more than 101 remain, then by 1, and clamps at the target. For example, 0 toward 250
		// goes 100, 200, then 201 to 250 one per update.
		if(this.m_goldCount<bb_loader.g_valueHandler.p_GetVars(0)){
			if(bb_loader.g_valueHandler.p_GetVars(0)-this.m_goldCount>101){
				this.m_goldCount+=100;
			}else{
				this.m_goldCount+=1;
			}
			if(this.m_goldCount>=bb_loader.g_valueHandler.p_GetVars(0)){
				this.m_goldCount=bb_loader.g_valueHandler.p_GetVars(0);
			}
		}
		bb_globals.g_particleManager.p_Update();
	}
	public final String p_GetAdTimeLeft(){
		c_DateTime t_tm=new c_DateTime().m_DateTime_new();
		// With m_lastWatch 1000 and the time now 1004, this gives 6, shown as "6M". It is only
		// drawn while p_CheckAdTime is false, so the value is 0 to 10.
		int t_timeLeft=10-(t_tm.p_MinutesSinceEpoch()-bb_loader.g_valueHandler.m_lastWatch);
		int t_mins=t_timeLeft%60;
		return "WATCH AGAIN : "+String.valueOf(t_mins)+"M";
	}
	public final void p_Render2(){
		bb_graphics.g_DrawImage2(this.m_titleImg,(float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)(bb_Game.g_DEVICE_VERT_CENTER-292),0.0f,this.m_titleSize,this.m_titleSize,0);
		this.m_widgets.p_RenderAll(0.0f,0.0f);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate((float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)bb_Game.g_DEVICE_VERT_CENTER);
		bb_graphics.g_Scale(1.8f,2.0f);
		bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
		bb_graphics.g_DrawText("YOU HAVE "+String.valueOf(this.m_goldCount)+"G",0.0f,-110.0f,0.5f,0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_PopMatrix();
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate((float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)bb_Game.g_DEVICE_VERT_CENTER);
		bb_graphics.g_Scale(1.25f,1.5f);
		bb_graphics.g_DrawText("WATCH ADS TO GET GOLD",0.0f,-90.0f,0.5f,0.0f);
		bb_graphics.g_DrawText("BUY GOLD WITH REAL MONEY",0.0f,-70.0f,0.5f,0.0f);
		bb_graphics.g_DrawText("RETURN FOR FREE GIFTS",0.0f,-50.0f,0.5f,0.0f);
		bb_graphics.g_PopMatrix();
		if(!bb_loader.g_valueHandler.p_CheckDate()){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			// The gift countdown is drawn at button 0's centre, and the ad countdown below is
			// drawn at button 2's centre (+210).
			bb_graphics.g_DrawText(bb_loader.g_valueHandler.p_GetGiftTime(),(float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)(bb_Game.g_DEVICE_VERT_CENTER+0+60),0.5f,0.5f);
		}
		if(!this.p_CheckAdTime()){
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_DrawText(this.p_GetAdTimeLeft(),(float)bb_Game.g_DEVICE_HORIZ_CENTER,(float)(bb_Game.g_DEVICE_VERT_CENTER+150+60),0.5f,0.5f);
		}
		bb_globals.g_particleManager.p_Draw3(0);
	}
}
