package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's mojo texture loader, given to bb_spinemojo at init; it loads
 * nothing.
 */
class c_SpineMojoTextureLoader implements c_SpineTextureLoader {
	public final c_SpineMojoTextureLoader m_SpineMojoTextureLoader_new() {
		return this;
	}
}
