/*
 * Declares bb_spinetexturefilter as an empty package-private class with no members.
 */
package net.telvaza.titanattacks;

class bb_spinetexturefilter {
}
