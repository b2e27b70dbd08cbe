/*
 * Declares bb_spinemojoatlas as an empty package-private class with no members.
 */
package net.telvaza.titanattacks;

class bb_spinemojoatlas {
}
