package net.telvaza.titanattacks;

/**
 * Stand-in for a loaded sound sample: it holds no audio.
 */
class gxtkSample{
	void Discard(){
	}
}
