package net.telvaza.titanattacks;

/**
 * A rewarded video watched to its end gives the 50 gold its button promises, saved at once.
 */
class c_MyRewardedCallbacks extends Object implements BBAppodeal.RewardedVideoCallbacks{
	public final c_MyRewardedCallbacks m_MyRewardedCallbacks_new(){
		return this;
	}
	public final void onRewardedVideoShown(){
		bb_std_lang.print("Rewarded video shown");
	}
	public final void onRewardedVideoFinished(double t_amount,String t_name){
		bb_loader.g_valueHandler.p_IncreaseVar(0,50);
		bb_loader.g_SaveClass(bb_loader.g_valueHandler);
	}
	public final void onRewardedVideoClosed(boolean t_finished){
		bb_std_lang.print("Rewarded video closed, finished: "+String.valueOf(t_finished));
	}
}
