/*
 * Saves and restores an in-progress level as "activegame.json". p_OnSave writes the two flags and,
 * when a level exists, the gidrah count, the saucer kills and six object lists as JSON arrays, one
 * entry per object from its p_ToJson. p_OnLoad reads the flags back and rebuilds the level only
 * when a level exists, loadingFromSave is true and wipeSave is false. Every saved enemy must first
 * match the player's world. Each object is then rebuilt from a template, found by its saved name
 * in a global bank, and placed at its saved position. The early returns on a failed check skip the
 * final reset of the handler's wipe flag.
 */
package net.telvaza.titanattacks;

class c_ActiveGameSaveClass implements c_Loadable {
    /**
     * m_loadingFromSave gates the restore in p_OnLoad; m_wipeSave, when read back as true, makes
     * p_OnLoad skip the restore.
     */
    boolean m_loadingFromSave, m_wipeSave;

    public c_ActiveGameSaveClass() {
        this.m_loadingFromSave = false;
        this.m_wipeSave = false;
    };

    @Override
    public final void p_OnReset() {
        
    }

    /**
     * Calls p_OnReset, whose body is empty, and returns this so creation can be chained.
     */
    public final c_ActiveGameSaveClass m_ActiveGameSaveClass_new() {
        p_OnReset();
        return this;
    }
    
    /**
     * Sets the flag that p_OnSave writes and p_CheckSaveState returns.
     */
    public final void p_SetSaveState(boolean value) {
        this.m_loadingFromSave = value;
    }
        
    @Override
    public final String p_FileName() {
        return "activegame.json";
    }


    @Override
    public final c_JsonObject p_OnSave() {
        c_JsonObject obj = new c_JsonObject().m_JsonObject_new();
        obj.p_SetBool("loadingFromSave", m_loadingFromSave);
        obj.p_SetBool("wipeSave", m_wipeSave);
        
        // With no level, only the flags are written, and loadingFromSave is forced to false, so
        // loading that JSON later restores nothing.
        if (bb_globals.g_level != null) {
        
            obj.p_SetInt("numGidrahs", bb_globals.g_level.m_numGidrahs);
            obj.p_SetInt("saucerKills", bb_globals.g_gameState.m_saucerKills);
    
            // Each array is sized to its list's count and filled by index, so entry n is the n-th
            // list element; three bullets give entries 0, 1 and 2.
            c_JsonArray arr_bullets = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_bulletList.p_Count());
            for (int  index = 0; index < arr_bullets.p_Length2(); index++ ) {
                c_TBullet bullet =bb_globals.g_level.m_bulletList.p_ToArray()[index];
                arr_bullets.p_Set3(index, bullet.p_ToJson());
            }
            obj.p_Set2("bullets", arr_bullets);
    
            c_JsonArray arr_enebullets = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_enemyBulletList.p_Count());
            for (int i = 0; i < arr_enebullets.p_Length2(); i++ ) {
                c_TEnemyBullet enebullet = bb_globals.g_level.m_enemyBulletList.p_ToArray()[i];
                arr_enebullets.p_Set3(i, enebullet.p_ToJson());
            }
            obj.p_Set2("enemybullets", arr_enebullets);
    
            c_JsonArray arr_enemylist = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_enemyList.p_Count());
            for (int i = 0; i < arr_enemylist.p_Length2(); i++ ){
                c_TEnemyObject enemy = bb_globals.g_level.m_enemyList.p_ToArray()[i];
                arr_enemylist.p_Set3(i, enemy.p_ToJson());
            }
            obj.p_Set2("enemyList", arr_enemylist);
    
            c_JsonArray arr_parachutelist = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_parachuteList.p_Count());
            for (int i = 0; i < arr_parachutelist.p_Length2(); i++ ) {
                c_TParachute chute = bb_globals.g_level.m_parachuteList.p_ToArray()[i];
                arr_parachutelist.p_Set3(i, chute.p_ToJson());
            }
            obj.p_Set2("parachuteList", arr_parachutelist);
    
            c_JsonArray arr_powerupList = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_powerupList.p_Count());
            for (int i = 0; i < arr_powerupList.p_Length2(); i++ ) {
                c_TPowerup powerup = bb_globals.g_level.m_powerupList.p_ToArray()[i];
                arr_powerupList.p_Set3(i, powerup.p_ToJson());
                
            }
            obj.p_Set2("powerupList", arr_powerupList);
    
            c_JsonArray arr_saucerList = new c_JsonArray().m_JsonArray_new(bb_globals.g_level.m_saucerList.p_Count());
            for (int i = 0 ; i < arr_saucerList.p_Length2(); i++) {
                c_TSaucer saucer = bb_globals.g_level.m_saucerList.p_ToArray()[i];
                arr_saucerList.p_Set3(i, saucer.p_ToJson());
            }
            obj.p_Set2("saucerList", arr_saucerList);
            
        } else {
            // Overwrites the value written above, so the file never asks for a restore when no
            // level was active.
            obj.p_SetBool("loadingFromSave", false);
        }
    
        return obj;
    
    }

    public final boolean p_CheckSaveState() {
        return m_loadingFromSave;
    }
    
    @Override
    public final void p_OnLoad(c_JsonObject data) {
        
        // Missing keys read as false, so a file without them leaves the level untouched.
        m_loadingFromSave = data.p_GetBool("loadingFromSave", false) ;
        m_wipeSave = data.p_GetBool("wipeSave", false) ;

        // Check that the saved enemies belong to the current world before restoring anything.
        if (bb_globals.g_level != null && p_CheckSaveState() && !m_wipeSave) {
            
            // The enemy array is checked first because it gates everything else; a missing or
            // empty array returns before any level state changes.
            c_JsonArray arr_enemylist = bb_std_lang.as(c_JsonArray.class, data.p_Get2("enemyList", null)) ;
            if (arr_enemylist == null) {
                bb_std_lang.print("arr_enemylist was null, assume correpted data and restarting level") ;
                return ;
            }
            if (arr_enemylist.p_Length2() == 0) {
                bb_std_lang.print("arr_enemylist was empty, assume correpted data and restarting level") ;
                return ;
            }
            c_JsonObject enemyjson;
            if (arr_enemylist != null) {
                for (int i = 0; i < arr_enemylist.p_Length2(); i++ ) {
                    enemyjson = bb_std_lang.as(c_JsonObject.class, arr_enemylist.p_Get(i));
                    // Each name is split on "." and its second piece is compared with the
                    // lowercased world string; "enemy.ice" against world "ICE" matches. All
                    // enemies are checked before anything is replaced, so a single mismatch leaves
                    // the level as it was.
                    if (bb_std_lang.split(enemyjson.p_GetString("name", ""), ".")[1].compareTo(bb_globals.g_player.p_GetWorldString().toLowerCase()) != 0) {
                        bb_std_lang.print("This: " + bb_std_lang.split(enemyjson.p_GetString("name", ""), ".")[1] 
                                + " vs This: " + bb_globals.g_player.p_GetWorldString().toLowerCase());
                        bb_std_lang.print("This world isn't like the other, restarting current level") ;
                        
                        return ;
                    }
                }
            }
            
            // Set Saucer Kills ------------------------------------------
            bb_globals.g_gameState.m_saucerKills = data.p_GetInt("saucerKills", 0) ;
           
            // Fresh empty lists replace the enemy, parachute, powerup and saucer lists and the
            // behaviour map. The two bullet lists are not replaced, so restored bullets are added
            // to whatever those lists already hold.
            bb_globals.g_level.m_enemyList = new c_List6().m_List_new();
            bb_globals.g_level.m_globalBehaviours = new c_StringMap4().m_StringMap_new();
            bb_globals.g_level.m_parachuteList = new c_List10().m_List_new();
            bb_globals.g_level.m_powerupList = new c_List11().m_List_new();
            bb_globals.g_level.m_saucerList = new c_List7().m_List_new();
            bb_globals.g_level.m_numGidrahs = data.p_GetInt("numGidrahs", 0) ;
            
            // Set Enemies -----------------------------------------------  
            c_TEnemyObject loadedEnemyClass,enemy;
            
            if (arr_enemylist != null) {
                
                for (int i = 0; i < arr_enemylist.p_Length2(); i++ ) {
                    enemyjson = bb_std_lang.as(c_JsonObject.class, arr_enemylist.p_Get(i));
                    // The template is looked up by the full saved name and cloned at the saved x
                    // and y.
                    loadedEnemyClass = bb_std_lang.as(c_TEnemyObject.class, bb_globals.g_enemyGameObjectBank.p_Find7(enemyjson.p_GetString("name", ""))); 
                    enemy = loadedEnemyClass.p_CloneEnemy(enemyjson.p_GetInt("x", 0), enemyjson.p_GetInt("y", 0));
                    // badX is set before p_Init5, and the fields below are set after it, so their
                    // saved values are the ones that remain whatever p_Init5 assigns.
                    enemy.m_badX = enemyjson.p_GetFloat("badX", 0);
                    enemy.p_Init5( enemyjson.p_GetInt("initialRow", 0));
                    enemy.m_hitPoints = enemyjson.p_GetInt("hitPoints", 0);
                    enemy.m_dontNoseDive = enemyjson.p_GetInt("dontNoseDive", 0);
                    enemy.m_nosediveVX = enemyjson.p_GetInt("nosediveVX", 0);
                    enemy.m_nosediveVY = enemyjson.p_GetInt("nosediveVY", 0);      
                    enemy.m_critical = enemyjson.p_GetInt("critical", 0);  
                    enemy.m_turret = enemyjson.p_GetInt("turret", 0);  
              
                    // Only a value of exactly 1 recreates the critical-hit emitter.
                    if (enemy.m_critical == 1) { enemy.p_CreateCriticalHitEmitter();}
                    
                    // Turrets are not added to the enemy list
                    if (enemy.m_turret == 0) 
                        bb_globals.g_level.m_enemyList.p_AddFirst3(enemy);
                }
            } 
            
            
            
            // Set Bullets -----------------------------------------------------
            c_JsonArray arr_bullets = bb_std_lang.as(c_JsonArray.class, data.p_Get2("bullets", null));
            c_JsonObject bulletjson;
            c_TBullet loadedBulletClass;
            c_TBullet bullet;
            if (arr_bullets != null) {
                for (int i = 0; i < arr_bullets.p_Length2(); i++ ) {
                    bulletjson = bb_std_lang.as(c_JsonObject.class, arr_bullets.p_Get(i));
                    // Player bullets come from g_playerBulletBank. Only the position is saved, so
                    // every other field comes from the template.
                    loadedBulletClass = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7(bulletjson.p_GetString("name", ""))); 
                    bullet = loadedBulletClass.p_CloneBullet(bulletjson.p_GetInt("x", 0), bulletjson.p_GetInt("y", 0));
                    bullet.m_deleteIfOffScreen = 1;
                    bullet.p_Init3();
                    // AddFirst reverses the saved order: saved [A, B, C] becomes C, B, A, and the
                    // next save writes that order. The enemy list above is rebuilt the same way.
                    bb_globals.g_level.m_bulletList.p_AddFirst2(bullet);
                }
                    
            } 
            
            // Set Enemy Bullets -----------------------------------------------------
            c_JsonArray arr_enemybullets = bb_std_lang.as(c_JsonArray.class, data.p_Get2("enemybullets", null));
            c_JsonObject enemybulletjson; 
            c_TEnemyBullet loadedEnemyBulletClass;
            c_TEnemyBullet enemybullet;
            if (arr_enemybullets != null) {
                for (int i = 0; i < arr_enemybullets.p_Length2(); i++ ) {
                    enemybulletjson = bb_std_lang.as(c_JsonObject.class, arr_enemybullets.p_Get(i));
                    // The text before the first "-" chooses the bank: "meteor-big" is looked up in
                    // g_meteorBulletBank, while any other name is looked up in g_enemyBulletBank.
                    if (bb_std_lang.split(enemybulletjson.p_GetString("name", ""), "-")[0].compareTo("meteor") == 0) {
                        loadedEnemyBulletClass = bb_std_lang.as(c_TEnemyBullet.class, bb_globals.g_meteorBulletBank.p_Find7(enemybulletjson.p_GetString("name", ""))) ;
                    } else {
                        loadedEnemyBulletClass = bb_std_lang.as(c_TEnemyBullet.class, bb_globals.g_enemyBulletBank.p_Find7(enemybulletjson.p_GetString("name", ""))) ;
                    }
                    enemybullet = loadedEnemyBulletClass.p_CloneEnemyBullet(enemybulletjson.p_GetInt("x", 0), enemybulletjson.p_GetInt("y", 0)); 
                    
                    // Set bullet state
                    if (bb_std_lang.split(enemybulletjson.p_GetString("name", ""), "-")[0].compareTo("meteor") == 0) {
                        // Saved vx and velocity are applied only when the text before the first
                        // "-" is "meteor". Other enemy bullets keep their template values.
                        enemybullet.m_vx = enemybulletjson.p_GetFloat("vx", 0);
                        enemybullet.m_velocity = enemybulletjson.p_GetFloat("velocity", 0);
                    }
                    enemybullet.p_Init3();
                    // Added at the front, so the saved order is reversed here as well.
                    bb_globals.g_level.m_enemyBulletList.p_AddFirst4(enemybullet);
                }
                    
            }
            
            // Set ParaChutes ------------------------------------------
            c_JsonArray arr_parachutelist = bb_std_lang.as(c_JsonArray.class, data.p_Get2("parachuteList", null));
            c_JsonObject parachutejson;
            c_TParachute parachute = null;
            
            if (arr_parachutelist != null) {
                
               for (int i = 0; i < arr_parachutelist.p_Length2(); i++ ) {
                    parachutejson = bb_std_lang.as(c_JsonObject.class, arr_parachutelist.p_Get(i));
                    // A new parachute receives the template's state through p_Copy2 and is then
                    // positioned by p_Init7. AddLast keeps the saved order.
                    parachute = new c_TParachute().m_TParachute_new();
                    c_TGameObject loadedParachuteClass = bb_globals.g_enemyGameObjectBank.p_Find7(parachutejson.p_GetString("name", "")); 
                    loadedParachuteClass.p_Copy2(parachute, 0);
                    parachute.p_Init7(parachutejson.p_GetInt("x", 0), parachutejson.p_GetInt("y", 0));
                    bb_globals.g_level.m_parachuteList.p_AddLast10(parachute);
                }    
            } 
     
            
            
            // Set Powerup Icons ------------------------------------------ 
            c_JsonArray arr_powerupList = bb_std_lang.as(c_JsonArray.class, data.p_Get2("powerupList", null));
            c_JsonObject powerupjson;
            c_TPowerup powerup = null;
            c_TGameObject loadedPowerUpClass;
            if (arr_powerupList != null) {
                for (int i = 0; i < arr_powerupList.p_Length2(); i++ ) {

                    powerupjson = bb_std_lang.as(c_JsonObject.class, arr_powerupList.p_Get(i));
                    
                    powerup = new c_TPowerup().m_TPowerup_new();
                    // Powerup templates come from g_powerupBank. p_Init3 runs before p_MoveTo, so
                    // the saved position is applied last.
                    loadedPowerUpClass = bb_globals.g_powerupBank.p_Find7(powerupjson.p_GetString("name", ""));
                    loadedPowerUpClass.p_Copy2(powerup, 0);
                    powerup.p_Init3();
                    powerup.p_MoveTo(powerupjson.p_GetInt("x", 0), powerupjson.p_GetInt("y", 0));
                    bb_globals.g_level.m_powerupList.p_AddLast11(powerup);
                }    
            }
          
            
            // Set Saucer List ------------------------------------------
            c_JsonArray arr_saucerList = bb_std_lang.as(c_JsonArray.class, data.p_Get2("saucerList", null));
            c_JsonObject saucerjson;
            c_TSaucer saucer = null;
            c_TGameObject loadedSaucerClass;
            
            if (arr_saucerList != null) {
                for (int i = 0; i < arr_saucerList.p_Length2(); i++ ) {
                    saucerjson = bb_std_lang.as(c_JsonObject.class, arr_saucerList.p_Get(i));
                    saucer = new c_TSaucer().m_TSaucer_new();
                    // Saucer templates share g_enemyGameObjectBank with enemies and parachutes and
                    // are copied, initialised and then moved, as powerups are.
                    loadedSaucerClass = bb_globals.g_enemyGameObjectBank.p_Find7(saucerjson.p_GetString("name", "")); 
                    loadedSaucerClass.p_Copy2(saucer, 0);
                    saucer.p_Init3();
                    saucer.p_MoveTo(saucerjson.p_GetInt("x", 0), saucerjson.p_GetInt("y", 0));
                    bb_globals.g_level.m_saucerList.p_AddLast7(saucer);
                }    
            }
          
        
        }
        
        if (!p_CheckSaveState()) {
        }
        
        // Clear the wipe flag on the global handler
        bb_loader.g_ActiveGameHandler.m_wipeSave = false;
        
    }

}
