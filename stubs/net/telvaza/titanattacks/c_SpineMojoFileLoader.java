package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's mojo file loader, given to bb_spinemojo at init; it loads
 * nothing.
 */
class c_SpineMojoFileLoader implements c_SpineFileLoader {
	public final c_SpineMojoFileLoader m_SpineMojoFileLoader_new() {
		return this;
	}
}
