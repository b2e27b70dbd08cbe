package net.telvaza.titanattacks;

/**
 * The banner has no effect on the game: its events are only logged.
 */
class c_MyBannerCallbacks extends Object implements BBAppodeal.BannerCallbacks{
	public final c_MyBannerCallbacks m_MyBannerCallbacks_new(){
		return this;
	}
	public final void onBannerShown(){
		bb_std_lang.print("Banner shown");
	}
	public final void onBannerHidden(){
		bb_std_lang.print("Banner hidden");
	}
}
