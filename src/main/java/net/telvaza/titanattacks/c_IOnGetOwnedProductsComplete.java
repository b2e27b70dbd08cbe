/*
 * Receives a result code and a product array when an owned-products query completes.
 */
package net.telvaza.titanattacks;

interface c_IOnGetOwnedProductsComplete{
	public abstract void p_OnGetOwnedProductsComplete(int t_resultCode,c_Product[] t_items);
}
