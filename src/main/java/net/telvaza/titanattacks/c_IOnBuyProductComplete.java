/*
 * Receives a result code and the product when a buy-product request completes.
 */
package net.telvaza.titanattacks;

interface c_IOnBuyProductComplete{
	public abstract void p_OnBuyProductComplete(int t_resultCode,c_Product t_item);
}
