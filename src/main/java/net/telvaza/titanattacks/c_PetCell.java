/*
 * Draws one row of a titan list, with a bar, icon, name, XP percent and an "ACTIVE!" tag. It
 * carries two buttons: inspect, which opens this pet in the select panel, and make active, which
 * makes this pet and series current in the global pet handler. Inspect is only enabled for fully
 * levelled pets. Make active is rechecked on each poll so it stays off for the current pet and for
 * levelled pets.
 */
package net.telvaza.titanattacks;

class c_PetCell extends c_Widget{
	c_PetData m_pet=null;
	int m_series=0;
	c_Image m_bar=null;
	c_Image m_petIcon=null;
	c_AtlasButton m_showIntelBtn=null;
	c_AtlasButton m_setActiveBtn=null;
	boolean m_fullyLeveled=false;
	/**
	 * Centres the row horizontally in the given width, keeping y, and moves both buttons to fixed
	 * offsets of +122 and +222 from that centre.
	 */
	public final void p_UpdateGUI2(int t_width){
		this.m_x=t_width/2;
		this.m_showIntelBtn.p_UpdateCoords((int)(this.m_x+122.0f),(int)(this.m_y+4.0f));
		this.m_setActiveBtn.p_UpdateCoords((int)(this.m_x+222.0f),(int)(this.m_y+4.0f));
	}
	public final c_PetCell m_PetCell_new(int t_x,int t_y,int t_width,c_PetData t_pet,int t_series){
		super.m_Widget_new3();
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_pet=t_pet;
		this.m_series=t_series;
		this.m_pet.p_SetData(t_series);
		this.m_bar=bb_CommonFunctions.g_ccLoadImage("graphics/pet_screen/bar_titan.png",1,1);
		this.m_petIcon=bb_CommonFunctions.g_ccLoadImage("graphics/pet_screen/titans/100px/"+this.m_pet.m_imgName+".png",1,1);
		this.m_showIntelBtn=new c_AtlasButton().m_AtlasButton_new(t_x+122,t_y+4,"graphics/pet_screen/button.inspect",true,true,"","");
		this.m_showIntelBtn.p_SetScale2(2.0f,1.5f);
		this.m_setActiveBtn=new c_AtlasButton().m_AtlasButton_new(t_x+222,t_y+4,"graphics/pet_screen/button.makeactive",true,true,"","");
		this.m_setActiveBtn.p_SetScale2(2.0f,1.5f);
		// A pet counts as fully levelled when its exp reaches or passes EXPMAX, which permanently
		// disables make active and enables inspect.
		if(this.m_pet.m_exp>=this.m_pet.m_EXPMAX){
			this.m_fullyLeveled=true;
		}
		if(!this.m_fullyLeveled){
			this.m_showIntelBtn.m_active=false;
			this.m_showIntelBtn.m_Enabled=false;
		}
		// Because && binds tighter than ||, this reads: levelled, or (this pet is the current one
		// for its series and that series is the current series).
		if(this.m_fullyLeveled || this.m_pet.m_id==bb_loader.g_petHandler.p_GetCurrentPetID(t_series) && bb_loader.g_petHandler.p_GetSeries(0)==t_series){
			this.m_setActiveBtn.m_active=false;
			this.m_setActiveBtn.m_Enabled=false;
		}
		this.p_UpdateGUI2(t_width);
		return this;
	}
	public final c_PetCell m_PetCell_new2(){
		super.m_Widget_new3();
		return this;
	}
	public final void p_Poll(float t_x,float t_y){
		// The exact negation of the constructor's disable test, rechecked on every poll so the
		// button follows changes made by other cells.
		if(!this.m_fullyLeveled && (this.m_pet.m_id!=bb_loader.g_petHandler.p_GetCurrentPetID(this.m_series) || bb_loader.g_petHandler.p_GetSeries(0)!=this.m_series)){
			this.m_setActiveBtn.m_active=true;
			this.m_setActiveBtn.m_Enabled=true;
		}else{
			this.m_setActiveBtn.m_active=false;
			this.m_setActiveBtn.m_Enabled=false;
		}
		if(this.m_showIntelBtn!=null && this.m_showIntelBtn.m_hit){
			c_PetSelectPanel.m_SetOverlay(this.m_pet);
		}
		if(this.m_setActiveBtn!=null && !this.m_fullyLeveled && (this.m_pet.m_id!=bb_loader.g_petHandler.p_GetCurrentPetID(this.m_series) || bb_loader.g_petHandler.p_GetSeries(0)!=this.m_series)){
			if(this.m_setActiveBtn.m_hit){
				// Cycles the series, then sets the series, then sets the pet ID. The ID is then
				// read back so the button turns off in the same poll.
				bb_loader.g_petHandler.p_CycleSeries();
				bb_loader.g_petHandler.p_SetCurrentSeries(this.m_series);
				bb_loader.g_petHandler.p_SetCurrentPetID(this.m_pet.m_id);
				if(this.m_pet.m_id==bb_loader.g_petHandler.p_GetCurrentPetID(this.m_series)){
					this.m_setActiveBtn.m_active=false;
					this.m_setActiveBtn.m_Enabled=false;
				}
			}
		}
	}
	public final void p_DrawName(){
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(this.m_x-90.0f,this.m_y-75.0f);
		bb_graphics.g_Scale(1.0f,1.5f);
		bb_graphics.g_DrawText(this.m_pet.m_name,0.0f,0.0f,0.0f,0.0f);
		bb_graphics.g_Scale(1.0f,1.0f);
		bb_graphics.g_PopMatrix();
	}
	public final void p_DrawPercent(){
		// The exp is cast to float before dividing, so the result is a real fraction that is
		// truncated. For example, 37/150 gives 24.67, which shows as "24% XP".
		int t_percent=(int)(((float)this.m_pet.m_exp)/this.m_pet.m_EXPMAX*100.0f);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(this.m_x-90.0f,this.m_y-40.0f);
		bb_graphics.g_Scale(1.0f,1.5f);
		bb_graphics.g_SetColor(247.0f,134.0f,0.0f);
		bb_graphics.g_DrawText(String.valueOf(t_percent)+"% XP",0.0f,0.0f,0.0f,0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_Scale(1.0f,1.0f);
		bb_graphics.g_PopMatrix();
	}
	public final void p_DrawActive(){
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(this.m_x-90.0f,this.m_y-5.0f);
		bb_graphics.g_Scale(1.0f,1.5f);
		bb_graphics.g_SetColor(0.0f,252.0f,255.0f);
		bb_graphics.g_DrawText("ACTIVE!",0.0f,0.0f,0.0f,0.0f);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.g_Scale(1.0f,1.0f);
		bb_graphics.g_PopMatrix();
	}
	public final void p_Render(float t_x,float t_y){
		int t_orientation=bb_Game.g_ORIENTATION;
		if(t_orientation==1){
			// Landscape (orientation 0) stretches the bar twice as wide as portrait; any other
			// orientation draws no bar.
			bb_graphics.g_DrawImage2(this.m_bar,this.m_x,this.m_y,0.0f,2.0f,1.5f,0);
		}else{
			if(t_orientation==0){
				bb_graphics.g_DrawImage2(this.m_bar,this.m_x,this.m_y,0.0f,4.0f,1.5f,0);
			}
		}
		bb_graphics.g_DrawImage2(this.m_petIcon,this.m_x-200.0f,this.m_y,0.0f,1.5f,1.5f,0);
		this.p_DrawName();
		this.p_DrawPercent();
		if(this.m_pet.m_id==bb_loader.g_petHandler.p_GetCurrentPetID(this.m_series) && bb_loader.g_petHandler.p_GetSeries(0)==this.m_series){
			this.p_DrawActive();
		}
	}
}
