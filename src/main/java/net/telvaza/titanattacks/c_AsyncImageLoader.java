/*
 * Loads an image on a worker thread and reports the result through a callback polled on the
 * async-event loop. Start registers this loader as an event source before starting the thread.
 * Once the thread has stopped, p_UpdateAsyncEvents unregisters it and calls the callback with an
 * Image built from the surface, or with null on failure.
 */
package net.telvaza.titanattacks;

class c_AsyncImageLoader extends c_AsyncImageLoaderThread implements c_IAsyncEventSource {
    String m__mpath;
    int m__frames;
    int m__flags;
    c_IOnLoadImageComplete m__onComplete;

    public c_AsyncImageLoader() {
        m__mpath = "";
        m__frames = 0;
        m__flags = 0;
        m__onComplete = null;
    };

    public final c_AsyncImageLoader m_AsyncImageLoader_new(String path, int frames, int flags, c_IOnLoadImageComplete onComplete) {
        super.m_AsyncImageLoaderThread_new();
        m__device = bb_graphics.g_GetGraphicsDevice();
        m__mpath = path;
        // m__mpath keeps the path as given and is passed back to the callback, while m__path holds
        // the fixed path that the thread loads.
        this.m__path = bb_data.g_FixDataPath(path);
        this.m__frames = frames;
        this.m__flags = flags;
        this.m__onComplete = onComplete;
        return this;
    }

    public final c_AsyncImageLoader m_AsyncImageLoader_new2() {
    	super.m_AsyncImageLoaderThread_new();
        return this;
    }

    @Override
    public final void Start() {
        bb_asyncevent.g_AddAsyncEventSource(this);
        super.Start();
    }

    @Override
    public final void p_UpdateAsyncEvents() {
        if (!IsRunning()) {

            bb_asyncevent.g_RemoveAsyncEventSource(this);

            if (m__result) {
                /* Inform gxtkSurface that it's safe to do image init stuff now */
                m__surface.OnUnsafeLoadComplete();
                c_Image image = new c_Image().m_Image_new().p_Init(this.m__surface, this.m__frames, this.m__flags);
                m__onComplete.p_OnLoadImageComplete(image, m__mpath, this);
            } else {
                m__onComplete.p_OnLoadImageComplete(null, m__mpath, this);
            }
        }
    }
}
