/*
 * Receives a result code and a product array when opening the store completes.
 */
package net.telvaza.titanattacks;

interface c_IOnOpenStoreComplete{
	public abstract void p_OnOpenStoreComplete(int t_resultCode,c_Product[] t_items);
}
