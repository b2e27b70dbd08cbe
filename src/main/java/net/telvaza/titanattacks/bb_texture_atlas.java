/*
 * Declares bb_texture_atlas as an empty package-private class with no members.
 */
package net.telvaza.titanattacks;

class bb_texture_atlas {
}
