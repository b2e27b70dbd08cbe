package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's mojo atlas region, the value type of c_StringMap14/c_Node37.
 * Nothing creates one.
 */
class c_SpineMojoAtlasRegion {
}
