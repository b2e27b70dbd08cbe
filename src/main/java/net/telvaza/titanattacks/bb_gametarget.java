/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.telvaza.titanattacks;

class bb_gametarget {
}
