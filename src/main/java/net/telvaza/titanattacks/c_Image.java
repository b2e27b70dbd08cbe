package net.telvaza.titanattacks;

class c_Image{
	static int m_DefaultFlags;
	static final int MidHandle=1;
	static final int XPadding=2;
	static final int YPadding=4;
	static final int FullFrame=65536;
	gxtkSurface m_surface=null;
	// the image this one was grabbed from; it owns the surface
	c_Image m_source=null;
	int m_width=0;
	int m_height=0;
	c_Frame[] m_frames=new c_Frame[0];
	int m_flags=0;
	float m_tx=.0f;
	float m_ty=.0f;
	public final c_Image m_Image_new(){
		return this;
	}
	public final int p_Width(){
		return m_width;
	}
	public final int p_Height(){
		return m_height;
	}
	/**
	 * Setting a handle by hand ends the MidHandle flag.
	 */
	public final int p_SetHandle(float t_tx,float t_ty){
		this.m_tx=t_tx;
		this.m_ty=t_ty;
		this.m_flags=this.m_flags&~MidHandle;
		return 0;
	}
	public final int p_ApplyFlags(int t_iflags){
		m_flags=t_iflags;
		if((m_flags&XPadding)!=0){
			for(c_Frame t_f : m_frames){
				t_f.m_x+=1;
			}
			m_width-=2;
		}
		if((m_flags&YPadding)!=0){
			for(c_Frame t_f : m_frames){
				t_f.m_y+=1;
			}
			m_height-=2;
		}
		if((m_flags&MidHandle)!=0){
			p_SetHandle((float)(m_width)/2.0f,(float)(m_height)/2.0f);
			m_flags|=MidHandle;
		}
		if(m_frames.length==1 && m_frames[0].m_x==0 && m_frames[0].m_y==0 && m_width==m_surface.Width() && m_height==m_surface.Height()){
			m_flags|=FullFrame;
		}
		return 0;
	}
	/**
	 * Frames side by side across the whole surface.
	 */
	public final c_Image p_Init(gxtkSurface t_surf,int t_nframes,int t_iflags){
		m_surface=t_surf;
		m_width=m_surface.Width()/t_nframes;
		m_height=m_surface.Height();
		m_frames=new c_Frame[t_nframes];
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			m_frames[t_i]=new c_Frame().m_Frame_new(t_i*m_width,0);
		}
		p_ApplyFlags(t_iflags);
		return this;
	}
	/**
	 * Frames of the given size from (t_x,t_y) inside the source rect, left to right, wrapping to
	 * the next row at the rect's right edge.
	 */
	public final c_Image p_Init2(gxtkSurface t_surf,int t_x,int t_y,int t_iwidth,int t_iheight,int t_nframes,int t_iflags,c_Image t_src,int t_srcx,int t_srcy,int t_srcw,int t_srch){
		m_surface=t_surf;
		m_source=t_src;
		m_width=t_iwidth;
		m_height=t_iheight;
		m_frames=new c_Frame[t_nframes];
		int t_ix=t_x;
		int t_iy=t_y;
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			if(t_ix+m_width>t_srcw){
				t_ix=0;
				t_iy+=m_height;
			}
			if(t_ix+m_width>t_srcw || t_iy+m_height>t_srch){
				bb_std_lang.error("Image frame outside surface");
			}
			m_frames[t_i]=new c_Frame().m_Frame_new(t_ix+t_srcx,t_iy+t_srcy);
			t_ix+=m_width;
		}
		p_ApplyFlags(t_iflags);
		return this;
	}
	/**
	 * A sub-image on the same surface (atlas sprites); only single-frame images can be grabbed from.
	 */
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_nframes,int t_flags){
		if(m_frames.length!=1){
			return null;
		}
		return new c_Image().m_Image_new().p_Init2(m_surface,t_x,t_y,t_width,t_height,t_nframes,t_flags,this,m_frames[0].m_x,m_frames[0].m_y,this.m_width,this.m_height);
	}
	/**
	 * Frees the surface only when this image owns it; a grabbed image leaves its source's alone.
	 */
	public final int p_Discard(){
		if(m_surface!=null && m_source==null){
			m_surface.Discard();
		}
		m_surface=null;
		return 0;
	}
}
