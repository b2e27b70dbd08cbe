package net.telvaza.titanattacks;

/**
 * Stand-in for the Spine runtime's atlas loader type (the runtime is not rebuilt); the entity
 * stand-in loads nothing through it.
 */
interface c_SpineAtlasLoader {
}
