/*
 * Maps a fixed virtual resolution onto the device screen with aspect-preserving scaling and
 * letterbox borders. The constructor records size and zoom and publishes itself in the static
 * m_Display. Each frame, UpdateVirtualDisplay calls CalcValues, which recomputes the scale
 * (m_multi) and borders only when the device size changes, and the scissor rectangle and virtual
 * offsets when either zoom or size changed. It then applies scissor, an optional clear, scale and
 * translation. The touch and mouse getters invert that transform to give virtual coordinates. The
 * static flags and offsets are shared by all instances.
 */
package net.telvaza.titanattacks;

class c_VirtualDisplay{
	static int m_useScissor;
	static float m_offsetX;
	static float m_offsetY;
	static int m_limitMouse;
	static int m_useCls;
	static c_VirtualDisplay m_Display;
	float m_vwidth;
	float m_vheight;
	float m_vzoom;
	float m_lastvzoom;
	float m_vratio;
	int m_device_changed;
	int m_lastdevicewidth;
	int m_lastdeviceheight;
	float m_fdw;
	float m_fdh;
	float m_dratio;
	float m_multi;
	float m_heightborder;
	float m_widthborder;
	int m_zoom_changed;
	float m_realx;
	float m_realy;
	float m_offx;
	float m_offy;
	float m_sx;
	float m_sw;
	float m_sy;
	float m_sh;
	float m_scaledw;
	float m_scaledh;
	float m_vxoff;
	float m_vyoff;
	public c_VirtualDisplay(){
		m_vwidth=.0f;
		m_vheight=.0f;
		m_vzoom=.0f;
		m_lastvzoom=.0f;
		m_vratio=.0f;
		m_device_changed=0;
		m_lastdevicewidth=0;
		m_lastdeviceheight=0;
		m_fdw=.0f;
		m_fdh=.0f;
		m_dratio=.0f;
		m_multi=.0f;
		m_heightborder=.0f;
		m_widthborder=.0f;
		m_zoom_changed=0;
		m_realx=.0f;
		m_realy=.0f;
		m_offx=.0f;
		m_offy=.0f;
		m_sx=.0f;
		m_sw=.0f;
		m_sy=.0f;
		m_sh=.0f;
		m_scaledw=.0f;
		m_scaledh=.0f;
		m_vxoff=.0f;
		m_vyoff=.0f;
	}
	public final c_VirtualDisplay m_VirtualDisplay_new(int t_width,int t_height,float t_zoom){
		this.m_vwidth=(float)(t_width);
		this.m_vheight=(float)(t_height);
		this.m_vzoom=t_zoom;
		// Making lastvzoom differ forces the first CalcValues to treat zoom as changed.
		this.m_lastvzoom=this.m_vzoom+1.0f;
		this.m_vratio=this.m_vheight/this.m_vwidth;
		c_VirtualDisplay.m_Display=this;
		return this;
	}
	public final c_VirtualDisplay m_VirtualDisplay_new2(){
		return this;
	}
	public final void p_CalcValues(boolean t_zoombox,boolean t_shrinkbox){
		m_device_changed=0;
		// The last sizes start at 0, so the first call normally counts as a device change.
		if(bb_app.g_DeviceWidth()!=m_lastdevicewidth || bb_app.g_DeviceHeight()!=m_lastdeviceheight){
			m_lastdevicewidth=bb_app.g_DeviceWidth();
			m_lastdeviceheight=bb_app.g_DeviceHeight();
			m_device_changed=1;
		}
		if(m_device_changed!=0){
			m_fdw=(float)(bb_app.g_DeviceWidth());
			m_fdh=(float)(bb_app.g_DeviceHeight());
			m_dratio=m_fdh/m_fdw;
			// letterbox along the axis where the device has spare room
			if(m_dratio>this.m_vratio){
				m_multi=m_fdw/this.m_vwidth;
				m_heightborder=(m_fdh-this.m_vheight*m_multi)*0.5f;
				m_widthborder=0.0f;
			}else{
				m_multi=m_fdh/this.m_vheight;
				m_widthborder=(m_fdw-this.m_vwidth*m_multi)*0.5f;
				m_heightborder=0.0f;
			}
		}
		// m_zoom_changed stays 1 until the recompute block below clears it.
		if(this.m_vzoom!=this.m_lastvzoom){
			this.m_lastvzoom=this.m_vzoom;
			m_zoom_changed=1;
		}
		if(m_zoom_changed!=0 || m_device_changed!=0){
			// zoombox fits the scissor to the zoomed area; shrinkbox also keeps it from extending
			// into the letterbox borders.
			if(t_zoombox){
				m_realx=this.m_vwidth*this.m_vzoom*m_multi;
				m_realy=this.m_vheight*this.m_vzoom*m_multi;
				m_offx=(m_fdw-m_realx)*0.5f;
				m_offy=(m_fdh-m_realy)*0.5f;
				if(t_shrinkbox){
					if(m_offx<m_widthborder){
						m_sx=m_widthborder;
						m_sw=m_fdw-m_widthborder*2.0f;
					}else{
						m_sx=m_offx;
						m_sw=m_fdw-m_offx*2.0f;
					}
					if(m_offy<m_heightborder){
						m_sy=m_heightborder;
						m_sh=m_fdh-m_heightborder*2.0f;
					}else{
						m_sy=m_offy;
						m_sh=m_fdh-m_offy*2.0f;
					}
				}else{
					m_sx=m_offx;
					m_sw=m_fdw-m_offx*2.0f;
					m_sy=m_offy;
					m_sh=m_fdh-m_offy*2.0f;
				}
				// The scissor is clamped so it never starts before 0 or exceeds the device size.
				m_sx=bb_math.g_Max2(0.0f,m_sx);
				m_sy=bb_math.g_Max2(0.0f,m_sy);
				m_sw=bb_math.g_Min2(m_sw,m_fdw);
				m_sh=bb_math.g_Min2(m_sh,m_fdh);
			}else{
				m_sx=bb_math.g_Max2(0.0f,m_widthborder);
				m_sy=bb_math.g_Max2(0.0f,m_heightborder);
				m_sw=bb_math.g_Min2(m_fdw-m_widthborder*2.0f,m_fdw);
				m_sh=bb_math.g_Min2(m_fdh-m_heightborder*2.0f,m_fdh);
			}
			m_scaledw=this.m_vwidth*m_multi*this.m_vzoom;
			m_scaledh=this.m_vheight*m_multi*this.m_vzoom;
			// In the 640x480-on-800x800 case at zoom 1, scaledh=600 and vyoff=(800-600)/2=100
			// device pixels.
			m_vxoff=(m_fdw-m_scaledw)*0.5f;
			m_vyoff=(m_fdh-m_scaledh)*0.5f;
			// Offsets are divided back into virtual units because Translate is applied after
			// Scale, so the 100-pixel example becomes 80.
			m_vxoff=m_vxoff/m_multi/this.m_vzoom;
			m_vyoff=m_vyoff/m_multi/this.m_vzoom;
			this.m_zoom_changed=0;
		}
	}
	public final int p_SetZoom(float t_value){
		// Negative zoom is clamped to 0.
		if(t_value<0.0f){
			this.m_vzoom=0.0f;
		}else{
			this.m_vzoom=t_value;
		}
		return 0;
	}
	public final float p_VTouchX(int t_index,boolean t_clip){
		// The touch point is centred on the device, divided by the total scale, then shifted by
		// half the virtual device size and the static offset.
		float t_vx=bb_input.g_TouchX(t_index)-(float)(bb_app.g_DeviceWidth())*0.5f;
		t_vx=t_vx/m_multi/this.m_vzoom+bb_autofit.g_VDeviceWidth()*0.5f-m_offsetX;
		// Clamping to 0..vwidth-1 happens only when both limitMouse and clip are set.
		if(m_limitMouse!=0){
			if(t_clip){
				if(t_vx>0.0f){
					if(t_vx<this.m_vwidth-1.0f){
					}else{
						t_vx=this.m_vwidth-1.0f;
					}
				}else{
					t_vx=0.0f;
				}
			}
		}
		return t_vx;
	}
	public final float p_VTouchY(int t_index,boolean t_clip){
		float t_vy=bb_input.g_TouchY(t_index)-(float)(bb_app.g_DeviceHeight())*0.5f;
		t_vy=t_vy/m_multi/this.m_vzoom+bb_autofit.g_VDeviceHeight()*0.5f-m_offsetY;
		if(m_limitMouse!=0){
			if(t_clip){
				if(t_vy>0.0f){
					if(t_vy<this.m_vheight-1.0f){
					}else{
						t_vy=this.m_vheight-1.0f;
					}
				}else{
					t_vy=0.0f;
				}
			}
		}
		return t_vy;
	}
	public final int p_UpdateVirtualDisplay(boolean t_zoombox,boolean t_shrinkbox){
		p_CalcValues(t_zoombox,t_shrinkbox);
		// The scissor is opened to the full device first so Cls clears the borders too.
		bb_graphics.g_SetScissor(0.0f,0.0f,(float)(bb_app.g_DeviceWidth()),(float)(bb_app.g_DeviceHeight()));
		if(m_useCls!=0){
			bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		}
		if(m_useScissor!=0){
			bb_graphics.g_SetScissor(this.m_sx,this.m_sy,this.m_sw,this.m_sh);
		}
		bb_graphics.g_Scale(m_multi*this.m_vzoom,m_multi*this.m_vzoom);
		// Translation is skipped at zoom 0, where the offsets would divide by zero.
		if(this.m_vzoom!=0.0f){
			bb_graphics.g_Translate(this.m_vxoff+m_offsetX,this.m_vyoff+m_offsetY);
		}
		return 0;
	}
	public final float p_VMouseX(boolean t_clip){
		float t_vx=bb_input.g_MouseX()-(float)(bb_app.g_DeviceWidth())*0.5f;
		t_vx=t_vx/m_multi/this.m_vzoom+bb_autofit.g_VDeviceWidth()*0.5f-m_offsetX;
		if(m_limitMouse!=0){
			if(t_clip){
				if(t_vx>0.0f){
					if(t_vx<this.m_vwidth-1.0f){
					}else{
						t_vx=this.m_vwidth-1.0f;
					}
				}else{
					t_vx=0.0f;
				}
			}
		}
		return t_vx;
	}
	public final float p_VMouseY(boolean t_clip){
		float t_vy=bb_input.g_MouseY()-(float)(bb_app.g_DeviceHeight())*0.5f;
		t_vy=t_vy/m_multi/this.m_vzoom+bb_autofit.g_VDeviceHeight()*0.5f-m_offsetY;
		if(m_limitMouse!=0){
			if(t_clip){
				if(t_vy>0.0f){
					if(t_vy<this.m_vheight-1.0f){
					}else{
						t_vy=this.m_vheight-1.0f;
					}
				}else{
					t_vy=0.0f;
				}
			}
		}
		return t_vy;
	}
}
