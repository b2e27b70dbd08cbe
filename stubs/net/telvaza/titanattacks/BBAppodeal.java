package net.telvaza.titanattacks;

/**
 * Stand-in for the ad SDK wrapper (no ad network here). An ad type counts as loaded once it is
 * initialized. Showing the rewarded video (128) plays it to its end at once, calling shown,
 * finished and closed; showing and hiding the banner (8) calls shown and hidden.
 */
class BBAppodeal {
	static final int BANNER = 8;
	static final int REWARDED_VIDEO = 128;

	interface RewardedVideoCallbacks {
		void onRewardedVideoShown();
		void onRewardedVideoFinished(double amount, String name);
		void onRewardedVideoClosed(boolean finished);
	}

	interface BannerCallbacks {
		void onBannerShown();
		void onBannerHidden();
	}

	private static BBAppodeal instance;
	int initialized;
	RewardedVideoCallbacks rewardedCallbacks;
	BannerCallbacks bannerCallbacks;

	static BBAppodeal GetAppodeal() {
		if (instance == null) {
			instance = new BBAppodeal();
		}
		return instance;
	}

	void disableLocationPermissionCheck() {
	}

	void setTesting(boolean testing) {
	}

	void setAutoCache(int adTypes, boolean autoCache) {
	}

	void setCustomRule(String name, int value) {
	}

	void initialize(String appKey, int adTypes) {
		initialized |= adTypes;
	}

	void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
		rewardedCallbacks = callbacks;
	}

	void setBannerCallbacks(BannerCallbacks callbacks) {
		bannerCallbacks = callbacks;
	}

	boolean isLoaded(int adTypes) {
		return (initialized & adTypes) != 0;
	}

	boolean show(int adTypes) {
		if (!isLoaded(adTypes)) {
			return false;
		}
		if ((adTypes & REWARDED_VIDEO) != 0 && rewardedCallbacks != null) {
			rewardedCallbacks.onRewardedVideoShown();
			rewardedCallbacks.onRewardedVideoFinished(0, "");
			rewardedCallbacks.onRewardedVideoClosed(true);
		}
		if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
			bannerCallbacks.onBannerShown();
		}
		return true;
	}

	void hide(int adTypes) {
		if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
			bannerCallbacks.onBannerHidden();
		}
	}
}
