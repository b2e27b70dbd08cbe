/*
 * Worker thread that loads a graphics surface from m__path. Start creates a fresh gxtkSurface
 * before starting, and the thread body stores whether the load succeeded in m__result.
 */
package net.telvaza.titanattacks;

class c_AsyncImageLoaderThread extends c_Thread {
	gxtkGraphics m__device;
    String m__path;
    gxtkSurface m__surface;
    boolean m__result;

	public	c_AsyncImageLoaderThread(){
		m__device=null;
		m__path="";
		m__surface=null;
		m__result=false;
	}

	public final c_AsyncImageLoaderThread m_AsyncImageLoaderThread_new(){
		super.m_Thread_new();
		return this;
	}
	@Override
	public void Start(){
		m__surface=new gxtkSurface();
		super.Start();
	}
	@Override
	public final void Run__UNSAFE__(){
		m__result=m__device.LoadSurface__UNSAFE__(m__surface,c_Thread.m_Strdup(m__path));
	}

}
