/*
 * Empty class with no fields or methods.
 */
package net.telvaza.titanattacks;

class c_BBGameEvent
{
}
