/*
 * Checks that the data the loading steps, the title and the menus use is shipped and loads into
 * what is looked up later. Both tests first construct a MenusDriver and then read the global
 * banks, the pet handler and the asset loaders. The first looks up images, emitters, animations,
 * object templates, bullets, powerups, meteors, patterns and sounds by name. It then opens each
 * music file and loads each standalone image. The second walks every titan of every pet series.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every file the loading steps, the title and the menus name is shipped and parses into what the
 * code looks up afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xxhdpi")
public class MenusDataTest {
	/**
	 * Splits on single spaces and adds the folder and ".png"; a doubled space would add the bare
	 * folder plus ".png". A name with a slash, such as shop/shop.bar, reaches into a subfolder.
	 */
	static void add(List<String> t_l,String t_dir,String t_names){
		for(String t_n : t_names.split(" ")){
			t_l.add(t_dir+t_n+".png");
		}
	}

	/** The standalone images the screens load, all fatal when missing. */
	static List<String> images(){
		List<String> t_l=new ArrayList<String>();
		add(t_l,"fonts/","font medfont bigfont");
		add(t_l,"boss_gauge/","boss.shields.on boss.shields.off");
		add(t_l,"backgrounds/title/","titlescreen.01 titlescreen.buildings.01 titlescreen.buildings.02 titlescreen.buildings.03 titlescreen.glow.01 titlescreen.sky.01");
		add(t_l,"backgrounds/","background.titlescreen.portrait background.titlescreen.landscape background.portrait background.landscape"
			+" screen.shop.portrait screen.shop.landscape screen.shop.landscape.ad screen.options screen.controls screen.menu aboutscreen"
			+" screen.loading.640 level1 level2 level3 level4 level5");
		add(t_l,"graphics/backgrounds/","screen.promobuy screen.patreon screen.steam screen.review screen.newsletter");
		add(t_l,"menus/","button.options button.about button.titans button.shop button.play button.small.play button.continue"
			+" button.wide.continue button.wide.ok button.wide.resume button.quit button.menu button.1thumb.on button.1thumb.off"
			+" button.2thumbs.on button.2thumbs.off checkbox.on checkbox.off btn_buy_now btn_open_link btn_maybe_later btn_x"
			+" slider txt_we_love_games txt_do_it shop/shop.bar");
		// Each shop button needs both its normal and its disabled image.
		for(String t_b : "shields power bullets smartbombs addons".split(" ")){
			add(t_l,"menus/shop/","shop.button."+t_b+" shop.button."+t_b+".disabled");
		}
		add(t_l,"hud/","phone.gamescreen.move tablet.gamescreen.move phone.gamescreen.1thumb.move tablet.gamescreen.1thumb.move"
			+" phone.gamescreen.fire tablet.gamescreen.fire phone.gamescreen.bombs phone.gamescreen.bombs.glow"
			+" phone.gamescreen.bombs.left phone.gamescreen.bombs.left.glow");
		add(t_l,"graphics/world_select/","bar_earth bar_worlds bar_earth_landscape bar_worlds_landscape btn_go btn_go_off title_unknown");
		// Worlds 1 to 5 each have an on image, an off image and a title.
		for(int t_i=1;t_i<=5;t_i++){
			add(t_l,"graphics/world_select/","world_"+t_i+"_on world_"+t_i+"_off title_"+t_i);
		}
		add(t_l,"graphics/generic/","panel button.back button.generic button.generic_clicked title.titanshop title.getgold title.fullversion");
		add(t_l,"graphics/pet_screen/","bar_titan button.inspect button.inspect_clicked button.makeactive button.makeactive_clicked");
		return t_l;
	}

	@Test
	public void everyFileTheLoadingAndTheMenusNameIsThereAndParses() throws Exception {
		new MenusDriver();
		c_TImageBank t_images=bb_globals.g_imageBank;
		List<String> t_names=new ArrayList<String>();
		for(String t_n : ("bombdit hud.line hud.gradient label.cash label.score label.hi label.hi.large label.x dollar shop.tank.02"
			+" x.lower shields.back player_flash laser rocketexplosion smartbomb boss.shields.icon boss.shields.on boss.shields.off").split(" ")){
			t_names.add(t_n);
		}
		for(int t_i=0;t_i<10;t_i++){
			// i from 0 to 9 gives number.00 to number.09, and the same for the large digits.
			t_names.add("number.0"+t_i);
			t_names.add("number.large.0"+t_i);
		}
		for(int t_i=1;t_i<=8;t_i++){
			t_names.add("shields.dit.0"+t_i);
		}
		for(int t_i=1;t_i<=4;t_i++){
			t_names.add("tank.addon."+t_i+".01_flash");
		}
		for(String t_n : t_names){
			// The name is the message, so a failure shows which entry has no image.
			assertNotNull(t_n,t_images.p_Find16(t_n,0).m_image);
		}
		for(String t_n : ("invaders.ricochet.emitter invaders.ricochet.laser.emitter laser.ground.emitter player.explosion.emitter"
			+" critical.hit.emitter turret.smoke.and.sparks.emitter turret_explosion.emitter parachute.collect.emitter"
			+" parachute.explosion.emitter powerup.collect.emitter saucer.explosion.emitter challenge_saucer_explosion.emitter").split(" ")){
			assertNotNull(t_n,bb_globals.g_particleEmitterBank.p_Find16(t_n,0).m_mainImage);
		}
		for(String t_n : "addon.1 addon.2 addon.3 addon.4 shield shields.empty shop.tank.addons".split(" ")){
			// Each sequence's first command must carry a frame image.
			assertNotNull(t_n,bb_globals.g_animSequenceBank.p_Find16(t_n+".animation",0).m_commands[0].m_frameImage);
		}
		assertTrue(bb_globals.g_gameObjectBank.p_Find7("player.idle.layers").m_sprites.length>=4);
		assertNotNull(bb_globals.g_gameObjectBank.p_Find7("challenge.saucer.layers"));
		for(String t_n : "bullet0 bullet1 bullet2 bullet3 bullet4 bullet5 bullet6 bullet7 bullet8 bullet9 addon1-bullet addon2-bullet rocket".split(" ")){
			assertEquals(t_n,1,bb_globals.g_playerBulletBank.p_Find7(t_n).m_sprites.length);
		}
		for(String t_n : "score money shield smartbomb supergun invulnerability".split(" ")){
			// The bank names end in "powerup", for example scorepowerup.
			c_TPowerup t_p=(c_TPowerup)bb_globals.g_powerupBank.p_Find7(t_n+"powerup");
			assertNotNull(t_n,t_p.m_groundAppearance.m_sprites[0].m_mainImage);
			assertNotNull(t_n,t_p.m_collectEmitterTemplate);
		}
		for(String t_n : "meteor-large meteor-medium meteor-small".split(" ")){
			assertNotNull(t_n,bb_globals.g_meteorBulletBank.p_Find7(t_n));
		}
		assertTrue(c_TPattern.m_PATTERNS.p_Count()>0);
		assertTrue(bb_globals.g_titleScreen.m_titleBackground.m_sprites.length>0);
		// The enemy animations are loaded here first, then shadow.animation is looked up in the
		// enemy bank.
		bb_loading.g_LoadXMLAnimations("xml/animation/animation_gidrah.xml",1,0,null,null);
		assertNotNull(bb_globals.g_enemyAnimSequenceBank.p_Find16("shadow.animation",0));
		int t_sounds=0;
		c_Enumerator9 t_it=bb_globals.g_soundBank.m_soundList.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_TGameSound t_s=t_it.p_NextObject();
			assertNotNull(t_s.m_name,t_s.m_sound);
			t_sounds++;
		}
		// Exactly 62 sounds, each with its sound data loaded; adding or dropping one changes this
		// count.
		assertEquals(62,t_sounds);
		assertNotNull(bb_globals.g_soundBank.p_Find7("times9MultiplierActive"));
		for(String t_n : "titlemusic music00 music01 music02 music03 music04 music05 music06 music07 music08 shop hiscores".split(" ")){
			// Opening and closing only checks that the file is there; a missing one throws and
			// fails the test.
			bb_app.g__game.m_activity.getAssets().open("music/"+t_n+".ogg").close();
		}
		for(String t_p : images()){
			assertNotNull(t_p,bb_graphics.g_LoadImage(t_p,1,0));
		}
	}

	@Test
	public void everyTitanOfEverySeriesHasItsDataAndIcons(){
		// Each series must have more than zero titans. Each titan, from id 0 to its series'
		// maximum minus one, must have a name, hp, mood, a positive EXPMAX, and both its 100px and
		// 275px icons.
		new MenusDriver();
		c_PetSave t_pets=bb_loader.g_petHandler;
		assertEquals("the shop draws from series "+c_PetSave.m_SetDropSeries,true,t_pets.p_AvailablePets(c_PetSave.m_SetDropSeries));
		assertNotNull(t_pets.p_ReturnSeries(1));
		assertNotNull(t_pets.p_ReturnSeries(2));
		for(int t_s=0;t_s<t_pets.m_Series.p_Length2();t_s++){
			c_PetSeries t_series=t_pets.m_Series.p_Get(t_s);
			assertTrue(t_series.m_maxPets>0);
			for(int t_id=0;t_id<t_series.m_maxPets;t_id++){
				c_PetData t_p=new c_PetData().m_PetData_new(t_id,t_series.m_series,true);
				t_p.p_SetData(-1);
				assertTrue(t_p.m_name,t_p.m_EXPMAX>0 && !t_p.m_name.isEmpty() && !t_p.m_hp.isEmpty() && !t_p.m_mood.isEmpty());
				// The braces are escaped, so "{br}" is matched literally: "a{br}b" splits into 2
				// parts. Java's split drops trailing empty strings, so "a{br}" gives 1 part and
				// fails.
				assertTrue(t_p.m_name,t_p.m_bonus.isEmpty() || t_p.m_bonus.split("\\{br\\}").length==2);
				assertNotNull(bb_graphics.g_LoadImage("graphics/pet_screen/titans/100px/"+t_p.m_imgName+".png",1,0));
				assertNotNull(bb_graphics.g_LoadImage("graphics/pet_screen/titans/275px/"+t_p.m_imgName+".png",1,0));
			}
		}
	}
}
