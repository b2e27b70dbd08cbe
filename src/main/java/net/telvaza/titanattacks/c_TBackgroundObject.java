/*
 * Builds and draws a layered background from a c_TBackgroundData. p_Init9 turns each appearance
 * into a sprite, sorts the sprites by z, spawns the data's emitters into this object's own emitter
 * and particle managers, and records the lowest and highest layer seen. p_Draw walks those layers
 * in ascending order and draws each layer's sprites and particles in one glowing batch. Sprites
 * whose image name contains "sides" are left out of that pass and drawn only by p_DrawSides.
 * p_Update advances the sprites, then the emitters, then the particles.
 */
package net.telvaza.titanattacks;

class c_TBackgroundObject extends c_TGameObject {

	c_TBackgroundData m_backgroundData = null;
	c_TParticleManager m_backgroundParticleManager = new c_TParticleManager().m_TParticleManager_new(100);
	c_TParticleEmitterManager m_backgroundEmitterManager = new c_TParticleEmitterManager()
			.m_TParticleEmitterManager_new(0, 0);
	int m_lowestLayer = 0;
	int m_highestLayer = 0;

	@Override
	public final void p_Draw() {
		int i = 0;
		int j = 0;
		final c_TParticleEmitterTemplate[] emitters = this.m_backgroundData.m_emitters.p_ToArray();
		// i and j carry over from layer to layer, so each while loop consumes only the run of
		// entries on the current layer. This needs m_sprites sorted by z (p_SortZ in p_Init9) and
		// emitters listed in ascending layer order; an entry out of order halts its scan.
		for (int layerNum = this.m_lowestLayer; layerNum <= this.m_highestLayer; layerNum = layerNum + 1) {
			boolean hasSomething = false;
			bb_gamefunctions.g_GlowingDrawBatchInit();
			while (i < bb_std_lang.length(this.m_sprites) && this.m_sprites[i].m_z == layerNum) {
				// Side sprites are skipped here but still advance i, so the layer run continues
				// past them.
				if (this.m_sprites[i].m_mainImage == null
						|| this.m_sprites[i].m_mainImage.m_name.indexOf("sides") == -1) {
					this.m_sprites[i].p_Draw();
					hasSomething = true;
				}
				i = i + 1;
			}
			boolean hasFoundOne = false;
			// The emitters are not drawn themselves; having at least one on this layer only means
			// the shared particle manager draws this layer's particles.
			while (j < bb_std_lang.length(emitters) && emitters[j].m_layer == layerNum) {
				j = j + 1;
				hasFoundOne = true;
			}
			if (hasFoundOne) {
				this.m_backgroundParticleManager.p_Draw3(layerNum);
				hasSomething = true;
			}
			// The batch is flushed only for layers that had sprites or particles; an empty layer
			// inside the range costs only the init call.
			if (hasSomething) {
				bb_gamefunctions.g_GlowingDrawBatchDraw(1);
			}
		}
	}

	/**
	 * Draws only the sprites whose image name contains "sides" and returns twice the image width
	 * of the last one drawn, or 0 if there were none; for example, a width of 40 gives 80.
	 */
	public final int p_DrawSides() {
		int sideWidth = 0;
		for (int i = 0; i <= bb_std_lang.length(this.m_sprites) - 1; i = i + 1) {
			if (this.m_sprites[i].m_mainImage != null && this.m_sprites[i].m_mainImage.m_name.indexOf("sides") != -1) {
				this.m_sprites[i].p_Draw();
				sideWidth = (int)(this.m_sprites[i].m_mainImage.m_width * 2.0f);
			}
		}
		return sideWidth;
	}

	@Override
	public final void p_Delete() {
		super.p_Delete();
		this.m_backgroundParticleManager.p_ClearAll();
		this.m_backgroundEmitterManager.p_ClearAll();
		this.m_backgroundData = null;
	}

	public final c_TBackgroundObject m_TBackgroundObject_new() {
		super.m_TGameObject_new();
		// Turns off growth for the 100-slot particle manager created in the field initializer.
		this.m_backgroundParticleManager.m_growAllowed = 0;
		return this;
	}

	/**
	 * The layer range starts inverted (100 and -100) so the first counted sprite or emitter sets
	 * both ends. With no elements it stays inverted, and p_Draw's layer loop then runs zero times.
	 */
	public final void p_Init9(final c_TBackgroundData bg, final c_TAnimSequenceBank animBankToUse,
			final c_TImageBank imageBankToUse) {
		this.m_backgroundData = bg;
		this.m_lowestLayer = 100;
		this.m_highestLayer = -100;
		boolean useImageBank;
		if (imageBankToUse != null) {
			useImageBank = true;
		} else {
			useImageBank = false;
		}
		c_Enumerator20 appearanceEnum = bg.m_appearance.p_ObjectEnumerator();
		while (appearanceEnum.p_HasNext()) {
			final c_TBackgroundAppearance a = appearanceEnum.p_NextObject();
			c_TSprite sprite;
			String fileName = a.m_appearance;
			// Names starting with "spriteimage" are single images named by the text after the
			// first dot; "spriteimage.stars" gives "stars", and a name with no dot is kept whole.
			if (bb_constants.g_Left(fileName, 11).compareTo("spriteimage") == 0) {
				final int p = fileName.indexOf(".", 0);
				fileName = bb_std_lang.slice(fileName, p + 1);
				// "eyes" and "light-jupiter" images always come from the global bank; other images
				// come from the given bank if there is one, otherwise from a per-world PNG path.
				// Bank images get m_discardImages = 0, while a freshly loaded image keeps the
				// sprite's default.
				if (fileName.indexOf("eyes") != -1 || fileName.indexOf("light-jupiter") != -1) {
					sprite = new c_TSprite().m_TSprite_new3(a.m_x, a.m_y,
							bb_globals.g_imageBank.p_Find16(fileName, 1), 0);
					sprite.m_discardImages = 0;
				} else if (imageBankToUse != null) {
					sprite = new c_TSprite().m_TSprite_new3(a.m_x, a.m_y,
							imageBankToUse.p_Find16(fileName, 1), 0);
					sprite.m_discardImages = 0;
				} else {
					fileName = "graphics/backgrounds/" + bb_globals.g_player.p_GetWorldString() + "/" + fileName
							+ ".png";
					sprite = new c_TSprite()
							.m_TSprite_new3(a.m_x, a.m_y,
									new c_TGameImage().m_TGameImage_new(
											bb_CommonFunctions.g_ccLoadImage(fileName, 1, 0), 0),
									0);
				}
				sprite.p_SetScale(2.0f);
				// This stripped file name is what the "sides" checks here, in p_Draw and in
				// p_DrawSides test.
				sprite.m_mainImage.m_name = bb_filepath.g_StripAll(fileName);
			} else {
				sprite = new c_TSprite().m_TSprite_new(a.m_x, a.m_y);
				// Non-floor appearances are animations, looked up in the given bank first and then
				// the global one. A floor comes from the enemy bank and ignores a.m_x and a.m_y:
				// it is centred horizontally, with its centre half its scaled height above the
				// bottom edge.
				if (a.m_appearance.indexOf("floor") == -1) {
					c_TAnimSequence anim = animBankToUse.p_Find16(a.m_appearance, 0);
					if (anim == null) {
						anim = bb_globals.g_animSequenceBank.p_Find16(a.m_appearance, 1);
					}
					sprite.p_SetAnimSequence(anim);
					boolean found = false;
					int i = 0;
					// Scans for a command of type 20. The default 2x scale applies only if none is
					// found and no image bank was given, and a nonzero a.m_scale overrides either
					// case; 1.5 gives 3.0.
					while (i <= bb_std_lang.length(sprite.m_animSequence.m_commands) - 1) {
						if (sprite.m_animSequence.m_commands[i].m_type == 20) {
							found = true;
							break;
						}
						i = i + 1;
					}
					if (!found && !useImageBank) {
						sprite.p_SetScale(2.0f);
					}
					if (a.m_scale != 0.0f) {
						sprite.p_SetScale(a.m_scale * 2.0f);
					}
				} else {
					sprite.p_SetAnimSequence(bb_globals.g_enemyAnimSequenceBank.p_Find16(a.m_appearance, 1));
					sprite.m_x = bb_Game.g_SCREEN_WIDTH / 2.0f;
					sprite.m_y = bb_Game.g_SCREEN_HEIGHT - sprite.m_currentImage.m_halfHeight * sprite.m_scaleY;
				}
			}
			sprite.m_z = a.m_layer;
			// Side sprites are kept out of the layer range because p_Draw never draws them.
			if (sprite.m_mainImage == null || sprite.m_mainImage.m_name.indexOf("sides") == -1) {
				if (sprite.m_z < this.m_lowestLayer) {
					this.m_lowestLayer = sprite.m_z;
				}
				if (sprite.m_z > this.m_highestLayer) {
					this.m_highestLayer = sprite.m_z;
				}
			}
			this.p_AddSprite(sprite);
		}
		this.p_SortZ();
		c_Enumerator15 emitterEnum = bg.m_emitters.p_ObjectEnumerator();
		while (emitterEnum.p_HasNext()) {
			final c_TParticleEmitterTemplate e = emitterEnum.p_NextObject();
			// Each template spawns into this object's managers, so its particles are updated and
			// drawn only through this background.
			e.p_Spawn2(this.m_backgroundEmitterManager, this.m_backgroundParticleManager, null);
			if (e.m_layer < this.m_lowestLayer) {
				this.m_lowestLayer = e.m_layer;
			}
			if (e.m_layer > this.m_highestLayer) {
				this.m_highestLayer = e.m_layer;
			}
		}
	}

	@Override
	public final int p_Update() {
		// Always returns 1 after advancing the base sprites, then the emitters, then the
		// particles.
		super.p_Update();
		this.m_backgroundEmitterManager.p_Update();
		this.m_backgroundParticleManager.p_Update();
		return 1;
	}

}
