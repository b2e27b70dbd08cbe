/*
 * Builds the game's content from asset files into the shared banks held in bb_globals: texture
 * atlases and fonts, image hotspots and glow flags, animation arrays and sequences, particle
 * emitter templates, game object, bullet and powerup templates, attack patterns, level layouts,
 * backgrounds and sounds. g_LoadGame runs the start-up work one step per call, and g_LoadWorld
 * swaps in the enemy-side content for one world after g_UnloadWorld clears the previous one. The
 * XML readers all walk one c_TFileString cursor: a top-level loop finds an opening tag and hands
 * the cursor to a g_Create* parser, which reads that tag's parameters and child tags up to its
 * closing tag and leaves the cursor there. Each parser resolves references by name in banks that
 * are already filled, so files must load in dependency order. Most lengths and positions read from
 * XML are doubled, and most y values are negated or flipped against the screen height.
 */
package net.telvaza.titanattacks;

import com.monkey.LangUtil;

/**
 * Holds only static loaders; all state they produce is written into bb_globals banks, a few static
 * fields of other classes and the game object.
 */
class bb_loading {
  /**
   * Creates the three bitmap fonts, makes the small one the game's default, and in debug builds
   * also points the debug button and debug text fonts at it.
   */
  public static void g_LoadFonts() {
    bb_globals.g_mainFont = new c_TGameFont().m_TGameFont_new("font.png", 18, 22, 96, 32, 2, 4);
    bb_globals.g_medFont = new c_TGameFont().m_TGameFont_new("medfont.png", 27, 33, 96, 32, 3, 6);
    bb_globals.g_bigFont = new c_TGameFont().m_TGameFont_new("bigfont.png", 72, 88, 96, 32, 8, 16);
    // The default font is the small font created just above, so font creation must come before
    // this call.
    bb_Game.g_myGame.p_SetGameFont(bb_globals.g_mainFont);
    // Debug font setup runs only when the game's debug flag is non-zero; release builds skip both
    // calls.
    if (bb_Game.g_DEBUG != 0) {
      bb_Game.g_myGame.p_ChangeDebugButtonFont(bb_globals.g_mainFont, 1.0f, 1.0f, 6);
      bb_Game.g_myGame.p_SetDebugFont(null, 2.0f, 2.0f);
    }
  }

  public static void g_LoadParticles() {
  }

  /**
   * Loads the general texture atlas into g_imageBank, then sets up the images and fonts the HUD
   * needs straight away, and finally calls g_LoadParticles.
   */
  public static void g_LoadImages() {
    // The atlas has to be loaded first, because every g_imageBank.p_Find16 below looks up an image
    // that comes from it.
    bb_globals.g_imageBank.p_LoadTextureAtlas("graphics/texture_atlases/general.png", 1);
    // Each listed image gets p_SetOriginalHandle before any hotspot file runs; g_LoadHotSpots
    // later overrides handles only for the images it names.
    bb_globals.g_imageBank.p_Find16("bombdit", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("hud.line", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("hud.gradient", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("label.cash", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("label.score", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("label.hi", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("label.hi.large", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("label.x", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("dollar", 1).p_SetOriginalHandle();
    bb_globals.g_imageBank.p_Find16("shop.tank.02", 1).p_SetOriginalHandle();
    // Both numeric fonts take their digit images from g_imageBank starting at the given image
    // name, so they depend on the atlas loaded above.
    bb_globals.g_multiplierFont = new c_TNumericFont().m_TNumericFont_new("number.large.0", 50, 42, 0, 0, bb_globals.g_imageBank);
    bb_globals.g_HUDFont = new c_TNumericFont().m_TNumericFont_new("number.0", 20, 24, 0, 0, bb_globals.g_imageBank);
    // The floating font starts empty with no bank and is filled in the next three calls: digit
    // images, then single characters by code.
    bb_globals.g_floatingFont = new c_TFixedWidthFont().m_TFixedWidthFont_new("", 20, 24, 0, 0, null);
    bb_globals.g_floatingFont.p_LoadNumberImages("number.0", bb_globals.g_imageBank);
    // Character codes 36 and 120 are '$' and 'x', so floating text such as a cash or multiplier
    // value can include those signs.
    bb_globals.g_floatingFont.p_LoadCharImage(36, "dollar", bb_globals.g_imageBank);
    bb_globals.g_floatingFont.p_LoadCharImage(120, "x.lower", bb_globals.g_imageBank);
    // The two boss gauge images are loaded as separate files rather than from the atlas.
    bb_globals.g_imageBank.p_LoadImage2("boss_gauge/boss.shields.off.png", "", 1, 1, 0, 0);
    bb_globals.g_imageBank.p_LoadImage2("boss_gauge/boss.shields.on.png", "", 1, 1, 0, 0);
    bb_loading.g_LoadParticles();
  }

  /**
   * Reads "graphics/hotspots-<world>.txt" and, for each line "name x y", moves the drawing handle
   * of every image in the chosen bank whose name starts with that name. With t_useEnemyBanks
   * non-zero it edits g_enemyImageBank, otherwise g_imageBank. It must run after the atlas is
   * loaded and before sprites copy their images, since g_CreateLayers reads m_midHandled when it
   * sets a sprite's main image.
   */
  public static void g_LoadHotSpots(String t_world, int t_useEnemyBanks) {
    c_TFileString t_hotspots = new c_TFileString().m_TFileString_new();
    t_hotspots.p_Load5("graphics/hotspots-" + t_world + ".txt");
    // The loop ends when p_GetNextLine has consumed all of m_data, so an empty or missing file
    // gives no iterations.
    while (t_hotspots.m_data.compareTo("") != 0) {
      String t_line = bb_CommonFunctions.g_ccTrim(t_hotspots.p_GetNextLine());
      // A line containing "//" anywhere is skipped as a whole, not only from the marker onward;
      // blank lines after trimming are skipped too.
      if (t_line.indexOf("//") == -1 && t_line.compareTo("") != 0) {
        // Only the name is lowercased, so it matches lowercase image names; x and y are read from
        // the second and third space-separated tokens.
        String t_fileName = bb_CommonFunctions.g_ccFirstStringToSub(t_line, " ").toLowerCase();
        t_line = bb_CommonFunctions.g_ccChopStringToSub(t_line, " ");
        int t_x = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_line, " ").trim());
        // For "ship 12 30" the name is "ship", t_x is 12 and t_y is 30, taken from the text left
        // after chopping the name off.
        int t_y = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(bb_CommonFunctions.g_ccChopStringToSub(t_line, " "), " ").trim());
        int t_found = 0;
        int t_length = t_fileName.length();
        c_TImageBank t_bank = null;
        if (t_useEnemyBanks != 0) {
          t_bank = bb_globals.g_enemyImageBank;
        } else {
          t_bank = bb_globals.g_imageBank;
        }
        c_Enumerator10 t_ = t_bank.m_imageList.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
          c_TGameImage t_gi = t_.p_NextObject();
          // Matching is by prefix over the name's length, so "ship" matches "ship.01" and
          // "ship.02" alike, and every match is changed, not only the first.
          if (bb_constants.g_Left(t_gi.m_name, t_length).compareTo(t_fileName) == 0) {
            // Clearing m_midHandled stops the image being treated as centre-handled;
            // g_CreateLayers passes this flag on when it gives a sprite its main image.
            t_gi.m_midHandled = 0;
            // The hotspot y is counted from the image's bottom edge: with m_height 40 and y 10 the
            // handle lands 30 pixels below the image's texture offset.
            t_gi.m_image.p_SetHandle(t_gi.m_textureOffsetX + (float)(t_x), t_gi.m_textureOffsetY + (float)(t_gi.m_height - t_y));
            t_found = 1;
          }
        }
        // A name that matches nothing only produces a debug log line; loading goes on.
        if (t_found == 0) {
          bb_CommonFunctions.g_ccDebugLog("Hotspot image not found: " + t_fileName);
        }
      }
    }
  }

  /**
   * Reads "graphics/glowing-<world>.txt" and sets m_additiveBlend on every image in the chosen
   * bank whose name starts with the first word of a line. It uses the same line rules and prefix
   * match as g_LoadHotSpots, and it must also run before g_CreateLayers, which copies the flag
   * onto each sprite.
   */
  public static void g_LoadGlowing(String t_world, int t_useEnemyBanks) {
    c_TFileString t_hotspots = new c_TFileString().m_TFileString_new();
    t_hotspots.p_Load5("graphics/glowing-" + t_world + ".txt");
    while (t_hotspots.m_data.compareTo("") != 0) {
      String t_line = bb_CommonFunctions.g_ccTrim(t_hotspots.p_GetNextLine());
      if (t_line.indexOf("//") == -1 && t_line.compareTo("") != 0) {
        // Anything after the first space on the line is ignored; only the lowercased name is used.
        String t_fileName = bb_CommonFunctions.g_ccFirstStringToSub(t_line, " ").toLowerCase();
        int t_found = 0;
        int t_length = t_fileName.length();
        c_TImageBank t_bank = null;
        if (t_useEnemyBanks != 0) {
          t_bank = bb_globals.g_enemyImageBank;
        } else {
          t_bank = bb_globals.g_imageBank;
        }
        c_Enumerator10 t_ = t_bank.m_imageList.p_ObjectEnumerator();
        while (t_.p_HasNext()) {
          c_TGameImage t_gi = t_.p_NextObject();
          if (bb_constants.g_Left(t_gi.m_name, t_length).compareTo(t_fileName) == 0) {
            // The flag stays on the image itself, so every sprite later built from that image
            // draws additively.
            t_gi.m_additiveBlend = 1;
            t_found = 1;
          }
        }
        if (t_found == 0) {
          bb_CommonFunctions.g_ccDebugLog("Glowing image not found: " + t_fileName);
        }
      }
    }
  }

  /**
   * Parses one <array> element into a c_TAnimArray: its first tag parameter is the name, and each
   * following child tag until "/array" adds one frame image. The array is stored in
   * g_enemyAnimArrayBank when t_useEnemyBanks is non-zero, otherwise in g_animArrayBank;
   * t_useEnemyImages separately picks the bank that frame images come from.
   */
  public static void g_CreateAnimArray(c_TFileString t_xmlFile, int t_useEnemyBanks, int t_useEnemyImages) {
    c_TAnimArray t_a = new c_TAnimArray().m_TAnimArray_new();
    // Takes the opening tag's first parameter as the name; the cursor must be sitting on the
    // <array> tag when this is called.
    t_a.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    bb_CommonFunctions.g_ccDebugLog("CREATING FRAME ARRAY: " + t_a.m_name);
    // Steps onto the first child; the loop then reads each child's content and advances, stopping
    // on the closing tag, which is left as the current tag for the caller.
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/array") != 0) {
      String t_imageName = t_xmlFile.m_lastTagContent;
      // Everything up to and including the first '.' is cut off, so "spriteimage.ship.01" becomes
      // "ship.01"; with no '.' indexOf gives -1 and the slice starts at 0, keeping the whole name.
      int t_pos = t_imageName.indexOf(".", 0);
      t_imageName = bb_std_lang.slice(t_imageName, t_pos + 1);
      if (t_useEnemyImages != 0) {
        t_a.p_AddFrame(bb_globals.g_enemyImageBank.p_Find16(t_imageName, 1));
      } else {
        t_a.p_AddFrame(bb_globals.g_imageBank.p_Find16(t_imageName, 1));
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    // The array is registered only after all frames are added, so a sequence can refer to it by
    // name only if it appears later in the file or in a later file.
    if (t_useEnemyBanks != 0) {
      bb_globals.g_enemyAnimArrayBank.p_Add10(t_a);
    } else {
      bb_globals.g_animArrayBank.p_Add10(t_a);
    }
  }

  /**
   * Parses one <animation> element into a c_TAnimSequence made of numbered commands, one per
   * recognised child tag, until "/animation". Names in frameset and frame commands are looked up
   * while parsing, so the arrays, images and sequences they name must already be in their banks.
   * The finished sequence goes to the enemy bank when t_useEnemyBanks is non-zero, else to
   * t_optionalAnimBank when given, else to g_animSequenceBank. t_optionalImageBank is used for
   * frame images only when enemy images are off.
   */
  public static void g_CreateAnimSequence(c_TFileString t_xmlFile, int t_useEnemyBanks, int t_useEnemyImages, c_TAnimSequenceBank t_optionalAnimBank, c_TImageBank t_optionalImageBank) {
    c_TAnimSequence t_a = new c_TAnimSequence().m_TAnimSequence_new();
    // The name comes from the opening tag's first parameter; the debug log line uses it to trace
    // which animation a later parse error belongs to.
    t_a.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    bb_CommonFunctions.g_ccDebugLog("CREATING ANIMATION: " + t_a.m_name);
    // t_c holds the command built for the current child; each branch that builds one adds it with
    // p_AddCommand, which fixes command order in the sequence.
    c_TAnimCommand t_c = null;
    t_xmlFile.p_GetNextTag(1, 1);
    // Every branch leaves the cursor on a tag whose successor is the next child, and the advance
    // at the bottom of the loop moves to it; the random branch instead consumes its own children
    // up to "/random".
    while (t_xmlFile.m_lastTag.compareTo("/animation") != 0) {
      String tag = t_xmlFile.m_lastTag;
      if (tag.compareTo("frameset") == 0) {
        String t_id = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("APPLYING FRAMESET: " + t_id);
        // A frameset command (type 3) carries no delay; it points at a whole frame array taken
        // from the enemy or general array bank by its id.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(3, 0);
        if (t_useEnemyBanks != 0) {
          t_c.m_animArray = bb_globals.g_enemyAnimArrayBank.p_Find7(t_id);
        } else {
          t_c.m_animArray = bb_globals.g_animArrayBank.p_Find7(t_id);
        }
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("frame") == 0) {
        // A frame tag's first parameter is either an image or animation reference (key "i") or a
        // numeric frame index (key "idx"); the key that p_ChopFirstTagParam leaves in m_lastKey
        // picks the branch.
        String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        if (t_xmlFile.m_lastKey.compareTo("i") == 0) {
          bb_CommonFunctions.g_ccDebugLog("COMMAND FRAME IMAGE: " + t_param);
          // The second parameter of a frame tag is always read as the delay, so it must be present
          // and numeric.
          int t_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
          // An "i" value starting with "spriteimage" is a single image: the prefix up to the first
          // '.' is cut and the rest is looked up in the enemy image bank, the optional bank or the
          // general bank, in that order of choice.
          if (bb_constants.g_Left(t_param, 11).compareTo("spriteimage") == 0) {
            t_c = new c_TAnimCommand().m_TAnimCommand_new(1, t_delay);
            int t_pos = t_param.indexOf(".", 0);
            t_param = bb_std_lang.slice(t_param, t_pos + 1);
            if (t_useEnemyImages != 0) {
              t_c.m_frameImage = bb_globals.g_enemyImageBank.p_Find16(t_param, 1);
            } else if (t_optionalImageBank != null) {
              t_c.m_frameImage = t_optionalImageBank.p_Find16(t_param, 1);
            } else {
              t_c.m_frameImage = bb_globals.g_imageBank.p_Find16(t_param, 1);
            }
            t_a.p_AddCommand(t_c);
          } else if (bb_constants.g_Right(t_param, 4).compareTo("anim") == 0 || bb_constants.g_Right(t_param, 9).compareTo("animation") == 0) {
            t_c = new c_TAnimCommand().m_TAnimCommand_new(10, t_delay);
            if (t_useEnemyBanks != 0) {
              t_c.m_animSequence = bb_globals.g_enemyAnimSequenceBank.p_Find16(t_param, 1);
            } else if (t_optionalAnimBank != null) {
              t_c.m_animSequence = t_optionalAnimBank.p_Find16(t_param, 1);
            } else {
              t_c.m_animSequence = bb_globals.g_animSequenceBank.p_Find16(t_param, 1);
            }
            t_a.p_AddCommand(t_c);
          } else if (bb_Game.g_DEBUG != 0) {
            bb_std_lang.error("Command FRAME param '" + t_param + "' is invalid");
          }
        } else if (t_xmlFile.m_lastKey.compareTo("idx") == 0) {
          bb_CommonFunctions.g_ccDebugLog("COMMAND FRAME INDEX: " + t_param);
          int indexDelay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
          // An index frame (type 2) stores the number as given and leaves the frame image unset.
          t_c = new c_TAnimCommand().m_TAnimCommand_new(2, indexDelay);
          t_c.m_frameIndex = LangUtil.parseInt(t_param.trim());
          t_a.p_AddCommand(t_c);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Command FRAME key '" + t_xmlFile.m_lastKey + "' is invalid");
        }
      } else if (tag.compareTo("label") == 0) {
        String t_param2 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND LABEL :" + t_param2);
        // A label (type 4) only records its name; goto, repeat and random commands refer to labels
        // by this string.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(4, 0);
        t_c.m_labelName = t_param2;
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("goto") == 0) {
        String t_param3 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND GOTO: " + t_xmlFile.m_lastKey + " " + t_param3);
        // A goto (type 7) jumps by position when its key is "seq" or by label name when it is
        // "id"; with any other key the command is still added but has neither target set.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(7, 0);
        if (t_xmlFile.m_lastKey.compareTo("seq") == 0) {
          t_c.m_gotoIndex = LangUtil.parseInt(t_param3.trim());
        } else if (t_xmlFile.m_lastKey.compareTo("id") == 0) {
          t_c.m_gotoLabel = t_param3;
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Command GOTO key '" + t_xmlFile.m_lastKey + "' is invalid");
        }
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("notify") == 0) {
        String t_param4 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        // A notify tag must be "layer=..." followed by "idx=..."; the layer name and parsed index
        // are stored only when both keys appear in that order.
        if (t_xmlFile.m_lastKey.compareTo("layer") == 0) {
          bb_CommonFunctions.g_ccDebugLog("COMMAND NOTIFY: " + t_xmlFile.m_lastKey + " " + t_param4);
          t_c = new c_TAnimCommand().m_TAnimCommand_new(16, 0);
          String t_index = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          if (t_xmlFile.m_lastKey.compareTo("idx") == 0) {
            t_c.m_notifyLayer = t_param4;
            t_c.m_notifyIndex = LangUtil.parseInt(t_index.trim());
          } else if (bb_Game.g_DEBUG != 0) {
            bb_std_lang.error("Command NOTIFY key '" + t_xmlFile.m_lastKey + "' is invalid");
          }
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Command NOTIFY key '" + t_xmlFile.m_lastKey + "' is invalid");
        }
        // This add runs whatever the key checks decided, so with a wrong first key t_c is still
        // the previous command and gets added a second time.
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("delay") == 0) {
        bb_CommonFunctions.g_ccDebugLog("COMMAND DELAY");
        // A delay (type 5) reads a minimum then a maximum from the next two parameters, as in
        // "min=10 max=20".
        t_c = new c_TAnimCommand().m_TAnimCommand_new(5, 0);
        String t_param5 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        t_c.m_delayMin = LangUtil.parseInt(t_param5.trim());
        // A zero minimum is an error only in debug builds; release keeps the 0.
        if (t_c.m_delayMin == 0 && bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Command DELAY has a min value of 0");
        }
        t_c.m_delayMax = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("flag") == 0) {
        String t_param6 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        // Only the "mirrored" key makes a mirror command (type 11), with its value turned into an
        // int flag by g_ccBooleanStringToInt; other keys add nothing.
        if (t_xmlFile.m_lastKey.compareTo("mirrored") == 0) {
          bb_CommonFunctions.g_ccDebugLog("COMMAND MIRROR: " + t_param6);
          t_c = new c_TAnimCommand().m_TAnimCommand_new(11, 0);
          t_c.m_mirror = bb_CommonFunctions.g_ccBooleanStringToInt(t_param6);
          t_a.p_AddCommand(t_c);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Command FLAG key '" + t_xmlFile.m_lastKey + "' invalid");
        }
      } else if (tag.compareTo("random") == 0) {
        bb_CommonFunctions.g_ccDebugLog("COMMAND RANDOM");
        // A random command (type 6) collects targets from its child tags into label or index lists
        // until "/random", each entry repeated by its weight.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(6, 0);
        // The test runs before the next tag is read, so the "/random" tag itself is also read
        // inside the loop; it has no parameters, its key comes back empty and the branches below
        // skip it.
        while (t_xmlFile.m_lastTag.compareTo("/random") != 0) {
          t_xmlFile.p_GetNextTag(1, 1);
          String t_param7 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          String t_lastKey = t_xmlFile.m_lastKey;
          // The second parameter is read before its key is checked, so a child without an "n" key
          // consumes nothing useful and keeps weight 1.
          String t_nparam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          int t_weight = 1;
          if (t_xmlFile.m_lastKey.compareTo("n") == 0) {
            t_weight = LangUtil.parseInt(t_nparam.trim());
          }
          if (t_lastKey.compareTo("id") == 0) {
            // Weighting works by duplication: id="a" n="3" appends "a" three times, so with one
            // other single entry "a" holds 3 of 4 slots.
            for (int t_i = 1; t_i <= t_weight; t_i = t_i + 1) {
              // The array grows by one slot for every entry; appending one at a time keeps the
              // order in which the XML lists them.
              t_c.m_randomLabels = bb_std_lang.resize(t_c.m_randomLabels, bb_std_lang.length(t_c.m_randomLabels) + 1);
              t_c.m_randomLabels[bb_std_lang.length(t_c.m_randomLabels) - 1] = t_param7;
            }
          } else if (t_lastKey.compareTo("seq") == 0) {
            for (int t_i2 = 1; t_i2 <= t_weight; t_i2 = t_i2 + 1) {
              // Sequence-number targets go into a separate int array in the same repeated way, so
              // a command can hold both labels and indexes.
              t_c.m_randomIndexes = (int[])bb_std_lang.resize(t_c.m_randomIndexes, bb_std_lang.length(t_c.m_randomIndexes) + 1, int.class);
              t_c.m_randomIndexes[bb_std_lang.length(t_c.m_randomIndexes) - 1] = LangUtil.parseInt(t_param7.trim());
            }
          } else if (t_lastKey.compareTo("") != 0 && bb_Game.g_DEBUG != 0) {
            bb_std_lang.error("Command RANDOM key '" + t_lastKey + "' invalid");
          }
        }
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("loop") == 0) {
        String loopParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND LOOP: " + loopParam);
        // A loop command (type 8) stores its count as a parsed integer.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(8, 0);
        t_c.m_loopCount = LangUtil.parseInt(loopParam.trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("repeat") == 0) {
        String repeatParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND REPEAT: " + repeatParam);
        // A repeat (type 9) jumps by position when the key is "seq"; any other key, not only "id",
        // is taken as a label name.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(9, 0);
        if (t_xmlFile.m_lastKey.compareTo("seq") == 0) {
          t_c.m_gotoIndex = LangUtil.parseInt(repeatParam.trim());
        } else {
          t_c.m_gotoLabel = repeatParam;
        }
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("alpha") == 0) {
        String alphaParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND ALPHA: " + alphaParam);
        t_c = new c_TAnimCommand().m_TAnimCommand_new(14, 0);
        // Alpha is given on a 0 to 255 scale and stored as a fraction: 255 gives 1.0 and 51 gives
        // 0.2.
        t_c.m_alphaSet = LangUtil.parseInt(alphaParam.trim()) / 255.0f;
        // The second parameter of an alpha tag is its delay.
        t_c.m_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("animcolor") == 0) {
        bb_CommonFunctions.g_ccDebugLog("COMMAND ANIMCOLOR");
        String animColorParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        // This first command is replaced when the value starts with '+'; then a type 15 command
        // stores the change as a fraction, while a plain value keeps the type 14 command with an
        // absolute alpha.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(14, 0);
        if (bb_constants.g_Left(animColorParam, 1).compareTo("+") == 0) {
          animColorParam = bb_std_lang.slice(animColorParam, 1, animColorParam.length());
          t_c = new c_TAnimCommand().m_TAnimCommand_new(15, 0);
          // For "+51" the '+' is cut and m_alphaDelta becomes 51/255 = 0.2.
          t_c.m_alphaDelta = LangUtil.parseInt(animColorParam.trim()) / 255.0f;
        } else {
          t_c.m_alphaSet = LangUtil.parseInt(animColorParam.trim()) / 255.0f;
        }
        t_c.m_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("offset") == 0) {
        bb_CommonFunctions.g_ccDebugLog("COMMAND OFFSET");
        String offsetParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        int t_delta = 0;
        // The '+' is cut before parsing, so "+4" reads as 4; t_delta records that the prefix was
        // seen.
        if (bb_constants.g_Left(offsetParam, 1).compareTo("+") == 0) {
          t_delta = 1;
          offsetParam = bb_std_lang.slice(offsetParam, 1, offsetParam.length());
        }
        float t_offsetX = LangUtil.parseFloat(offsetParam.trim());
        offsetParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        if (bb_constants.g_Left(offsetParam, 1).compareTo("+") == 0) {
          t_delta = 1;
          offsetParam = bb_std_lang.slice(offsetParam, 1, offsetParam.length());
        }
        float t_offsetY = LangUtil.parseFloat(offsetParam.trim());
        if (t_delta != 0) {
          t_c = new c_TAnimCommand().m_TAnimCommand_new(19, 0);
        } else {
          t_c = new c_TAnimCommand().m_TAnimCommand_new(18, 0);
        }
        // Both offsets are doubled and y is negated: "+4","3" gives a type 19 command with
        // m_offsetX 8 and m_offsetY -6.
        t_c.m_offsetX = t_offsetX * 2.0f;
        t_c.m_offsetY = -t_offsetY * 2.0f;
        t_c.m_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("angle") == 0) {
        String angleParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND ANGLE: " + angleParam);
        // A '+' makes a relative rotation (type 13) and no prefix an absolute one (type 12);
        // either value passes through c_TFixedPointMath.m_YaklyDegreesToDegrees before it is
        // stored.
        if (bb_constants.g_Left(angleParam, 1).compareTo("+") == 0) {
          angleParam = bb_std_lang.slice(angleParam, 1, angleParam.length());
          t_c = new c_TAnimCommand().m_TAnimCommand_new(13, 0);
          t_c.m_angleDelta = c_TFixedPointMath.m_YaklyDegreesToDegrees(LangUtil.parseInt(angleParam.trim()));
        } else {
          t_c = new c_TAnimCommand().m_TAnimCommand_new(12, 0);
          t_c.m_angleSet = c_TFixedPointMath.m_YaklyDegreesToDegrees(LangUtil.parseInt(angleParam.trim()));
        }
        // The angle tag's second parameter is the delay, shared by both rotation types.
        t_c.m_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("scale") == 0) {
        bb_CommonFunctions.g_ccDebugLog("COMMAND SCALE");
        String scaleParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        String scaleKey = t_xmlFile.m_lastKey;
        int t_delta2 = 0;
        float t_scaleX = 0.0f;
        float t_scaleY = 0.0f;
        int scaleDelay = 0;
        // With key "scale" one value sets both axes, doubled, and the next parameter is the delay:
        // "scale=1.5 d=10" gives 3.0 on each axis.
        if (scaleKey.compareTo("scale") == 0) {
          t_scaleX = LangUtil.parseFloat(scaleParam.trim()) * 2.0f;
          t_scaleY = t_scaleX;
          scaleDelay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
        } else {
          // Read xscale/yscale pairs until the delay key ends the command
          while (true) {
            // In the pair form either axis can be given; an axis left out stays 0.0, and a '+' on
            // either marks the whole command as relative.
            if (scaleKey.compareTo("xscale") == 0) {
              if (bb_constants.g_Left(scaleParam, 1).compareTo("+") == 0) {
                t_delta2 = 1;
                scaleParam = bb_std_lang.slice(scaleParam, 1, scaleParam.length());
              }
              t_scaleX = LangUtil.parseFloat(scaleParam.trim()) * 2.0f;
            } else if (scaleKey.compareTo("yscale") == 0) {
              if (bb_constants.g_Left(scaleParam, 1).compareTo("+") == 0) {
                t_delta2 = 1;
                scaleParam = bb_std_lang.slice(scaleParam, 1, scaleParam.length());
              }
              t_scaleY = LangUtil.parseFloat(scaleParam.trim()) * 2.0f;
            } else if (scaleKey.compareTo("d") == 0) {
              scaleDelay = LangUtil.parseInt(scaleParam.trim());
              break;
            }
            scaleParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
            scaleKey = t_xmlFile.m_lastKey;
          }
        }
        // Relative scaling is type 21 and absolute type 20; the axis values set above are copied
        // onto whichever command is made.
        if (t_delta2 != 0) {
          t_c = new c_TAnimCommand().m_TAnimCommand_new(21, 0);
        } else {
          t_c = new c_TAnimCommand().m_TAnimCommand_new(20, 0);
        }
        t_c.m_scaleX = t_scaleX;
        t_c.m_scaleY = t_scaleY;
        t_c.m_delay = scaleDelay;
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("followplayer") == 0) {
        String followParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND FOLLOWPLAYER: " + followParam);
        // This command (type 100) stores its integer parameter and the shared follow-player
        // callback, which the command can call when it runs.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(100, 0);
        t_c.m_customInt = LangUtil.parseInt(followParam.trim());
        t_c.m_customFunction = bb_globals.g_FollowPlayerCallBack;
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("event") == 0) {
        String eventParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        bb_CommonFunctions.g_ccDebugLog("COMMAND EVENT: " + eventParam);
        // An event command (type 17) only stores its integer value.
        t_c = new c_TAnimCommand().m_TAnimCommand_new(17, 0);
        t_c.m_eventValue = LangUtil.parseInt(eventParam.trim());
        t_a.p_AddCommand(t_c);
      } else if (tag.compareTo("emit") == 0) {
      } else if (tag.compareTo("sub") == 0) {
      } else if (tag.compareTo("<return/>") == 0) {
      }
      // Advances past the tag just handled; unknown tags fall through every branch and are skipped
      // here.
      t_xmlFile.p_GetNextTag(1, 1);
    }
    // The choice of target bank follows the same priority as the lookups: enemy flag first, then
    // the optional bank, then the general bank.
    if (t_useEnemyBanks != 0) {
      bb_globals.g_enemyAnimSequenceBank.p_Add8(t_a);
    } else {
      if (t_optionalAnimBank != null) {
        t_optionalAnimBank.p_Add8(t_a);
      } else {
        bb_globals.g_animSequenceBank.p_Add8(t_a);
      }
    }
  }

  /**
   * Opens one animation XML file and hands each <array> and <animation> element under <resources>
   * to its parser, passing all bank choices through. Arrays and sequences are registered as they
   * are read, so within one file a definition must come before its users.
   */
  public static void g_LoadXMLAnimations(String t_fileName, int t_useEnemyBanks, int t_useEnemyImages, c_TAnimSequenceBank t_optionalAnimBank, c_TImageBank t_optionalImageBank) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD ANIMATION XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    // Skips everything before the resources root; the loop below then reads tags one by one until
    // the file's data is used up.
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      String tag = t_xmlFile.m_lastTag;
      // Other top-level tags are read and ignored; the sub-parsers consume their own children, so
      // the outer loop resumes at the next sibling.
      if (tag.compareTo("array") == 0) {
        bb_loading.g_CreateAnimArray(t_xmlFile, t_useEnemyBanks, t_useEnemyImages);
      } else if (tag.compareTo("animation") == 0) {
        bb_loading.g_CreateAnimSequence(t_xmlFile, t_useEnemyBanks, t_useEnemyImages, t_optionalAnimBank, t_optionalImageBank);
      }
    }
  }

  /**
   * Loads the two general animation files into the general banks; both must come after the hotspot
   * and glow passes so frames use final image handles.
   */
  public static void g_LoadAnimations() {
    bb_CommonFunctions.g_ccDebugLog("////////////////////////");
    bb_CommonFunctions.g_ccDebugLog("LOADING ANIMATIONS:");
    bb_loading.g_LoadXMLAnimations("xml/animation/animation.xml", 0, 0, null, null);
    bb_loading.g_LoadXMLAnimations("xml/animation/animation_backgrounds.xml", 0, 0, null, null);
  }

  /**
   * Builds one c_TParticleEmitterTemplate from the current <emitter> tag's parameters and any
   * nested slave or chain emitters, registers it and returns it. Parameters are applied in file
   * order, so an "inherit" copy overwrites values set before it and values after it win.
   * t_useEnemyBanks picks both the lookup banks and the bank the template lands in; t_backgrounds
   * lets the "layer" key apply to any emitter.
   */
  public static c_TParticleEmitterTemplate g_CreateEmitterTemplate(c_TFileString t_xmlFile, int t_useEnemyBanks, int t_backgrounds) {
    c_TParticleEmitterTemplate t_e = new c_TParticleEmitterTemplate().m_TParticleEmitterTemplate_new();
    // An emitter whose first parameter is not "name" is called "unspecified", so several of them
    // share one name in the bank.
    if (bb_constants.g_Left(t_xmlFile.m_lastTagParams, 4).compareTo("name") == 0) {
      t_e.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    } else {
      t_e.m_name = "unspecified";
    }
    bb_CommonFunctions.g_ccDebugLog("CREATING EMITTER: " + t_e.m_name);
    // Emitter scale defaults to 2 on both ends of the range, so an emitter without "emitterscale"
    // still gets the doubled size.
    t_e.m_emitterScale[0] = 2.0f;
    t_e.m_emitterScale[1] = 2.0f;
    // Each p_ChopFirstTagParam takes one parameter off m_lastTagParams, so the loop ends once all
    // have been read; keys are lowercased, so they match in any case.
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      String key = t_xmlFile.m_lastKey.toLowerCase();
      // For enemy emitters the parent is first sought in the general bank with a flag of 0 and, if
      // that gives null, in the enemy bank; general emitters look only in the general bank.
      if (key.compareTo("inherit") == 0) {
        c_TParticleEmitterTemplate t_template = null;
        if (t_useEnemyBanks != 0) {
          t_template = bb_globals.g_particleEmitterBank.p_Find16(t_param, 0);
          if (t_template == null) {
            t_template = bb_globals.g_enemyParticleEmitterBank.p_Find16(t_param, 1);
          }
        } else {
          t_template = bb_globals.g_particleEmitterBank.p_Find16(t_param, 1);
        }
        // p_Copy3 is called on the parent with the new template as argument, so the parent's
        // settings fill t_e and later keys can override them.
        t_template.p_Copy3(t_e);
      } else if (key.compareTo("duration") == 0) {
        // Range keys fill a two-element array through g_ccReadIntRange or g_ccReadFloatRange,
        // giving each property a low and a high value.
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_duration);
      } else if (key.compareTo("delayafter") == 0) {
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_delayAfter);
      } else if (key.compareTo("particlespertick") == 0) {
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_particlesPerTick);
      } else if (key.compareTo("infinite") == 0) {
        t_e.m_infinite = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      } else if (key.compareTo("appearance") == 0) {
        // A "spriteimage." appearance becomes a single main image from g_imageBank, even for enemy
        // emitters; any other value names an animation sequence.
        if (bb_constants.g_Left(t_param, 11).compareTo("spriteimage") == 0) {
          int t_pos = t_param.indexOf(".", 0);
          t_param = bb_std_lang.slice(t_param, t_pos + 1);
          c_TGameImage t_image = bb_globals.g_imageBank.p_Find16(t_param, 1);
          t_e.m_mainImage = t_image;
        } else if (t_useEnemyBanks != 0) {
          t_e.m_animSequence = bb_globals.g_enemyAnimSequenceBank.p_Find16(t_param, 0);
          if (t_e.m_animSequence == null) {
            t_e.m_animSequence = bb_globals.g_animSequenceBank.p_Find16(t_param, 1);
          }
        } else {
          t_e.m_animSequence = bb_globals.g_animSequenceBank.p_Find16(t_param, 1);
        }
      } else if (key.compareTo("velocity") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_velocity);
      } else if (key.compareTo("acceleration") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_acceleration);
      } else if (key.compareTo("radius") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_radius);
      } else if (key.compareTo("startscale") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_startScale);
      } else if (key.compareTo("scale") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_midScale);
      } else if (key.compareTo("endscale") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_endScale);
      } else if (key.compareTo("gravityx") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_gravityX);
      } else if (key.compareTo("gravityy") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_gravityY);
        // Gravity y is negated on both ends of its range so the XML's upward axis matches the
        // screen's downward one: 0.5 becomes -0.5.
        t_e.m_gravityY[0] = -t_e.m_gravityY[0];
        t_e.m_gravityY[1] = -t_e.m_gravityY[1];
      } else if (key.compareTo("particleduration") == 0) {
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_particleDuration);
      } else if (key.compareTo("fadeduration") == 0) {
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_fadeDuration);
      } else if (key.compareTo("angle") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_launchAngle);
        // Launch angles are mirrored as 360 minus the value: a range of 80 to 100 becomes 280 to
        // 260.
        t_e.m_launchAngle[0] = 360.0f - t_e.m_launchAngle[0];
        t_e.m_launchAngle[1] = 360.0f - t_e.m_launchAngle[1];
      } else if (key.compareTo("emitterscale") == 0) {
        // An explicit emitter scale replaces the 2.0 default and is then doubled, so "1" gives 2
        // and "1.5" gives 3.
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_emitterScale);
        bb_CommonFunctions.g_ccScaleFloatArray(t_e.m_emitterScale, 2.0f);
      } else if (key.compareTo("next") == 0) {
        // A named chain target must already be registered; an inline <chain> child, read further
        // down, replaces whatever this set.
        if (t_useEnemyBanks != 0) {
          t_e.m_chainTemplate = bb_globals.g_enemyParticleEmitterBank.p_Find16(t_param, 1);
        } else {
          t_e.m_chainTemplate = bb_globals.g_particleEmitterBank.p_Find16(t_param, 1);
        }
      } else if (key.compareTo("interpolation") == 0) {
        t_e.m_interpolation = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("rotate") == 0) {
        t_e.m_rotationAngleMatchesLaunch = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      } else if (key.compareTo("relativerotate") == 0) {
        t_e.m_launchAngleRelative = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      } else if (key.compareTo("delay") == 0) {
        bb_CommonFunctions.g_ccReadIntRange(t_param, t_e.m_delay);
      } else if (key.compareTo("maxparticles") == 0) {
        t_e.m_maxParticles = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("x") == 0) {
        t_e.m_x = LangUtil.parseInt(t_param.trim()) * 2.0f;
      } else if (key.compareTo("y") == 0) {
        t_e.m_y = LangUtil.parseInt(t_param.trim()) * 2.0f;
      } else if (key.compareTo("starthue") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_startHue);
      } else if (key.compareTo("endhue") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_endHue);
      } else if (key.compareTo("startsaturation") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_startSaturation);
      } else if (key.compareTo("endsaturation") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_endSaturation);
      } else if (key.compareTo("startbrightness") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_startBrightness);
      } else if (key.compareTo("endbrightness") == 0) {
        bb_CommonFunctions.g_ccReadFloatRange(t_param, t_e.m_endBrightness);
      } else if (key.compareTo("layer") == 0) {
        // The plain "layer" key is honoured only inside background files or for emitters whose
        // name starts with "bg"; otherwise the value is dropped.
        if (t_backgrounds != 0 || bb_constants.g_Left(t_e.m_name, 2).compareTo("bg") == 0) {
          t_e.m_layer = LangUtil.parseInt(t_param.trim());
        }
      } else if (key.compareTo("jakelayer") == 0) {
        t_e.m_layer = LangUtil.parseInt(t_param.trim());
      }
    }
    // Nested children are parsed only when the emitter tag has content; a tag without content ends
    // the template here.
    if (t_xmlFile.m_lastTagContent.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      while (t_xmlFile.m_lastTag.compareTo("/emitter") != 0) {
        String tag = t_xmlFile.m_lastTag;
        // A slave or chain wrapper may hold one inline <emitter>, parsed recursively with
        // background handling off; the loop then skips to the wrapper's closing tag.
        if (tag.compareTo("slave") == 0) {
          t_xmlFile.p_GetNextTag(1, 1);
          if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
            // The nested template is also registered in a bank by the recursive call, besides
            // being linked here.
            t_e.m_particleSlave = bb_loading.g_CreateEmitterTemplate(t_xmlFile, t_useEnemyBanks, 0);
          }
          // Skips any remaining tags up to the wrapper's close so the outer loop's next advance
          // lands on the following sibling.
          while (t_xmlFile.m_lastTag.compareTo("/slave") != 0) {
            t_xmlFile.p_GetNextTag(1, 1);
          }
        } else if (tag.compareTo("chain") == 0) {
          t_xmlFile.p_GetNextTag(1, 1);
          if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
            t_e.m_chainTemplate = bb_loading.g_CreateEmitterTemplate(t_xmlFile, t_useEnemyBanks, 0);
          }
          while (t_xmlFile.m_lastTag.compareTo("/chain") != 0) {
            t_xmlFile.p_GetNextTag(1, 1);
          }
        }
        t_xmlFile.p_GetNextTag(1, 1);
      }
    }
    // The template is registered after its children, so a slave or chain emitter enters the bank
    // before its parent.
    if (t_useEnemyBanks != 0) {
      bb_globals.g_enemyParticleEmitterBank.p_Add3(t_e);
    } else {
      bb_globals.g_particleEmitterBank.p_Add3(t_e);
    }
    return t_e;
  }

  /**
   * Reads an emitter XML file and builds a template for each top-level <emitter>; the returned
   * templates are not kept here because each one is already in a bank.
   */
  public static void g_LoadXMLEmitters(String t_fileName, int t_useEnemyBanks) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD EMITTERS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
        bb_loading.g_CreateEmitterTemplate(t_xmlFile, t_useEnemyBanks, 0);
      }
    }
  }

  /**
   * Loads the general emitter files and then binds three static emitter fields by name; the
   * lookups must run after both files, since they search only the general bank.
   */
  public static void g_LoadEmitters() {
    bb_CommonFunctions.g_ccDebugLog("////////////////////////");
    bb_CommonFunctions.g_ccDebugLog("LOADING EMITTERS:");
    bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.xml", 0);
    bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/enemybullets.xml", 0);
    c_TPlayer.m_ricochetEmitter = bb_globals.g_particleEmitterBank.p_Find16("invaders.ricochet.emitter", 1);
    c_TPlayer.m_laserRicochetEmitter = bb_globals.g_particleEmitterBank.p_Find16("invaders.ricochet.laser.emitter", 1);
    c_TAlienLaserEffect.m_groundEmitter = bb_globals.g_particleEmitterBank.p_Find16("laser.ground.emitter", 1);
  }

  /**
   * Reads a <layers> element into sprites on t_g: an optional first parameter "scale" sets the
   * object's scale, and each <sprite> child becomes a c_TSprite built from its parameters. Sprites
   * are added in file order and sorted by z at the end. t_useEnemyBanks selects the enemy or
   * general banks for images and animations.
   */
  public static void g_CreateLayers(c_TFileString t_xmlFile, c_TGameObject t_g, int t_useEnemyBanks) {
    String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    float t_scale = 1.0f;
    // If the first parameter has another key its value is lost, and the scale stays at the base of
    // 1.
    if (t_xmlFile.m_lastKey.compareTo("scale") == 0) {
      t_scale = LangUtil.parseFloat(t_param.trim());
    }
    // The scale is doubled whether given or not: a missing value gives 2, "0.75" gives 1.5;
    // sprites receive the same value.
    t_scale *= 2.0f;
    t_g.p_SetScale(t_scale);
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/layers") != 0) {
      if (t_xmlFile.m_lastTag.compareTo("sprite") == 0) {
        c_TSprite t_s = new c_TSprite().m_TSprite_new(0.0f, 0.0f);
        t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        // Reads parameters until an empty key shows the tag's list is used up; unknown keys are
        // read and ignored.
        while (t_xmlFile.m_lastKey.compareTo("") != 0) {
          String key = t_xmlFile.m_lastKey;
          if (key.compareTo("id") == 0) {
            t_s.m_name = t_param;
          } else if (key.compareTo("layer") == 0) {
            t_s.m_layer = LangUtil.parseInt(t_param.trim());
          } else if (key.compareTo("sublayer") == 0) {
            t_s.m_z = LangUtil.parseInt(t_param.trim());
            // A sublayer of -99 both sets z and hides the sprite.
            if (t_s.m_z == -99) {
              t_s.m_visible = 0;
            }
          } else if (key.compareTo("image") == 0) {
            // The image value's prefix up to the first '.' is removed: "spriteimage.ship.body"
            // becomes "ship.body".
            int t_pos = t_param.indexOf(".", 0);
            t_param = bb_std_lang.slice(t_param, t_pos + 1);
            c_TGameImage t_image = null;
            if (t_useEnemyBanks != 0) {
              t_image = bb_globals.g_enemyImageBank.p_Find16(t_param, 1);
            } else {
              t_image = bb_globals.g_imageBank.p_Find16(t_param, 1);
            }
            // The sprite takes the image's centre-handle and glow flags as they stand now, so
            // hotspot and glowing files must have run before this.
            t_s.p_SetMainImage(t_image, t_image.m_midHandled, 0);
            t_s.m_additiveBlend = t_image.m_additiveBlend;
            // An "image" key after "id" replaces the sprite's name with the image name, so the
            // later key wins.
            t_s.m_name = t_param;
          } else if (key.compareTo("animation") == 0) {
            if (t_useEnemyBanks != 0) {
              t_s.m_animSequence = bb_globals.g_enemyAnimSequenceBank.p_Find16(t_param, 1);
            } else {
              t_s.m_animSequence = bb_globals.g_animSequenceBank.p_Find16(t_param, 1);
            }
          } else if (key.compareTo("offset") == 0) {
            // Offset is "x,y" in integers; y is negated, so "4,10" gives offsets 4 and -10. Unlike
            // most values here they are not doubled.
            t_s.m_offsetX = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
            t_s.m_offsetY = -LangUtil.parseInt(bb_CommonFunctions.g_ccLastStringFromSub(t_param, ",").trim());
          }
          t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
        }
        // Scale is applied after all parameters so every sprite shares the object's doubled scale.
        t_s.p_SetScale(t_scale);
        t_g.p_AddSprite(t_s);
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    // Sorting by z after all sprites are in fixes draw order regardless of the order in the XML.
    t_g.p_SortZ();
  }

  /**
   * Parses an <instance> or <turret> element into a c_TEnemyObject template: tag parameters set
   * the object and its behaviour, and child tags add appearance, shoot and laser brains, a slave
   * template and turret templates. A "class" key creates the behaviour; keys after it are offered
   * to that behaviour first, and only keys it does not claim go to the general keys. Turrets and
   * slaves are parsed recursively and registered too. The object goes to the enemy or general
   * object bank and its behaviour to g_behaviourBank.
   */
  public static c_TEnemyObject g_CreateGameObject(c_TFileString t_xmlFile, int t_useEnemyBanks) {
    c_TEnemyObject t_g = new c_TEnemyObject().m_TEnemyObject_new();
    // m_template marks the object as a template.
    t_g.m_template = 1;
    c_TBehaviour t_b = null;
    t_g.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    // Only debug builds complain when "name" is not first; release keeps whatever value came first
    // as the name.
    if (t_xmlFile.m_lastKey.compareTo("name") != 0) {
      if (bb_Game.g_DEBUG != 0) {
        bb_std_lang.error("Game Object doesn't have name as first param");
      }
    }
    bb_CommonFunctions.g_ccDebugLog("CREATING GAME OBJECT: " + t_g.m_name);
    t_g.m_discardImages = 0;
    // Each pass takes one parameter; t_processed records whether the current behaviour claimed it,
    // so behaviour keys such as "speed" are never also read as general keys.
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      int t_processed = 0;
      // Before a "class" key there is no behaviour, so every key goes to the general handling
      // below.
      if (t_b != null) {
        String behaviourName = t_b.m_name;
        if (behaviourName.compareTo("invaders.behaviours.LeftRight") == 0) {
          String leftRightKey = t_xmlFile.m_lastKey;
          if (leftRightKey.compareTo("speed") == 0) {
            // The behaviour is cast to its concrete type for each key; the name test above, set
            // when the class was created, ensures the cast matches.
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (leftRightKey.compareTo("descent") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_descent = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (leftRightKey.compareTo("bounce") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_bounce = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          } else if (leftRightKey.compareTo("link") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_link = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          } else if (leftRightKey.compareTo("flip") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_flip = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          } else if (leftRightKey.compareTo("yfreq") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_yFreq = LangUtil.parseFloat(t_param.trim());
            t_processed = 1;
          } else if (leftRightKey.compareTo("yamp") == 0) {
            bb_std_lang.as(c_TBehaviourLeftRight.class, t_b).m_yAmp = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Static") == 0) {
          String staticKey = t_xmlFile.m_lastKey;
          if (staticKey.compareTo("teleport") == 0) {
            int staticIndex = 0;
            while (t_param.compareTo("") != 0) {
              // A comma list fills the array from index 0: "30,60" stores 30 and 60. The array
              // size set by the behaviour class bounds how many values fit.
              bb_std_lang.as(c_TBehaviourStatic.class, t_b).m_teleport[staticIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
              t_param = bb_CommonFunctions.g_ccChopStringToSub(t_param, ",");
              staticIndex = staticIndex + 1;
            }
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Bounce") == 0) {
          String bounceKey = t_xmlFile.m_lastKey;
          if (bounceKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourBounce.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (bounceKey.compareTo("initialdirection") == 0) {
            bb_std_lang.as(c_TBehaviourBounce.class, t_b).m_initialDirection = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (bounceKey.compareTo("rotation") == 0) {
            bb_std_lang.as(c_TBehaviourBounce.class, t_b).m_rotation = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (bounceKey.compareTo("flip") == 0) {
            bb_std_lang.as(c_TBehaviourBounce.class, t_b).m_flip = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Rotating") == 0) {
          String rotatingKey = t_xmlFile.m_lastKey;
          if (rotatingKey.compareTo("rotation") == 0) {
            bb_std_lang.as(c_TBehaviourRotating.class, t_b).m_rotation = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (rotatingKey.compareTo("distance") == 0) {
            bb_std_lang.as(c_TBehaviourRotating.class, t_b).m_distance = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.SquareRotating") == 0) {
          String squareRotatingKey = t_xmlFile.m_lastKey;
          if (squareRotatingKey.compareTo("rotation") == 0) {
            bb_std_lang.as(c_TBehaviourSquareRotating.class, t_b).m_rotation = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (squareRotatingKey.compareTo("distance") == 0) {
            bb_std_lang.as(c_TBehaviourSquareRotating.class, t_b).m_distance = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Random") == 0) {
          String randomKey = t_xmlFile.m_lastKey;
          if (randomKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (randomKey.compareTo("wait") == 0) {
            int randomIndex = 0;
            while (t_param.compareTo("") != 0) {
              bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_wait[randomIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
              t_param = bb_CommonFunctions.g_ccChopStringToSub(t_param, ",");
              randomIndex = randomIndex + 1;
            }
            // A single wait value is copied into the second slot, so "45" gives a range of 45 to
            // 45, while "30,60" keeps both values.
            if (randomIndex == 1) {
              bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_wait[1] = bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_wait[0];
            }
            t_processed = 1;
          } else if (randomKey.compareTo("floor") == 0) {
            bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_floor = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (randomKey.compareTo("prefertop") == 0) {
            bb_std_lang.as(c_TBehaviourRandom.class, t_b).m_preferTop = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Lurch") == 0) {
          String lurchKey = t_xmlFile.m_lastKey;
          if (lurchKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (lurchKey.compareTo("move") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_move = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (lurchKey.compareTo("wait") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_wait = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (lurchKey.compareTo("diagonal") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_diagonal = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          } else if (lurchKey.compareTo("homing") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_homing = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          } else if (lurchKey.compareTo("floor") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_floor = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (lurchKey.compareTo("prefertop") == 0) {
            bb_std_lang.as(c_TBehaviourLurch.class, t_b).m_preferTop = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.DiveBomb") == 0) {
          String diveBombKey = t_xmlFile.m_lastKey;
          if (diveBombKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (diveBombKey.compareTo("acceleration") == 0) {
            bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_acceleration = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (diveBombKey.compareTo("distance") == 0) {
            bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_distance = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (diveBombKey.compareTo("rotation") == 0) {
            bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_rotation = LangUtil.parseFloat(t_param.trim());
            t_processed = 1;
          } else if (diveBombKey.compareTo("wait") == 0) {
            int diveBombIndex = 0;
            while (t_param.compareTo("") != 0) {
              bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_wait[diveBombIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
              t_param = bb_CommonFunctions.g_ccChopStringToSub(t_param, ",");
              diveBombIndex = diveBombIndex + 1;
            }
            if (diveBombIndex == 1) {
              bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_wait[1] = bb_std_lang.as(c_TBehaviourDiveBomb.class, t_b).m_wait[0];
            }
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Galaxian") == 0) {
          String galaxianKey = t_xmlFile.m_lastKey;
          if (galaxianKey.compareTo("formationtime") == 0) {
            int formationIndex = 0;
            while (t_param.compareTo("") != 0) {
              bb_std_lang.as(c_TBehaviourGalaxian.class, t_b).m_formationTime[formationIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
              t_param = bb_CommonFunctions.g_ccChopStringToSub(t_param, ",");
              formationIndex = formationIndex + 1;
            }
            t_processed = 1;
          } else if (galaxianKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourGalaxian.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (galaxianKey.compareTo("dodgetime") == 0) {
            int dodgeIndex = 0;
            while (t_param.compareTo("") != 0) {
              bb_std_lang.as(c_TBehaviourGalaxian.class, t_b).m_dodgeTime[dodgeIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param, ",").trim());
              t_param = bb_CommonFunctions.g_ccChopStringToSub(t_param, ",");
              dodgeIndex = dodgeIndex + 1;
            }
            t_processed = 1;
          } else if (galaxianKey.compareTo("dodge") == 0) {
            bb_std_lang.as(c_TBehaviourGalaxian.class, t_b).m_dodge = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          }
        } else if (behaviourName.compareTo("invaders.behaviours.Centipede") == 0) {
          String centipedeKey = t_xmlFile.m_lastKey;
          if (centipedeKey.compareTo("speed") == 0) {
            bb_std_lang.as(c_TBehaviourCentipede.class, t_b).m_speed = LangUtil.parseFloat(t_param.trim()) * 2.0f;
            t_processed = 1;
          } else if (centipedeKey.compareTo("podappearance") == 0) {
            bb_std_lang.as(c_TBehaviourCentipede.class, t_b).m_podAppearance = t_param;
            t_processed = 1;
          } else if (centipedeKey.compareTo("podtime") == 0) {
            bb_std_lang.as(c_TBehaviourCentipede.class, t_b).m_podTime = LangUtil.parseInt(t_param.trim());
            t_processed = 1;
          } else if (centipedeKey.compareTo("podbomb") == 0) {
            bb_std_lang.as(c_TBehaviourCentipede.class, t_b).m_podBomb = t_param;
            t_processed = 1;
          } else if (centipedeKey.compareTo("podemitter") == 0) {
            bb_std_lang.as(c_TBehaviourCentipede.class, t_b).m_podEmitter = t_param;
            t_processed = 1;
          }
        }
      }
      // General keys are handled here: the behaviour class, shared behaviour fields, and object
      // fields.
      if (t_processed == 0) {
        String key = t_xmlFile.m_lastKey;
        // The class string both picks the concrete behaviour and becomes its name, which the
        // dispatch above compares against.
        if (key.compareTo("class") == 0) {
          String behaviourClass = t_param;
          if (behaviourClass.compareTo("invaders.behaviours.LeftRight") == 0) {
            t_b = new c_TBehaviourLeftRight().m_TBehaviourLeftRight_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Static") == 0) {
            t_b = new c_TBehaviourStatic().m_TBehaviourStatic_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Bounce") == 0) {
            t_b = new c_TBehaviourBounce().m_TBehaviourBounce_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Rotating") == 0) {
            t_b = new c_TBehaviourRotating().m_TBehaviourRotating_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Random") == 0) {
            t_b = new c_TBehaviourRandom().m_TBehaviourRandom_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Centipede") == 0) {
            t_b = new c_TBehaviourCentipede().m_TBehaviourCentipede_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.DiveBomb") == 0) {
            t_b = new c_TBehaviourDiveBomb().m_TBehaviourDiveBomb_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Galaxian") == 0) {
            t_b = new c_TBehaviourGalaxian().m_TBehaviourGalaxian_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.Lurch") == 0) {
            t_b = new c_TBehaviourLurch().m_TBehaviourLurch_new();
          } else if (behaviourClass.compareTo("invaders.behaviours.SquareRotating") == 0) {
            t_b = new c_TBehaviourSquareRotating().m_TBehaviourSquareRotating_new();
          }
          // An unknown class leaves t_b null and raises an error in debug builds.
          if (t_b == null && bb_Game.g_DEBUG != 0) {
            bb_std_lang.error("Game Object '" + t_g.m_name + "' has an invalid behaviour: " + t_param);
          }
          t_b.m_name = t_param;
          // The object keeps the behaviour as its template; the same behaviour is added to
          // g_behaviourBank at the end.
          t_g.m_behaviourTemplate = t_b;
        } else if (key.compareTo("radius") == 0) {
          // Radius is doubled; if no gap has been set yet the gap copies it, so radius 10 with no
          // earlier gap gives radius 20 and gap 20, and a later "gap" key can still override.
          t_b.m_radius = LangUtil.parseFloat(t_param.trim()) * 2.0f;
          if (t_b.m_gap == 0.0f) {
            t_b.m_gap = t_b.m_radius;
          }
        } else if (key.compareTo("gap") == 0) {
          t_b.m_gap = LangUtil.parseFloat(t_param.trim()) * 2.0f;
        } else if (key.compareTo("hitpoints") == 0) {
          // Hit points go to the behaviour once one exists, and to the object itself when the key
          // comes before "class".
          if (t_b != null) {
            t_b.m_hitPoints = LangUtil.parseInt(t_param.trim());
          } else {
            t_g.m_hitPoints = LangUtil.parseInt(t_param.trim());
          }
        } else if (key.compareTo("explosion") == 0) {
          // Explosions are looked up in the enemy emitter bank and ricochets in the general one,
          // so each must already be loaded there.
          t_b.m_explosion = bb_globals.g_enemyParticleEmitterBank.p_Find16(t_param, 1);
        } else if (key.compareTo("ricochet") == 0) {
          t_b.m_ricochet = bb_globals.g_particleEmitterBank.p_Find16(t_param, 1);
        } else if (key.compareTo("isslave") == 0) {
          t_b.m_isSlave = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
        } else if (key.compareTo("numslaves") == 0) {
          t_b.m_numSlaves = LangUtil.parseInt(t_param.trim());
        } else if (key.compareTo("points") == 0) {
          t_b.m_points = LangUtil.parseInt(t_param.trim());
        } else if (key.compareTo("boss") == 0) {
          t_b.m_boss = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
        } else if (key.compareTo("sound") == 0) {
          // The sound value is cut at its first '.', so "bang.wav" becomes "bang", the name the
          // sound bank is keyed by.
          int t_pos = t_param.indexOf(".", 0);
          t_param = bb_constants.g_Left(t_param, t_pos);
          t_b.m_sound = t_param;
        } else if (key.compareTo("powerdisplayy") == 0) {
          // The display y is doubled and negated before truncation to int: 12 gives -24.
          t_b.m_powerDisplayY = (int)(-LangUtil.parseInt(t_param.trim()) * 2.0f);
        } else if (key.compareTo("layer") == 0) {
          t_g.m_layer = LangUtil.parseInt(t_param.trim());
        } else if (key.compareTo("x") == 0) {
          t_g.m_creationX = LangUtil.parseFloat(t_param.trim()) * 2.0f;
        } else if (key.compareTo("y") == 0) {
          // Creation y is doubled and negated: 30 gives -60, while x 30 gives 60.
          t_g.m_creationY = 0.0f - LangUtil.parseFloat(t_param.trim()) * 2.0f;
        } else if (key.compareTo("bullet") == 0) {
          // Turret bullets come from g_enemyBulletBank, so the world's enemy bullets must load
          // before its game objects.
          t_g.m_turretBulletTemplate = bb_std_lang.as(c_TEnemyBullet.class, bb_globals.g_enemyBulletBank.p_Find7(t_param));
        } else if (key.compareTo("") == 0) {
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Game Object '" + t_g.m_name + "' key '" + t_xmlFile.m_lastKey + "' not known!");
        }
      }
    }
    // After the parameters, child tags are read up to the object's closing tag; "/turret" also
    // ends the loop because turret templates are parsed by this same method.
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/instance") != 0 && t_xmlFile.m_lastTag.compareTo("/turret") != 0) {
      String tag = t_xmlFile.m_lastTag;
      if (tag.compareTo("appearance") == 0) {
        bb_CommonFunctions.g_ccDebugLog("READING APPEARANCE");
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("layers") == 0) {
          // The appearance must be a <layers> element directly inside <appearance>; g_CreateLayers
          // reads it into this object's sprites.
          bb_loading.g_CreateLayers(t_xmlFile, t_g, t_useEnemyBanks);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Game Object '" + t_g.m_name + "' appearance tag doesn't have layers as next tag.");
        }
      } else if (tag.compareTo("shootBrain") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("shoot") == 0) {
          bb_CommonFunctions.g_ccDebugLog("CREATING SHOOTBRAIN");
          // The shoot tag's first parameter is a comma list of range values and its second the
          // name of a bullet from g_enemyBulletBank.
          c_TShootBrain t_s = new c_TShootBrain().m_TShootBrain_new();
          String t_param2 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          int shootRangeIndex = 0;
          while (t_param2.compareTo("") != 0) {
            t_s.m_range[shootRangeIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param2, ",").trim());
            t_param2 = bb_CommonFunctions.g_ccChopStringToSub(t_param2, ",");
            shootRangeIndex = shootRangeIndex + 1;
          }
          t_s.m_enemyBulletTemplate = bb_std_lang.as(c_TEnemyBullet.class, bb_globals.g_enemyBulletBank.p_Find7(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG)));
          // A brain is attached only when a behaviour exists; without one it is parsed and
          // dropped.
          if (t_b != null) {
            t_b.m_shootBrain = t_s;
          }
        }
        // Skips to the brain's closing tag so any extra tags inside are ignored.
        while (t_xmlFile.m_lastTag.compareTo("/shootBrain") != 0) {
          t_xmlFile.p_GetNextTag(1, 1);
        }
      } else if (tag.compareTo("laserBrain") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("laser") == 0) {
          bb_CommonFunctions.g_ccDebugLog("CREATING LASERBRAIN");
          c_TLaserBrain t_l = new c_TLaserBrain().m_TLaserBrain_new();
          String t_param3 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          int laserRangeIndex = 0;
          while (t_param3.compareTo("") != 0) {
            t_l.m_range[laserRangeIndex] = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param3, ",").trim());
            t_param3 = bb_CommonFunctions.g_ccChopStringToSub(t_param3, ",");
            laserRangeIndex = laserRangeIndex + 1;
          }
          // The colour is given as "r,g,b,a" on a 0 to 255 scale; only alpha becomes a fraction,
          // so "255,0,0,128" gives red with alpha about 0.5.
          t_param3 = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          int t_red = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param3, ",").trim());
          t_param3 = bb_CommonFunctions.g_ccChopStringToSub(t_param3, ",");
          int t_green = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param3, ",").trim());
          t_param3 = bb_CommonFunctions.g_ccChopStringToSub(t_param3, ",");
          int t_blue = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param3, ",").trim());
          t_param3 = bb_CommonFunctions.g_ccChopStringToSub(t_param3, ",");
          int t_alpha = LangUtil.parseInt(bb_CommonFunctions.g_ccFirstStringToSub(t_param3, ",").trim());
          bb_CommonFunctions.g_ccChopStringToSub(t_param3, ",");
          t_l.m_color = new c_TColor().m_TColor_new(t_red, t_green, t_blue, (float)(t_alpha) / 255.0f);
          // Duration, delay and width follow in that order; only the width is doubled.
          t_l.m_duration = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
          t_l.m_delay = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim());
          t_l.m_width = LangUtil.parseFloat(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim()) * 2.0f;
          if (t_b != null) {
            t_b.m_laserBrain = t_l;
          }
        }
        while (t_xmlFile.m_lastTag.compareTo("/laserBrain") != 0) {
          t_xmlFile.p_GetNextTag(1, 1);
        }
      } else if (tag.compareTo("slave") == 0) {
        c_TEnemyObject t_slave = null;
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("instance") == 0) {
          bb_CommonFunctions.g_ccDebugLog("CREATING SLAVE");
          // The slave is a full <instance> parsed recursively, so it is also registered in the
          // object bank under its own name.
          t_slave = bb_loading.g_CreateGameObject(t_xmlFile, t_useEnemyBanks);
        }
        while (t_xmlFile.m_lastTag.compareTo("/slave") != 0) {
          t_xmlFile.p_GetNextTag(1, 1);
        }
        // If the slave wrapper holds no <instance>, this clears any earlier slave template to
        // null.
        t_g.m_slaveTemplate = t_slave;
      } else if (tag.compareTo("turret") == 0) {
        bb_CommonFunctions.g_ccDebugLog("CREATING TURRET");
        // The recursive call starts on the <turret> tag itself and stops on its "/turret"; turrets
        // are kept in order in a list created on first use.
        c_TEnemyObject t_turret = bb_loading.g_CreateGameObject(t_xmlFile, t_useEnemyBanks);
        if (t_g.m_turretTemplates == null) {
          t_g.m_turretTemplates = new c_List6().m_List_new();
        }
        t_g.m_turretTemplates.p_AddLast6(t_turret);
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    // Objects are registered only after all children, so slave and turret templates enter the bank
    // before their owner.
    if (t_useEnemyBanks != 0) {
      bb_globals.g_enemyGameObjectBank.p_Add5(t_g);
    } else {
      bb_globals.g_gameObjectBank.p_Add5(t_g);
    }
    if (t_b != null) {
      bb_globals.g_behaviourBank.p_Add12(t_b);
    }
    return t_g;
  }

  /**
   * Parses a top-level <layers> element that defines an appearance-only object: the name must be
   * the first parameter, then g_CreateLayers reads the rest. The object gets no behaviour and is
   * stored in the enemy or general object bank.
   */
  public static c_TEnemyObject g_CreateGameObjectLayers(c_TFileString t_xmlFile, int t_useEnemyBanks) {
    c_TEnemyObject t_g = new c_TEnemyObject().m_TEnemyObject_new();
    t_g.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    if (t_xmlFile.m_lastKey.compareTo("name") != 0) {
      if (bb_Game.g_DEBUG != 0) {
        bb_std_lang.error("Game Object Layers doesn't have name as first param");
      }
    }
    bb_CommonFunctions.g_ccDebugLog("CREATING GAME OBJECT LAYERS: " + t_g.m_name);
    // The name has already been taken off the tag, so g_CreateLayers sees "scale" as the next
    // parameter if it is present.
    bb_loading.g_CreateLayers(t_xmlFile, t_g, t_useEnemyBanks);
    if (t_useEnemyBanks != 0) {
      bb_globals.g_enemyGameObjectBank.p_Add5(t_g);
    } else {
      bb_globals.g_gameObjectBank.p_Add5(t_g);
    }
    return t_g;
  }

  /**
   * Reads a game object XML file, building templates from top-level <instance> and <layers>
   * elements; other tags are skipped.
   */
  public static void g_LoadXMLGameObjects(String t_fileName, int t_useEnemyBanks) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD GAME OBJECTS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      String tag = t_xmlFile.m_lastTag;
      if (tag.compareTo("instance") == 0) {
        bb_loading.g_CreateGameObject(t_xmlFile, t_useEnemyBanks);
      } else if (tag.compareTo("layers") == 0) {
        bb_loading.g_CreateGameObjectLayers(t_xmlFile, t_useEnemyBanks);
      }
    }
  }

  /**
   * Parses one <bullet> element into a player bullet template: parameters set sound, motion, size,
   * trail, damage, power and count, and an <appearance> child supplies sprites from the general
   * banks. Motion and radius values are doubled. The bullet is stored in g_playerBulletBank.
   */
  public static c_TBullet g_CreatePlayerBullet(c_TFileString t_xmlFile) {
    c_TBullet t_b = new c_TBullet().m_TBullet_new();
    t_b.m_template = 1;
    t_b.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    if (t_xmlFile.m_lastKey.compareTo("name") != 0) {
      if (bb_Game.g_DEBUG != 0) {
        bb_std_lang.error("Player Bullet doesn't have name as first param");
      }
    }
    bb_CommonFunctions.g_ccDebugLog("CREATING PLAYER BULLET: " + t_b.m_name);
    t_b.m_discardImages = 0;
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      String key = t_xmlFile.m_lastKey;
      if (key.compareTo("sound") == 0) {
        int t_pos = t_param.indexOf(".", 0);
        t_param = bb_constants.g_Left(t_param, t_pos);
        t_b.m_sound = t_param;
      } else if (key.compareTo("velocity") == 0) {
        t_b.m_velocity = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("acceleration") == 0) {
        t_b.m_acceleration = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("radius") == 0) {
        t_b.m_radius = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("trail") == 0) {
        // The trail emitter is looked up in the general emitter bank, so emitters must load before
        // player bullets.
        t_b.m_trailEmitter = bb_globals.g_particleEmitterBank.p_Find16(t_param, 1);
      } else if (key.compareTo("damage") == 0) {
        t_b.m_damage = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("power") == 0) {
        t_b.m_power = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("count") == 0) {
        // The "count" value is read as a true/false flag, not as a number.
        t_b.m_count = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      }
    }
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/bullet") != 0) {
      if (t_xmlFile.m_lastTag.compareTo("appearance") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("layers") == 0) {
          // Player bullet sprites always use the general banks.
          bb_loading.g_CreateLayers(t_xmlFile, t_b, 0);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Player Bullet '" + t_b.m_name + "' appearance tag doesn't have layers as next tag.");
        }
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    bb_globals.g_playerBulletBank.p_Add5(t_b);
    return t_b;
  }

  /**
   * Reads a player bullet XML file and builds a template for each top-level <bullet>.
   */
  public static void g_LoadXMLPlayerBullets(String t_fileName) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD PLAYER BULLETS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("bullet") == 0) {
        bb_loading.g_CreatePlayerBullet(t_xmlFile);
      }
    }
  }

  /**
   * Parses one <instance> into a powerup template whose name is cut at the first '.', with an
   * optional collect emitter, a main appearance and an optional separate ground appearance. It is
   * stored in g_powerupBank.
   */
  public static c_TPowerup g_CreatePowerup(c_TFileString t_xmlFile) {
    c_TPowerup t_p = new c_TPowerup().m_TPowerup_new();
    t_p.m_template = 1;
    t_p.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    if (t_xmlFile.m_lastKey.compareTo("name") != 0) {
      if (bb_Game.g_DEBUG != 0) {
        bb_std_lang.error("Powerup doesn't have name as first param");
      }
    }
    // "shield.powerup" is stored as "shield", so the bank is keyed by the short name.
    int t_pos = t_p.m_name.indexOf(".", 0);
    t_p.m_name = bb_constants.g_Left(t_p.m_name, t_pos);
    bb_CommonFunctions.g_ccDebugLog("CREATING POWERUP: " + t_p.m_name);
    t_p.m_discardImages = 0;
    // Only "collectemitter" is used; other parameters are read and ignored.
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      if (t_xmlFile.m_lastKey.compareTo("collectemitter") == 0) {
        t_p.m_collectEmitterTemplate = bb_globals.g_particleEmitterBank.p_Find16(t_param, 1);
      }
    }
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/instance") != 0) {
      String tag = t_xmlFile.m_lastTag;
      if (tag.compareTo("appearance") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("layers") == 0) {
          bb_loading.g_CreateLayers(t_xmlFile, t_p, 0);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Powerup '" + t_p.m_name + "' appearance tag doesn't have layers as next tag.");
        }
      } else if (tag.compareTo("groundAppearance") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("layers") == 0) {
          // The ground appearance is a separate plain game object holding its own sprites, built
          // only when a <layers> element follows.
          t_p.m_groundAppearance = new c_TGameObject().m_TGameObject_new();
          bb_loading.g_CreateLayers(t_xmlFile, t_p.m_groundAppearance, 0);
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Powerup '" + t_p.m_name + "' appearance tag doesn't have layers as next tag.");
        }
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    bb_globals.g_powerupBank.p_Add5(t_p);
    return t_p;
  }

  /**
   * Reads a powerup XML file and builds a powerup for each top-level <instance>.
   */
  public static void g_LoadXMLPowerups(String t_fileName) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD POWERUPS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("instance") == 0) {
        bb_loading.g_CreatePowerup(t_xmlFile);
      }
    }
  }

  /**
   * Parses one <pattern> into a c_TPattern: x and y give its start, and each <move> child adds a
   * step with an angle, a distance, its index and the total distance covered before it. The
   * pattern is appended to the static c_TPattern.m_PATTERNS list, which g_LoadXMLGalaxianPatterns
   * creates first.
   */
  public static c_TPattern g_CreateGalaxianPattern(c_TFileString t_xmlFile) {
    c_TPattern t_p = new c_TPattern().m_TPattern_new();
    t_p.m_moves = new c_List14().m_List_new();
    t_p.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    bb_CommonFunctions.g_ccDebugLog("CREATING PATTERN: " + t_p.m_name);
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      String key = t_xmlFile.m_lastKey;
      if (key.compareTo("x") == 0) {
        t_p.m_x = LangUtil.parseInt(t_param.trim()) * 2.0f;
      } else if (key.compareTo("y") == 0) {
        // y is doubled and measured up from the screen's bottom: y 100 gives g_SCREEN_HEIGHT minus
        // 200.
        t_p.m_y = bb_Game.g_SCREEN_HEIGHT - LangUtil.parseInt(t_param.trim()) * 2.0f;
      }
    }
    t_xmlFile.p_GetNextTag(1, 1);
    int t_count = 0;
    while (t_xmlFile.m_lastTag.compareTo("/pattern") != 0) {
      if (t_xmlFile.m_lastTag.compareTo("move") == 0) {
        int t_angle = 0;
        int t_distance = 0;
        while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
          String moveParam = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          String key = t_xmlFile.m_lastKey;
          if (key.compareTo("a") == 0) {
            // The angle is multiplied by 4096 and the distance doubled as they are read; a missing
            // key leaves 0.
            t_angle = LangUtil.parseInt(moveParam.trim()) * 4096;
          } else if (key.compareTo("d") == 0) {
            t_distance = (int)(LangUtil.parseInt(moveParam.trim()) * 2.0f);
          }
        }
        // Each move records the distance already covered; two moves of d 10 and 20 store starts 0
        // and 20 with lengths 20 and 40, leaving m_totalDistance at 60.
        c_TPatternMove t_m = new c_TPatternMove().m_TPatternMove_new(t_count, t_angle, t_distance, t_p.m_totalDistance);
        t_p.m_totalDistance += t_distance;
        t_p.m_moves.p_AddLast14(t_m);
        t_count = t_count + 1;
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    c_TPattern.m_PATTERNS.p_AddLast13(t_p);
    return t_p;
  }

  /**
   * Starts a fresh m_PATTERNS list, so reloading replaces earlier patterns instead of adding to
   * them.
   */
  public static void g_LoadXMLGalaxianPatterns(String t_fileName) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD PATTERNS XML: " + t_fileName);
    c_TPattern.m_PATTERNS = new c_List13().m_List_new();
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("pattern") == 0) {
        bb_loading.g_CreateGalaxianPattern(t_xmlFile);
      }
    }
  }

  /**
   * Reads an <explosion> tag into a c_TExplosionEffect and attaches it to the bullet. The first
   * parameter is taken as the radius whatever its key, and is doubled.
   */
  public static void g_CreateExplosionEffect(c_TFileString t_xmlFile, c_TEnemyBullet t_b) {
    c_TExplosionEffect t_e = new c_TExplosionEffect().m_TExplosionEffect_new();
    t_e.m_radius = LangUtil.parseInt(t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG).trim()) * 2.0f;
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      String key = t_xmlFile.m_lastKey;
      if (key.compareTo("duration") == 0) {
        t_e.m_duration = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("fadeduration") == 0) {
        t_e.m_fadeDuration = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("texture") == 0) {
        // The texture name is cut where ".texture" starts: "blast.texture" becomes "blast", looked
        // up in g_imageBank.
        int t_pos = t_param.indexOf(".texture", 0);
        t_param = bb_constants.g_Left(t_param, t_pos);
        t_e.m_texture = bb_globals.g_imageBank.p_Find16(t_param, 1);
      }
    }
    t_b.m_explosionEffect = t_e;
  }

  /**
   * Parses one <enemybullet> element into a bullet template with motion, size, mine, hit point,
   * meteor and split settings, plus optional appearance, explosion effect and trail, explosion and
   * ground emitters. With t_meteor non-zero, sprites use the general banks and the bullet is
   * stored in g_meteorBulletBank; otherwise sprites use the enemy banks and the bullet goes to
   * g_enemyBulletBank.
   */
  public static c_TEnemyBullet g_CreateEnemyBullet(c_TFileString t_xmlFile, int t_meteor) {
    c_TEnemyBullet t_b = new c_TEnemyBullet().m_TEnemyBullet_new();
    t_b.m_template = 1;
    t_b.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    if (t_xmlFile.m_lastKey.compareTo("name") != 0) {
      if (bb_Game.g_DEBUG != 0) {
        bb_std_lang.error("Enemy Bullet doesn't have name as first param");
      }
    }
    bb_CommonFunctions.g_ccDebugLog("CREATING ENEMY BULLET: " + t_b.m_name);
    t_b.m_discardImages = 0;
    while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
      String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
      String key = t_xmlFile.m_lastKey;
      if (key.compareTo("sound") == 0) {
        int t_pos = t_param.indexOf(".", 0);
        t_param = bb_constants.g_Left(t_param, t_pos);
        t_b.m_sound = t_param;
      } else if (key.compareTo("velocity") == 0) {
        t_b.m_velocity = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("acceleration") == 0) {
        t_b.m_acceleration = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("radius") == 0) {
        t_b.m_radius = LangUtil.parseFloat(t_param.trim()) * 2.0f;
      } else if (key.compareTo("maxbullets") == 0) {
        t_b.m_maxBullets = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("curveball") == 0) {
        t_b.m_curveBall = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      } else if (key.compareTo("minetime") == 0) {
        t_b.m_mineTime = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("hitpoints") == 0) {
        t_b.m_hitPoints = LangUtil.parseInt(t_param.trim());
      } else if (key.compareTo("meteor") == 0) {
        t_b.m_meteor = bb_CommonFunctions.g_ccBooleanStringToInt(t_param);
      } else if (key.compareTo("splitinto") == 0) {
        // The split target is kept as a name, not resolved here.
        t_b.m_splitInto = t_param;
      }
    }
    t_xmlFile.p_GetNextTag(1, 1);
    while (t_xmlFile.m_lastTag.compareTo("/enemybullet") != 0) {
      String tag = t_xmlFile.m_lastTag;
      if (tag.compareTo("appearance") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("layers") == 0) {
          // Meteors are loaded at start-up with the general content, so their sprites come from
          // the general banks; world bullets use the enemy banks loaded with the world.
          if (t_meteor != 0) {
            bb_loading.g_CreateLayers(t_xmlFile, t_b, 0);
          } else {
            bb_loading.g_CreateLayers(t_xmlFile, t_b, 1);
          }
        } else if (bb_Game.g_DEBUG != 0) {
          bb_std_lang.error("Enemy Bullet '" + t_b.m_name + "' appearance tag doesn't have layers as next tag.");
        }
      } else if (tag.compareTo("explosionEffect") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("explosion") == 0) {
          bb_loading.g_CreateExplosionEffect(t_xmlFile, t_b);
        }
      } else if (tag.compareTo("trailEmitter") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
          // Inline emitters are built with enemy banks on, so they are also registered in
          // g_enemyParticleEmitterBank and are removed when the world unloads.
          t_b.m_trailEmitter = bb_loading.g_CreateEmitterTemplate(t_xmlFile, 1, 0);
        }
      } else if (tag.compareTo("explosionEmitter") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
          t_b.m_explosionEmitter = bb_loading.g_CreateEmitterTemplate(t_xmlFile, 1, 0);
        }
      } else if (tag.compareTo("groundEmitter") == 0) {
        t_xmlFile.p_GetNextTag(1, 1);
        if (t_xmlFile.m_lastTag.compareTo("emitter") == 0) {
          t_b.m_groundEmitter = bb_loading.g_CreateEmitterTemplate(t_xmlFile, 1, 0);
        }
      }
      t_xmlFile.p_GetNextTag(1, 1);
    }
    if (t_meteor != 0) {
      bb_globals.g_meteorBulletBank.p_Add5(t_b);
    } else {
      bb_globals.g_enemyBulletBank.p_Add5(t_b);
    }
    return t_b;
  }

  /**
   * Reads an enemy bullet XML file; t_meteor decides for all bullets in it which banks they use
   * and where they are stored.
   */
  public static void g_LoadXMLEnemyBullets(String t_fileName, int t_meteor) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD ENEMY BULLETS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("enemybullet") == 0) {
        bb_loading.g_CreateEnemyBullet(t_xmlFile, t_meteor);
      }
    }
  }

  /**
   * Loads the start-up object files in order: player objects, player bullets, powerups, patterns,
   * general gidrahs, then meteors. Emitters and animations must already be loaded, since these
   * files refer to them by name.
   */
  public static void g_LoadGameObjects() {
    bb_CommonFunctions.g_ccDebugLog("////////////////////////");
    bb_CommonFunctions.g_ccDebugLog("LOADING GAME OBJECTS:");
    bb_loading.g_LoadXMLGameObjects("xml/gameobjects/player.xml", 0);
    bb_loading.g_LoadXMLPlayerBullets("xml/gameobjects/bullets.xml");
    bb_loading.g_LoadXMLPowerups("xml/gameobjects/powerups.xml");
    bb_loading.g_LoadXMLGalaxianPatterns("xml/gameobjects/patterns.xml");
    bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.xml", 0);
    bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/meteors.xml", 1);
  }

  /**
   * Loads one batch of sounds into g_soundBank, chosen by t_batch from 1 to 6 so sound loading is
   * spread over several loading steps; any other value loads nothing.
   */
  public static void g_LoadSounds(int t_batch) {
    if (t_batch == 1) {
      bb_globals.g_soundBank.p_LoadSound("button_hover", "", 0);
      bb_globals.g_soundBank.p_LoadSound("button_click", "", 0);
      bb_globals.g_soundBank.p_LoadSound("playerShoot", "", 0);
      bb_globals.g_soundBank.p_LoadSound("addon1-bullet", "", 0);
      bb_globals.g_soundBank.p_LoadSound("addon2-bullet", "", 0);
      bb_globals.g_soundBank.p_LoadSound("rocket", "", 0);
      bb_globals.g_soundBank.p_LoadSound("laserBeam", "", 0);
      bb_globals.g_soundBank.p_LoadSound("ricochet", "", 0);
      bb_globals.g_soundBank.p_LoadSound("playerDamaged", "", 0);
      bb_globals.g_soundBank.p_LoadSound("playerDeath", "", 0);
    } else if (t_batch == 2) {
      bb_globals.g_soundBank.p_LoadSound("smartBomb", "", 0);
      bb_globals.g_soundBank.p_LoadSound("shield", "shield", 1);
      bb_globals.g_soundBank.p_LoadSound("collectPowerup", "", 0);
      bb_globals.g_soundBank.p_LoadSound("missPowerup", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathBounce", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathCentipede", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathGalaxian", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathLeftRight", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathLurch", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathRandom", "", 0);
    } else if (t_batch == 3) {
      bb_globals.g_soundBank.p_LoadSound("enemyDeathRotating", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyDeathStatic", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyBomb", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyBombDetonated", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyMine", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyMineBomb", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyMineLanded", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyShoot", "", 0);
      bb_globals.g_soundBank.p_LoadSound("enemyShoot2", "", 0);
      bb_globals.g_soundBank.p_LoadSound("alienLaser", "", 0);
    } else if (t_batch == 4) {
      bb_globals.g_soundBank.p_LoadSound("alienLaserPowerup", "", 0);
      bb_globals.g_soundBank.p_LoadSound("critical", "", 0);
      bb_globals.g_soundBank.p_LoadSound("skillBonus", "", 0);
      bb_globals.g_soundBank.p_LoadSound("bonusDeactivated", "", 0);
      bb_globals.g_soundBank.p_LoadSound("collectParachute", "", 0);
      bb_globals.g_soundBank.p_LoadSound("killParachute", "", 0);
      bb_globals.g_soundBank.p_LoadSound("missParachute", "", 0);
      bb_globals.g_soundBank.p_LoadSound("saucer", "saucer", 1);
      bb_globals.g_soundBank.p_LoadSound("saucerDeath", "", 0);
      bb_globals.g_soundBank.p_LoadSound("teleport", "", 0);
    } else if (t_batch == 5) {
      bb_globals.g_soundBank.p_LoadSound("earthBoss", "", 1);
      bb_globals.g_soundBank.p_LoadSound("moonBoss", "", 1);
      bb_globals.g_soundBank.p_LoadSound("marsBoss", "", 1);
      bb_globals.g_soundBank.p_LoadSound("saturnBoss", "", 1);
      bb_globals.g_soundBank.p_LoadSound("titanBoss", "", 1);
      bb_globals.g_soundBank.p_LoadSound("waveCompleted", "", 0);
      bb_globals.g_soundBank.p_LoadSound("wellDoneCommander", "", 0);
      bb_globals.g_soundBank.p_LoadSound("challengeBonus1", "", 0);
      bb_globals.g_soundBank.p_LoadSound("challengeBonus2", "", 0);
      bb_globals.g_soundBank.p_LoadSound("challengeComplete", "", 0);
      bb_globals.g_soundBank.p_LoadSound("challengePerfect", "", 0);
      bb_globals.g_soundBank.p_LoadSound("rollpet", "", 0);
      bb_globals.g_soundBank.p_LoadSound("rollpet_dupe", "", 0);
      bb_globals.g_soundBank.p_LoadSound("rollpet_new", "", 0);
    } else if (t_batch == 6) {
      // Builds names from times2MultiplierActive to times9MultiplierActive, eight sounds in all.
      for (int t_i = 2; t_i <= 9; t_i = t_i + 1) {
        bb_globals.g_soundBank.p_LoadSound("times" + String.valueOf(t_i) + "MultiplierActive", "", 0);
      }
    }
  }

  public static void g_CreatePlayer() {
    bb_Game.g_myGame.p_LoadData();
  }

  /**
   * Runs one start-up step per call, 0 to 10, timing each with g_Millisecs and printing the time
   * taken; other values do nothing. Steps depend on earlier ones: images, then hotspots, glow and
   * animations, then emitters, then game objects, then six sound batches, and last the game's own
   * data.
   */
  public static void g_LoadGame(int t_loadingStep) {
    // In release builds XML debug output is forced off before any parsing, whatever g_XML_DEBUG
    // held.
    if (bb_Game.g_DEBUG == 0) {
      bb_globals.g_XML_DEBUG = 0;
    }
    if (t_loadingStep == 0) {
      int t_startTime = bb_app.g_Millisecs();
      bb_loading.g_LoadImages();
      int t_imageTime = bb_app.g_Millisecs() - t_startTime;
      bb_std_lang.print("IMAGES LOADING =" + String.valueOf(t_imageTime));
    } else if (t_loadingStep == 1) {
      int t_animationTime = bb_app.g_Millisecs();
      bb_loading.g_LoadHotSpots("general", 0);
      bb_loading.g_LoadGlowing("general", 0);
      bb_loading.g_LoadAnimations();
      t_animationTime = bb_app.g_Millisecs() - t_animationTime;
      bb_std_lang.print("ANIMATION LOADING =" + String.valueOf(t_animationTime));
    } else if (t_loadingStep == 2) {
      int t_emitterTime = bb_app.g_Millisecs();
      bb_loading.g_LoadEmitters();
      t_emitterTime = bb_app.g_Millisecs() - t_emitterTime;
      bb_std_lang.print("EMITTER LOADING =" + String.valueOf(t_emitterTime));
    } else if (t_loadingStep == 3) {
      int t_objectTime = bb_app.g_Millisecs();
      bb_loading.g_LoadGameObjects();
      t_objectTime = bb_app.g_Millisecs() - t_objectTime;
      bb_std_lang.print("OBJECT LOADING =" + String.valueOf(t_objectTime));
    } else if (t_loadingStep == 4) {
      int t_soundTime = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(1);
      t_soundTime = bb_app.g_Millisecs() - t_soundTime;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime));
    } else if (t_loadingStep == 5) {
      int t_soundTime2 = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(2);
      t_soundTime2 = bb_app.g_Millisecs() - t_soundTime2;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime2));
    } else if (t_loadingStep == 6) {
      int t_soundTime3 = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(3);
      t_soundTime3 = bb_app.g_Millisecs() - t_soundTime3;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime3));
    } else if (t_loadingStep == 7) {
      int t_soundTime4 = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(4);
      t_soundTime4 = bb_app.g_Millisecs() - t_soundTime4;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime4));
    } else if (t_loadingStep == 8) {
      int t_soundTime5 = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(5);
      t_soundTime5 = bb_app.g_Millisecs() - t_soundTime5;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime5));
    } else if (t_loadingStep == 9) {
      int t_soundTime6 = bb_app.g_Millisecs();
      bb_loading.g_LoadSounds(6);
      t_soundTime6 = bb_app.g_Millisecs() - t_soundTime6;
      bb_std_lang.print("SOUND LOADING =" + String.valueOf(t_soundTime6));
    } else if (t_loadingStep == 10) {
      // The last step hands over to the game to load its own data.
      bb_loading.g_CreatePlayer();
    }
  }

  /**
   * Frees everything g_LoadWorld added: level templates, the enemy image, animation, object,
   * bullet and emitter banks, the behaviour bank, world backgrounds and the glowing draw batch,
   * then marks no world as loaded. General banks filled at start-up are left in place.
   */
  public static void g_UnloadWorld() {
    // Each level template is deleted and its slot cleared before the array is replaced by an empty
    // one.
    if (bb_globals.g_levelTemplates.length != 0) {
      for (int t_i = 0; t_i <= bb_std_lang.length(bb_globals.g_levelTemplates) - 1; t_i = t_i + 1) {
        bb_globals.g_levelTemplates[t_i].p_Delete();
        bb_globals.g_levelTemplates[t_i] = null;
      }
      bb_globals.g_levelTemplates = new c_TLevelData[0];
    }
    // The same argument 0 is passed to p_Delete2 on each enemy-side bank.
    bb_globals.g_enemyImageBank.p_Delete2(0);
    bb_globals.g_enemyAnimArrayBank.p_Delete2(0);
    bb_globals.g_enemyAnimSequenceBank.p_Delete2(0);
    bb_globals.g_enemyGameObjectBank.p_Delete2(0);
    // The behaviour bank is deleted as a whole, including behaviours registered by start-up object
    // files.
    bb_globals.g_behaviourBank.p_Delete();
    bb_globals.g_enemyBulletBank.p_Delete2(0);
    bb_globals.g_enemyParticleEmitterBank.p_Delete2(0);
    bb_globals.g_worldBackgrounds.p_Clear();
    bb_globals.g_glowingDrawBatch.p_Clear();
    bb_globals.g_worldLoaded = 0;
  }

  /**
   * Reads "xml/other/levels.<world>.xml" and appends one c_TLevelData per <level> to
   * g_levelTemplates. A level's <gidrah> tags build an ordered list of enemy types, and each <row>
   * tag lays out enemy positions from digits that index that list. Types and bosses come from
   * g_enemyGameObjectBank, so the world's game objects must load first.
   */
  public static void g_LoadLevels(String t_worldName) {
    bb_CommonFunctions.g_ccDebugLog("////////////////////////");
    bb_CommonFunctions.g_ccDebugLog("*LOAD LEVELS XML");
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5("xml/other/levels." + t_worldName + ".xml");
    t_xmlFile.p_MoveToTag("<resources>");
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("level") == 0) {
        // The gidrah list is local to each level, so digit indexes restart with every <level>.
        c_TEnemyObject[] t_gidrahs = new c_TEnemyObject[0];
        c_TLevelData t_lev = new c_TLevelData().m_TLevelData_new();
        while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
          String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
          String key = t_xmlFile.m_lastKey;
          if (key.compareTo("background") == 0) {
            t_lev.m_background = t_param;
          } else if (key.compareTo("meteorfrequency") == 0) {
            t_lev.m_meteorFrequency = LangUtil.parseInt(t_param.trim());
          } else if (key.compareTo("boss") == 0) {
            // The boss is found by name in the enemy object bank.
            t_lev.m_boss = bb_std_lang.as(c_TEnemyObject.class, bb_globals.g_enemyGameObjectBank.p_Find7(t_param));
          }
        }
        // Rows are placed top-down starting at y 0, each 64 units below the last.
        int t_currentRow = 0;
        float t_y = 0.0f;
        t_xmlFile.p_GetNextTag(1, 1);
        while (t_xmlFile.m_lastTag.compareTo("/level") != 0) {
          String tag = t_xmlFile.m_lastTag;
          // Gidrah tags are numbered in order of appearance, so the first is addressed by digit
          // '0', the second by '1'.
          if (tag.compareTo("gidrah") == 0) {
            t_gidrahs = (c_TEnemyObject[])bb_std_lang.resize(t_gidrahs, bb_std_lang.length(t_gidrahs) + 1, c_TEnemyObject.class);
            t_gidrahs[bb_std_lang.length(t_gidrahs) - 1] = bb_std_lang.as(c_TEnemyObject.class, bb_globals.g_enemyGameObjectBank.p_Find7(t_xmlFile.m_lastTagContent));
          } else if (tag.compareTo("row") == 0) {
            // Each digit in the row indexes the gidrah list; ' ' and '.' are gaps
            String t_row = t_xmlFile.m_lastTagContent;
            float t_width = 0.0f;
            float t_badWidth = 0.0f;
            // First pass: sums the row's width, counting each enemy as its behaviour's gap times 2
            // plus 8 and each ' ' or '.' as 32.
            for (int t_i = 0; t_i <= t_row.length() - 1; t_i = t_i + 1) {
              if (t_row.charAt(t_i) != ' ' && t_row.charAt(t_i) != '.') {
                // Subtracting 48 turns '0' to '9' into 0 to 9.
                c_TEnemyObject t_gidrahType = t_gidrahs[t_row.charAt(t_i) - 48];
                t_width += t_gidrahType.m_behaviourTemplate.m_gap * 2.0f + 8.0f;
                // The second width skips an enemy in the last position but counts a trailing gap;
                // for "0.1" with gaps 20, t_width is 48+32+48 = 128 and t_badWidth is 48+32 = 80.
                if (t_i < t_row.length() - 1) {
                  t_badWidth += t_gidrahType.m_behaviourTemplate.m_gap * 2.0f + 8.0f;
                }
              } else {
                t_width += 32.0f;
                t_badWidth += 32.0f;
              }
            }
            // Each row is centred on its own width, so with g_SCREEN_WIDTH 1024 and width 128 the
            // row starts at x 448.
            float t_x2 = (bb_Game.g_SCREEN_WIDTH - t_width) / 2.0f;
            float t_badX = (bb_Game.g_SCREEN_WIDTH - t_badWidth) / 2.0f;
            // Second pass: places each enemy at the cursor plus its radius, then advances by twice
            // its radius plus 8, or by 32 for a gap; spacing here uses radius while the width used
            // gap.
            for (int t_i2 = 0; t_i2 <= t_row.length() - 1; t_i2 = t_i2 + 1) {
              if (t_row.charAt(t_i2) != ' ' && t_row.charAt(t_i2) != '.') {
                c_TEnemyPosition t_ep = new c_TEnemyPosition().m_TEnemyPosition_new();
                t_ep.m_gidrahType = t_gidrahs[t_row.charAt(t_i2) - 48];
                t_ep.m_x = t_ep.m_gidrahType.m_behaviourTemplate.m_radius + t_x2;
                // Every enemy of the row stores the row's second start value, taken before that
                // cursor moves.
                t_ep.m_badX = t_badX;
                t_ep.m_y = t_y;
                t_ep.m_initialRow = t_currentRow;
                t_lev.m_gidrahs.p_AddLast16(t_ep);
                t_x2 = t_x2 + (t_ep.m_gidrahType.m_behaviourTemplate.m_radius * 2.0f + 8.0f);
                t_badX = t_badX + (t_ep.m_gidrahType.m_behaviourTemplate.m_radius * 2.0f + 8.0f);
              } else {
                t_x2 = t_x2 + 32.0f;
                t_badX = t_badX + 32.0f;
              }
            }
            t_currentRow = t_currentRow + 1;
            // t_currentRow and t_y advance for each row tag, so each enemy records which row it
            // came from.
            t_y += 64.0f;
          }
          t_xmlFile.p_GetNextTag(1, 1);
        }
        // The levels array grows by one per level, keeping file order, and is added to rather than
        // replaced, so g_UnloadWorld must clear it between worlds.
        bb_globals.g_levelTemplates = (c_TLevelData[])bb_std_lang.resize(bb_globals.g_levelTemplates, bb_std_lang.length(bb_globals.g_levelTemplates) + 1, c_TLevelData.class);
        bb_globals.g_levelTemplates[bb_std_lang.length(bb_globals.g_levelTemplates) - 1] = t_lev;
      }
    }
  }

  /**
   * Parses one <background> element into a c_TBackgroundData: <section> children become appearance
   * entries and <emitter> children become emitter templates, and the result is appended to
   * g_worldBackgrounds. Coordinates are doubled and flipped against the screen height. With
   * t_title non-zero, light and fire sections and all emitters are moved into a title-screen
   * position.
   */
  public static void g_CreateBackgroundTemplate(c_TFileString t_xmlFile, int t_title) {
    c_TBackgroundData t_b = new c_TBackgroundData().m_TBackgroundData_new();
    t_b.m_name = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
    bb_CommonFunctions.g_ccDebugLog("CREATING BACKGROUND: " + t_b.m_name);
    // A background tag without content keeps only its name and is still added to the world
    // backgrounds.
    if (t_xmlFile.m_lastTagContent.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      while (t_xmlFile.m_lastTag.compareTo("/background") != 0) {
        String tag = t_xmlFile.m_lastTag;
        if (tag.compareTo("section") == 0) {
          c_TBackgroundAppearance t_a = null;
          // A new appearance entry starts at each "appearance" key; later keys in the same section
          // edit that entry, so "appearance" must come first.
          while (t_xmlFile.m_lastTagParams.compareTo("") != 0) {
            String t_param = t_xmlFile.p_ChopFirstTagParam(bb_globals.g_XML_DEBUG);
            String key = t_xmlFile.m_lastKey;
            if (key.compareTo("appearance") == 0) {
              int t_ignore = 0;
              // Appearances starting with "spriteimage.background" are dropped: clearing
              // m_lastTagParams ends this section's parameter loop, and nothing is added unless an
              // earlier appearance in the same tag created an entry.
              if (bb_constants.g_Left(t_param, 22).compareTo("spriteimage.background") == 0) {
                t_ignore = 1;
              }
              if (t_ignore != 0) {
                t_xmlFile.m_lastTagParams = "";
              } else {
                t_a = new c_TBackgroundAppearance().m_TBackgroundAppearance_new();
                t_a.m_appearance = t_param;
              }
            } else if (key.compareTo("layer") == 0) {
              t_a.m_layer = LangUtil.parseInt(t_param.trim());
            } else if (key.compareTo("x") == 0) {
              t_a.m_x = LangUtil.parseFloat(t_param.trim());
              // On a title screen, sections whose appearance contains "light" or "fire" are halved
              // and shifted before the usual doubling: x 300 becomes (150 - 100) * 2 = 100.
              if (t_title != 0) {
                if (t_a.m_appearance.indexOf("light") != -1 || t_a.m_appearance.indexOf("fire") != -1) {
                  t_a.m_x = t_a.m_x / 2.0f - 100.0f;
                }
              }
              t_a.m_x = t_a.m_x * 2.0f;
            } else if (key.compareTo("y") == 0) {
              // The title shift for y adds 119 after halving: y 100 becomes (50 + 119) * 2 = 338
              // before the flip below.
              t_a.m_y = LangUtil.parseFloat(t_param.trim());
              if (t_title != 0) {
                if (t_a.m_appearance.indexOf("light") != -1 || t_a.m_appearance.indexOf("fire") != -1) {
                  t_a.m_y = t_a.m_y / 2.0f + 119.0f;
                }
              }
              t_a.m_y = t_a.m_y * 2.0f;
              // A y of 0 is left at 0 instead of flipped; other values are measured up from the
              // screen's bottom, so 200 becomes g_SCREEN_HEIGHT - 200.
              if (t_a.m_y != 0.0f) {
                t_a.m_y = bb_Game.g_SCREEN_HEIGHT - t_a.m_y;
              }
            } else if (key.compareTo("scale") == 0) {
              // Scale is stored as given, not doubled.
              t_a.m_scale = LangUtil.parseFloat(t_param.trim());
            } else if (key.compareTo("offsetx") == 0) {
              // The x offset is added without doubling, so x 10 then offsetx 5 gives 25; if it
              // comes before "x", the "x" key overwrites it.
              t_a.m_x += LangUtil.parseFloat(t_param.trim());
            }
          }
          if (t_a != null) {
            t_b.m_appearance.p_AddLast18(t_a);
          }
        } else if (tag.compareTo("emitter") == 0) {
          // Emitters are built with background handling on, so their "layer" key always applies;
          // they are registered in the general emitter bank as well as linked here.
          c_TParticleEmitterTemplate t_e = bb_loading.g_CreateEmitterTemplate(t_xmlFile, 0, 1);
          // The template's x and y were already doubled by the emitter parser, so they are halved
          // once to undo that, then get the same title shift as sections: XML x 300 gives 600,
          // 300, 50, then 100.
          if (t_title != 0) {
            t_e.m_x /= 2.0f;
            t_e.m_x = t_e.m_x / 2.0f - 100.0f;
            t_e.m_x = t_e.m_x * 2.0f;
            t_e.m_y /= 2.0f;
            t_e.m_y = t_e.m_y / 2.0f + 119.0f;
            t_e.m_y = t_e.m_y * 2.0f;
            // Title emitters are kept alive even when off screen.
            t_e.m_deleteIfOffScreen = 0;
          }
          // Every background emitter's y is then flipped against the screen height, title or not,
          // including a y of 0.
          t_e.m_y = bb_Game.g_SCREEN_HEIGHT - t_e.m_y;
          t_b.m_emitters.p_AddLast15(t_e);
        }
        t_xmlFile.p_GetNextTag(1, 1);
      }
    }
    bb_globals.g_worldBackgrounds.p_AddLast17(t_b);
  }

  /**
   * Reads a background XML file; any file name containing "title" switches on the title-screen
   * position changes for every background in it.
   */
  public static void g_LoadXMLBackgrounds(String t_fileName) {
    bb_CommonFunctions.g_ccDebugLog("*LOAD BACKGROUNDS XML: " + t_fileName);
    c_TFileString t_xmlFile = new c_TFileString().m_TFileString_new();
    t_xmlFile.p_Load5(t_fileName);
    t_xmlFile.p_MoveToTag("<resources>");
    int t_title = 0;
    if (t_fileName.indexOf("title") != -1) {
      t_title = 1;
    }
    while (t_xmlFile.m_data.compareTo("") != 0) {
      t_xmlFile.p_GetNextTag(1, 1);
      if (t_xmlFile.m_lastTag.compareTo("background") == 0) {
        bb_loading.g_CreateBackgroundTemplate(t_xmlFile, t_title);
      }
    }
  }

  /**
   * Loads one world's enemy-side content into the enemy banks, unloading the previous world first.
   * Order matters: shared gidrah and bullet animations, then the world atlas, hotspots and glow,
   * world animations, emitters, enemy bullets, game objects, levels and backgrounds. Numbers 0 to
   * 4 pick the world's files; any other number loads only the shared animations, yet still marks
   * the world loaded.
   */
  public static void g_LoadWorld(int t_worldNum) {
    // Unloading first keeps two worlds' enemy banks and level lists from mixing.
    if (bb_globals.g_worldLoaded != 0) {
      bb_loading.g_UnloadWorld();
    }
    // The shared files read frames from the general images but store their arrays and sequences in
    // the enemy banks, so they are reloaded with each world.
    bb_loading.g_LoadXMLAnimations("xml/animation/animation_gidrah.xml", 1, 0, null, null);
    bb_loading.g_LoadXMLAnimations("xml/animation/animation.bullets.xml", 1, 0, null, null);
    // In each world the gidrah animation file reads frames from enemy images, while its particles
    // file reads them from general images.
    if (t_worldNum == 0) {
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/earth.png", 1);
      bb_loading.g_LoadHotSpots("earth", 1);
      bb_loading.g_LoadGlowing("earth", 1);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.earth.anim.xml", 1, 1, null, null);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.earth.particles.anim.xml", 1, 0, null, null);
      bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.earth.xml", 1);
      bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/enemybullets.earth.xml", 0);
      bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.earth.xml", 1);
      bb_loading.g_LoadLevels("earth");
      bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/backgrounds.earth.xml");
    } else if (t_worldNum == 1) {
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/moon.png", 1);
      bb_loading.g_LoadHotSpots("moon", 1);
      bb_loading.g_LoadGlowing("moon", 1);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.moon.anim.xml", 1, 1, null, null);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.moon.particles.anim.xml", 1, 0, null, null);
      bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.moon.xml", 1);
      bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/enemybullets.moon.xml", 0);
      bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.moon.xml", 1);
      bb_loading.g_LoadLevels("moon");
      bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/backgrounds.moon.xml");
    } else if (t_worldNum == 2) {
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/mars.png", 1);
      bb_loading.g_LoadHotSpots("mars", 1);
      bb_loading.g_LoadGlowing("mars", 1);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.mars.anim.xml", 1, 1, null, null);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.mars.particles.anim.xml", 1, 0, null, null);
      bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.mars.xml", 1);
      bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/enemybullets.mars.xml", 0);
      bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.mars.xml", 1);
      bb_loading.g_LoadLevels("mars");
      bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/backgrounds.mars.xml");
    } else if (t_worldNum == 3) {
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/jupiter.png", 1);
      bb_loading.g_LoadHotSpots("jupiter", 1);
      bb_loading.g_LoadGlowing("jupiter", 1);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.jupiter.anim.xml", 1, 1, null, null);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.jupiter.particles.anim.xml", 1, 0, null, null);
      bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.jupiter.xml", 1);
      bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/enemybullets.jupiter.xml", 0);
      bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.jupiter.xml", 1);
      bb_loading.g_LoadLevels("jupiter");
      bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/backgrounds.jupiter.xml");
    } else if (t_worldNum == 4) {
      // This world loads a second atlas into the enemy image bank before hotspots run, so hotspot
      // and glow names can match images from either atlas.
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/titan.png", 1);
      bb_globals.g_enemyImageBank.p_LoadTextureAtlas("graphics/texture_atlases/titanboss.png", 1);
      bb_loading.g_LoadHotSpots("titan", 1);
      bb_loading.g_LoadGlowing("titan", 1);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.titan.anim.xml", 1, 1, null, null);
      bb_loading.g_LoadXMLAnimations("xml/animation/gidrahs.titan.particles.anim.xml", 1, 0, null, null);
      bb_loading.g_LoadXMLEmitters("xml/gameobjects/particles/emitters.titan.xml", 1);
      bb_loading.g_LoadXMLEnemyBullets("xml/gameobjects/enemybullets.titan.xml", 0);
      bb_loading.g_LoadXMLGameObjects("xml/gameobjects/gidrahs.titan.xml", 1);
      bb_loading.g_LoadLevels("titan");
      bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/backgrounds.titan.xml");
    }
    // Records which world was loaded and sets the flag that makes the next call unload it first.
    bb_globals.g_lastWorldLoaded = t_worldNum;
    bb_globals.g_worldLoaded = 1;
  }
}
