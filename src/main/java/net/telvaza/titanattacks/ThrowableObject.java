package net.telvaza.titanattacks;

/**
 * The base of the game's own exceptions.
 */
class ThrowableObject extends RuntimeException{
	public ThrowableObject(){
		super("Uncaught exception");
	}
}
