package net.telvaza.titanattacks;

/**
 * Stand-in for the OpenGL graphics device: surfaces load from assets (see gxtkSurface); drawing
 * does nothing.
 */
class gxtkGraphics{
	// 1 = render the frame (2 would mean loading)
	int BeginRender(){
		return 1;
	}
	void EndRender(){
	}
	gxtkSurface LoadSurface(String t_path){
		gxtkSurface t_surf=new gxtkSurface();
		return LoadSurface__UNSAFE__(t_surf,t_path) ? t_surf : null;
	}
	// may run on a worker thread
	boolean LoadSurface__UNSAFE__(gxtkSurface t_surf,String t_path){
		return t_surf.Load(t_path);
	}
	void SetMatrix(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
	}
	void SetColor(float t_r,float t_g,float t_b){
	}
	void SetAlpha(float t_alpha){
	}
	void SetBlend(int t_blend){
	}
	void SetScissor(int t_x,int t_y,int t_width,int t_height){
	}
	void Cls(float t_r,float t_g,float t_b){
	}
	void DrawPoint(float t_x,float t_y){
	}
	void DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
	}
	void DrawRect(float t_x,float t_y,float t_w,float t_h){
	}
	void DrawSurface(gxtkSurface t_surf,float t_x,float t_y){
	}
	void DrawSurface2(gxtkSurface t_surf,float t_x,float t_y,int t_srcx,int t_srcy,int t_srcw,int t_srch){
	}
}
