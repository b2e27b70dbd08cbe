package net.telvaza.titanattacks;

class bb_iap {
	/**
	 * True in the free version; false once the full version is bought or found owned.
	 */
	static boolean g_adsEnabled;
}
