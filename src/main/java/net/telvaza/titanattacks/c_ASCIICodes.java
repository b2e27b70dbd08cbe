/*
 * Declares c_ASCIICodes as an empty package-private class with no members.
 */
package net.telvaza.titanattacks;

class c_ASCIICodes {
};
