package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's mojo atlas loader, given to bb_spinemojo at init; it loads
 * nothing.
 */
class c_SpineMojoAtlasLoader implements c_SpineAtlasLoader {
	public final c_SpineMojoAtlasLoader m_SpineMojoAtlasLoader_new() {
		return this;
	}
}
