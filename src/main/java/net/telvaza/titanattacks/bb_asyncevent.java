/*
 * Keeps a stack of async event sources and polls each one in turn; g__current marks the source
 * being updated, and a reentrant call does nothing while it is set.
 */
package net.telvaza.titanattacks;

class bb_asyncevent {
	static c_Stack8 g__sources;
	static c_IAsyncEventSource g__current;
	public static void g_AddAsyncEventSource(c_IAsyncEventSource t_source) {
		if(g__sources.p_Contains3(t_source)){
			bb_std_lang.error("Async event source is already active");
		}
		g__sources.p_Push22(t_source);
	}
	public static int g_UpdateAsyncEvents() {
		if(g__current==null){
			for(int t_i=0;t_i<g__sources.p_Length2();t_i=t_i+1){
				g__current=g__sources.p_Get(t_i);
				g__current.p_UpdateAsyncEvents();
				// g_RemoveAsyncEventSource clears g__current when the running source removes
				// itself, so the index steps back and the loop examines slot t_i again.
				if(g__current==null){
					t_i-=1;
				}
			}
			g__current=null;
		}
		return 0;
	}
	public static void g_RemoveAsyncEventSource(c_IAsyncEventSource t_source) {
		if(t_source==g__current){
			g__current=null;
		}
		g__sources.p_RemoveEach(t_source);
	}
}
