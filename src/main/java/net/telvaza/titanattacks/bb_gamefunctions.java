/*
 * UI and rendering helpers. g_GlowingDrawBatchInit resets the shared glowing batch and installs it
 * as c_TSprite's additive batch, and g_GlowingDrawBatchDraw draws and uninstalls it, so the two
 * calls bracket the glowing sprites of a pass. The button factories create a c_TButton, add a
 * yellow label in the main font with the default shadow, widen the hit box, and attach the sound
 * bank's click and hover sounds.
 */
package net.telvaza.titanattacks;

class bb_gamefunctions {
	public static void g_GlowingDrawBatchDraw(int t_restoreAlphaBlend) {
		bb_globals.g_glowingDrawBatch.p_Draw();
		c_TSprite.m_additiveBlendDrawBatch = null;
		// Blend mode 0 is restored only when asked and the batch count is above zero after
		// drawing; otherwise the current blend is left as it was.
		if(t_restoreAlphaBlend!=0 && bb_globals.g_glowingDrawBatch.m_count>0){
			bb_graphics.g_SetBlend(0);
		}
	}
	public static void g_GlowingDrawBatchInit() {
		bb_globals.g_glowingDrawBatch.p_Reset();
		c_TSprite.m_additiveBlendDrawBatch = bb_globals.g_glowingDrawBatch;
	}
	public static void g_SetButtonSounds(c_TButton t_button) {
		c_TGameSound t_pressSound = bb_globals.g_soundBank.p_Find7("button_click");
		c_TGameSound t_overSound = bb_globals.g_soundBank.p_Find7("button_hover");
		t_button.p_SetSounds(t_pressSound,t_overSound,0);
	}
	public static c_TButton g_MakeButton(String t_text, String t_ID, int t_x, int t_y) {
		c_TButton t_b = new c_TButton().m_TButton_new(t_ID,t_x,t_y,null);
		// An empty text gives a button with no label, only its hit box and sounds.
		if(t_text.compareTo("")!=0){
			t_b.p_AddButtonLabel(t_text,bb_globals.g_mainFont,new c_TColor().m_TColor_new(240,240,0,1.0f),bb_globals.g_defaultShadow,new c_TColor().m_TColor_new(255,255,255,1.0f),1,0,0);
		}
		t_b.p_ExpandHitBox(4,4);
		g_SetButtonSounds(t_b);
		return t_b;
	}
	public static int g_GetInstructionHeight() {
		// 60 pixels above DEVICE_BOTTOM; the URL button sits 26 lower, at DEVICE_BOTTOM-34.
		return bb_Game.g_DEVICE_BOTTOM-60;
	}
	public static c_TButton g_MakeURLButton() {
		c_TButton t_b = new c_TButton().m_TButton_new("URL",bb_Game.g_DEVICE_HORIZ_CENTER,(g_GetInstructionHeight()+26),null);
		t_b.p_AddButtonLabel("www.studio.example",bb_globals.g_mainFont,new c_TColor().m_TColor_new(100,90,120,1.0f),bb_globals.g_defaultShadow,new c_TColor().m_TColor_new(255,255,255,1.0f),1,0,0);
		t_b.p_ExpandHitBox(4,4);
		g_SetButtonSounds(t_b);
		return t_b;
	}
	public static c_TButton g_MakeMenuButton(String t_text, String t_ID, int t_x, int t_y) {
		c_TButton t_b = new c_TButton().m_TButton_new(t_ID,t_x,t_y,null);
		t_b.p_AddButtonLabel(t_text,bb_globals.g_mainFont,new c_TColor().m_TColor_new(240,240,0,1.0f),bb_globals.g_defaultShadow,new c_TColor().m_TColor_new(255,255,255,1.0f),1,0,0);
		// Tablets get half the label scale of other devices (2 versus 4), and menu buttons widen
		// their hit box by 8 rather than the 4 used elsewhere.
		if(bb_CommonFunctions.g_ccDeviceIsTablet()!=0){
			t_b.p_SetLabelScale(2.0f,2.0f);
		}else{
			t_b.p_SetLabelScale(4.0f,4.0f);
		}
		t_b.p_ExpandHitBox(8,8);
		g_SetButtonSounds(t_b);
		return t_b;
	}
}
