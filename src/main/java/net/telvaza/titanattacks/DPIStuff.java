package net.telvaza.titanattacks;

import android.content.res.Resources;

/**
 * Screen density and size from the display metrics.
 */
class DPIStuff{
	// 1.0 is 160 dpi
	static float GetAndroid_LogicalDpi(){
		return Resources.getSystem().getDisplayMetrics().density;
	}
	static int GetAndroid_widthPixels(){
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	static int GetAndroid_heightPixels(){
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
