/*
 * Implemented by objects whose pending asynchronous events are handled when p_UpdateAsyncEvents is
 * called.
 */
package net.telvaza.titanattacks;

interface c_IAsyncEventSource{
	public abstract void p_UpdateAsyncEvents();
}
