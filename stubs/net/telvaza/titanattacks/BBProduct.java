package net.telvaza.titanattacks;

/**
 * Stand-in for the native billing product: the fields the game's store code reads.
 */
class BBProduct {
	String identifier = "";
	/** 1 consumable, 2 non-consumable. */
	int type;
	boolean owned;
}
