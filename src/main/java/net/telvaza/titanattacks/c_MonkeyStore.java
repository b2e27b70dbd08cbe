/*
 * Drives purchases through one native BBMonkeyStore, guarded by a single state code in m__state.
 * Each request method checks the state, records its callback, starts the native call and registers
 * this object with bb_asyncevent. p_UpdateAsyncEvents waits until the native store stops running,
 * unregisters, and passes the result to the callback for the state it leaves. A finished buy or
 * owned-products read returns the store to open.
 */
package net.telvaza.titanattacks;

/**
 * In-app store: products are added by id and type, then one request at a time (open, buy, owned
 * products) runs on the native store and reports through its callback when polled as an async
 * event source.
 */
class c_MonkeyStore extends Object implements c_IAsyncEventSource{
	BBMonkeyStore m__store=null;
	c_Product[] m__products=new c_Product[0];
	// 0 closed, 1 opening, 2 open, 3 buying, 4 reading owned products
	int m__state=0;
	c_IOnOpenStoreComplete m__onOpen=null;
	c_IOnBuyProductComplete m__onBuy=null;
	c_IOnGetOwnedProductsComplete m__onOwned=null;
	c_Product m__buying=null;
	public final c_MonkeyStore m_MonkeyStore_new(){
		m__store=new BBMonkeyStore();
		return this;
	}
	public final void p_AddProducts(String[] t_ids,int t_type){
		int t_n=m__products.length;
		// Appends: products already added keep their slots, and the new ones fill the grown tail.
		m__products=(c_Product[])bb_std_lang.resize(m__products,t_n+t_ids.length,c_Product.class);
		for(int t_i=0;t_i<t_ids.length;t_i++){
			c_Product t_p=new c_Product().m_Product_new();
			t_p.identifier=t_ids[t_i];
			t_p.type=t_type;
			m__products[t_n+t_i]=t_p;
		}
	}
	public final boolean p_OpenStoreAsync(c_IOnOpenStoreComplete t_onComplete){
		if(m__state!=0){
			return false;
		}
		m__state=1;
		m__onOpen=t_onComplete;
		m__store.OpenStoreAsync(m__products);
		bb_asyncevent.g_AddAsyncEventSource(this);
		return true;
	}
	public final boolean p_BuyProductAsync(c_Product t_product,c_IOnBuyProductComplete t_onComplete){
		// Buying needs an open store with no other request running, and a non-null product.
		if(m__state!=2 || t_product==null){
			return false;
		}
		m__state=3;
		m__buying=t_product;
		m__onBuy=t_onComplete;
		m__store.BuyProductAsync(t_product);
		bb_asyncevent.g_AddAsyncEventSource(this);
		return true;
	}
	public final boolean p_GetOwnedProductsAsync(c_IOnGetOwnedProductsComplete t_onComplete){
		if(m__state!=2){
			return false;
		}
		m__state=4;
		m__onOwned=t_onComplete;
		m__store.GetOwnedProductsAsync();
		bb_asyncevent.g_AddAsyncEventSource(this);
		return true;
	}
	public final boolean p_IsOpen(){
		// Also true while a buy or owned-products read runs, since those states are above 2.
		return m__state>=2;
	}
	public final c_Product p_GetProduct(String t_id){
		for(int t_i=0;t_i<m__products.length;t_i++){
			// Exact string match: the first product with that id wins, and null means no product
			// with that id was added.
			if(m__products[t_i].p_Identifier().compareTo(t_id)==0){
				return m__products[t_i];
			}
		}
		return null;
	}
	public final void p_UpdateAsyncEvents(){
		if(m__store.IsRunning()){
			return;
		}
		bb_asyncevent.g_RemoveAsyncEventSource(this);
		int t_result=m__store.GetResult();
		// The state changes before the callback runs, so a callback may start the next request at
		// once.
		int t_state=m__state;
		if(t_state==1){
			// A result of 0 opens the store; any other value closes it again, so p_OpenStoreAsync
			// can be retried.
			m__state=t_result==0 ? 2 : 0;
			m__onOpen.p_OnOpenStoreComplete(t_result,m__products);
		}else if(t_state==3){
			m__state=2;
			m__onBuy.p_OnBuyProductComplete(t_result,m__buying);
		}else if(t_state==4){
			m__state=2;
			// Two passes: count the owned products to size the array, then fill it in product
			// order.
			int t_n=0;
			for(int t_i=0;t_i<m__products.length;t_i++){
				if(m__products[t_i].owned){
					t_n+=1;
				}
			}
			c_Product[] t_owned=new c_Product[t_n];
			t_n=0;
			for(int t_i=0;t_i<m__products.length;t_i++){
				if(m__products[t_i].owned){
					t_owned[t_n++]=m__products[t_i];
				}
			}
			m__onOwned.p_OnGetOwnedProductsComplete(t_result,t_owned);
		}
	}
}
