/*
 * Pairs a gauge with an optional icon as one GUI element. Drawing, alpha changes and moves are
 * passed on to the gauge, while the icon is drawn at the component's position plus a settable
 * offset. The icon is deleted with the component only when m_discardImages is nonzero, and the
 * full constructor sets it to 0.
 */
package net.telvaza.titanattacks;

class c_TPowerDisplay extends c_TVisualComponent {
	c_TGauge m_gauge=null;
	c_TGameImage m_icon=null;
	float m_iconOffsetX=.0f;
	float m_iconOffsetY=.0f;
	public c_TPowerDisplay() {
	}
	@Override
	public final void p_Delete(){
		if(this.m_gauge!=null){
			this.m_gauge.p_Delete();
		}
		if(this.m_discardImages!=0){
			this.m_icon.p_Delete();
		}
		this.m_icon=null;
	}
	public final c_TPowerDisplay m_TPowerDisplay_new(float xpos,float ypos,int width,int height,int showValue,c_TGameFont valueFont,int showMaxValue,int useBoxes,c_TGameImage guiIcon){
		super.m_TVisualComponent_new(0.0f,0.0f);
		this.m_x=xpos;
		this.m_y=ypos;
		this.m_gauge=new c_TGauge().m_TGauge_new(xpos,ypos,width,height,showValue,valueFont,showMaxValue,useBoxes);
		this.m_icon=guiIcon;
		this.m_discardImages=0;
		return this;
	}
	public final c_TPowerDisplay m_TPowerDisplay_new2(){
		super.m_TVisualComponent_new(0.0f,0.0f);
		return this;
	}
	public final void p_SetIconOffset(float offX,float offY){
		this.m_iconOffsetX=offX;
		this.m_iconOffsetY=offY;
	}
	@Override
	public void p_Draw(){
		this.m_gauge.p_Draw();
		if(this.m_icon!=null){
			bb_graphics.g_SetAlpha(this.m_alpha);
			// The icon is drawn with the component's alpha, which is then reset to 1 so later
			// drawing is not faded.
			bb_graphics.g_DrawImage(this.m_icon.m_image,this.m_x+this.m_iconOffsetX,this.m_y+this.m_iconOffsetY,0);
			bb_graphics.g_SetAlpha(1.0f);
		}
	}
	@Override
	public final void p_SetInstanceAlpha(float a){
		super.p_SetInstanceAlpha(a);
		this.m_gauge.p_SetInstanceAlpha(a);
	}
	@Override
	public final void p_MoveTo(float x,float y){
		super.p_MoveTo(x,y);
		if(this.m_gauge!=null){
			this.m_gauge.p_MoveTo(x,y);
		}
	}
}
