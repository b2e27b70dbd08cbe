/*
 * Draws one pet's detail screen: name and XP percent at the top, labelled stat rows below, and the
 * pet's icon centred. m_PetOverlay_new loads the icon from the pet's m_imgName, so the pet's text
 * fields must already be filled, as by c_PetData.p_SetData. Positions and icon size come from
 * bb_Game.g_ORIENTATION but change only when p_UpdateGUI runs. p_Draw reads those fields each
 * frame.
 */
package net.telvaza.titanattacks;

class c_PetOverlay {
	c_PetData m_pet;
	int m_topTextX;
	int m_topTextY;
	int m_bottomTextX;
	int m_bottomTextY;
	String[] m_text;
	c_Image m_petIcon;
	int m_iconY;
	float m_iconSize;

	/**
	 * These defaults are replaced by p_UpdateGUI when orientation is 0 or 1.
	 */
	public c_PetOverlay() {
	m_pet = null;
	m_topTextX = 262;
	m_topTextY = -140;
	m_bottomTextX = 262;
	m_bottomTextY = 480;
	m_text = new String[]{"HP: ","ARMOR: ","STR: ","MAX SPEED: ","WEIGHT: ","MOOD: ","BONUS: "};
	m_petIcon = null;
	m_iconY = 225;
	m_iconSize = 1.75f;
	}

	public final void p_DrawTop() {
		// Kept as a float and printed with String.valueOf, so 2500 of 10000 shows as "25.0% XP",
		// unlike the whole number from p_GetPercent.
		float t_p = ((float)(m_pet.m_exp) / (float)(m_pet.m_EXPMAX) * 100.0f);
		bb_graphics.g_PushMatrix();
		// Text starts 262 left of the horizontal centre; the push/pop pair keeps this translate
		// and the 1.5 vertical stretch from reaching later drawing.
		bb_graphics.g_Translate((float)(bb_Game.g_DEVICE_HORIZ_CENTER) - (float)(m_topTextX), (float)(m_topTextY));
		bb_graphics.g_Scale(1.0f,1.5f);
		bb_graphics.g_DrawText(m_pet.m_name, 0.0f, 0.0f, 0.0f, 0.0f);
		bb_graphics.g_SetColor(247.0f, 134.0f, 0.0f);
		bb_graphics.g_DrawText(String.valueOf(t_p) + "% XP", 0.0f, 30.0f, 0.0f, 0.0f);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_Scale(1.0f,1.0f);
		bb_graphics.g_PopMatrix();
	}

	public final void p_DrawBottom() {
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate((float)(bb_Game.g_DEVICE_HORIZ_CENTER) - (float)(m_bottomTextX), (float)(m_bottomTextY));
		bb_graphics.g_Scale(1.0f,1.5f);
		// Rows sit 22 apart (0, 22, 44 … 132); the later rows use the same step written as
		// literals.
		int t_yspacing = 22;
		bb_graphics.g_SetColor(247.0f, 134.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[0], 0.0f, 0.0f, 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[1], 0.0f, (float)(t_yspacing), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[2], 0.0f, (float)(44), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[3], 0.0f, (float)(66), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[4], 0.0f, (float)(88), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_text[5], 0.0f, (float)(110), 0.0f, 0.0f);
		if (m_pet.m_bonus.compareTo("") != 0) {
			bb_graphics.g_DrawText(m_text[6], 0.0f, (float)(132), 0.0f, 0.0f);
		}
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		// Each value starts after its label at 17 per character, e.g. "ARMOR: " has 7 characters,
		// so the armour value is drawn at x 119.
		float t_modx = 17.0f;
		bb_graphics.g_DrawText(m_pet.m_hp, (float)(m_text[0].length()) * t_modx, 0.0f, 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_pet.m_armor, (float)(m_text[1].length()) * t_modx, (float)(t_yspacing), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_pet.m_str, (float)(m_text[2].length()) * t_modx, (float)(44), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_pet.m_maxspeed, (float)(m_text[3].length()) * t_modx, (float)(66), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_pet.m_weight, (float)(m_text[4].length()) * t_modx, (float)(88), 0.0f, 0.0f);
		bb_graphics.g_DrawText(m_pet.m_mood, (float)(m_text[5].length()) * t_modx, (float)(110), 0.0f, 0.0f);
		if (m_pet.m_bonus.compareTo("") != 0) {
			// Both branches read t_str[1], so bonus text must contain the {br} marker. Orientation
			// 1 wraps the second part to its own row at x 0; orientation 0 joins the parts with a
			// space.
			String[] t_str;
			//check orientation to set correct bonus string layout
			int t_1 = bb_Game.g_ORIENTATION;
			if (t_1 == 1) {
				t_str = bb_std_lang.split(m_pet.m_bonus, "{br}");
				bb_graphics.g_DrawText(t_str[0], (float)(m_text[6].length()) * t_modx, (float)(132), 0.0f, 0.0f);
				bb_graphics.g_DrawText(t_str[1], 0.0f, (float)(154), 0.0f, 0.0f);
			} else if (t_1 == 0) {
				t_str = bb_std_lang.split(m_pet.m_bonus, "{br}");
				bb_graphics.g_DrawText(t_str[0] + " " + t_str[1], (float)(m_text[6].length()) * t_modx, (float)(132), 0.0f, 0.0f);
			}
		}
		bb_graphics.g_Scale(1.0f,1.0f);
		bb_graphics.g_PopMatrix();
	}

	public final void p_Draw() {
		p_DrawTop();
		p_DrawBottom();
		bb_graphics.g_DrawImage2(m_petIcon, (float)(bb_Game.g_DEVICE_HORIZ_CENTER), (float)(m_iconY), 0.0f, m_iconSize, m_iconSize, 0);
	}

	/**
	 * Orientation 1 uses a bigger icon higher up with text above and below the screen area given
	 * by the offsets. Orientation 0 shrinks the icon and pulls the text to y 15 and 385. Any other
	 * value leaves the current layout.
	 */
	public final void p_UpdateGUI() {
		//check orientation
		int t_1 = bb_Game.g_ORIENTATION;
		if (t_1 == 1) {
			m_iconSize = 1.9f;
			m_iconY = 200;
			m_topTextY = -140;
			m_bottomTextY = 480;
		} else if (t_1 == 0) {
			m_iconSize = 1.0f;
			m_iconY = 240;
			m_topTextY = 15;
			m_bottomTextY = 385;
		}
	}

	public final c_PetOverlay m_PetOverlay_new(c_PetData t_p) {
		m_pet = t_p;
		m_petIcon = bb_CommonFunctions.g_ccLoadImage("graphics/pet_screen/titans/275px/" + m_pet.m_imgName + ".png", 1, 1);
		p_UpdateGUI();
		return this;
	}

	/**
	 * Sets no pet, so drawing before m_pet is assigned would dereference null.
	 */
	public final c_PetOverlay m_PetOverlay_new2() {
		return this;
	}
}
