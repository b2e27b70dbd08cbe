/*
 * Wraps a c_MonkeyStore and acts as the listener for all three of its async calls. Construction
 * registers the products and opens the store; a successful open asks for the owned products, and
 * owning the full version clears the global bb_iap.g_adsEnabled. A completed full-version purchase
 * clears that flag too, while a gold purchase adds 1000 to slot 0 of bb_loader.g_valueHandler and
 * saves it, so that handler must already exist when the callback arrives.
 */
package net.telvaza.titanattacks;

/**
 * The game's store: the full version (non-consumable) and 1,000 gold (consumable, index 0 of
 * p_PurchaseProduct). Opening the store also reads the owned products.
 */
class c_StoreIAP extends Object implements c_IOnOpenStoreComplete,c_IOnBuyProductComplete,c_IOnGetOwnedProductsComplete{
	static final String m_FULL_VERSION="full_version";
	static final String[] m_CONSUMABLES=new String[]{"gold_1000"};
	c_MonkeyStore m_store=null;
	public final c_StoreIAP m_StoreIAP_new(){
		m_store=new c_MonkeyStore().m_MonkeyStore_new();
		m_store.p_AddProducts(new String[]{m_FULL_VERSION},2);
		m_store.p_AddProducts(m_CONSUMABLES,1);
		m_store.p_OpenStoreAsync(this);
		return this;
	}
	public final boolean p_GetStoreStatus(){
		return m_store.p_IsOpen();
	}
	public final void p_PurchaseFullGame(){
		m_store.p_BuyProductAsync(m_store.p_GetProduct(m_FULL_VERSION),this);
	}
	public final void p_PurchaseProduct(int t_index){
		// Only index 0 exists in m_CONSUMABLES; any other index throws
		// ArrayIndexOutOfBoundsException before the store is called.
		m_store.p_BuyProductAsync(m_store.p_GetProduct(m_CONSUMABLES[t_index]),this);
	}
	public final void p_GetOwnedProducts(){
		m_store.p_GetOwnedProductsAsync(this);
	}
	public final void p_OnOpenStoreComplete(int t_resultCode,c_Product[] t_items){
		if(t_resultCode==0){
			p_GetOwnedProducts();
		}
	}
	/**
	 * Result 0 is a paid purchase.
	 */
	public final void p_OnBuyProductComplete(int t_resultCode,c_Product t_item){
		if(t_resultCode!=0){
			bb_std_lang.print("Purchase of "+t_item.p_Identifier()+" ended with result "+String.valueOf(t_resultCode));
			return;
		}
		if(t_item.p_Identifier().compareTo(m_FULL_VERSION)==0){
			bb_iap.g_adsEnabled=false;
		}else if(t_item.p_Identifier().compareTo(m_CONSUMABLES[0])==0){
			bb_loader.g_valueHandler.p_IncreaseVar(0,1000);
			bb_loader.g_SaveClass(bb_loader.g_valueHandler);
		}
	}
	public final void p_OnGetOwnedProductsComplete(int t_resultCode,c_Product[] t_items){
		if(t_resultCode!=0){
			return;
		}
		for(int t_i=0;t_i<t_items.length;t_i++){
			if(t_items[t_i].p_Identifier().compareTo(m_FULL_VERSION)==0){
				bb_iap.g_adsEnabled=false;
			}
		}
	}
}
