/*
 * Menu that owns an optional box and header plus an ordered button list and keeps them together:
 * moves and offsets pass to each part, drawing happens only while visible, and updates run only
 * while visible and active. p_AddButtonAuto places each new button at a running cursor that starts
 * at the menu's position and advances by the gaps from p_SetDirection, so the direction must be
 * set before adding buttons for them to be spaced. Only m_TMenu_new creates the button list.
 */
package net.telvaza.titanattacks;

class c_TMenu extends c_TVisualComponent
{
	c_TBox m_box=null;
	c_TLabel m_header=null;
	c_List19 m_buttonList=null;
	float m_nextX=0.0f;
	float m_nextY=0.0f;
	int m_direction=0;
	int m_gapX=0;
	int m_gapY=0;
	@Override
	public final void p_Draw()
	{
		if(this.m_visible!=0){
			super.p_Draw();
			if(this.m_box!=null){
				this.m_box.p_Draw();
			}
			if(this.m_header!=null){
				this.m_header.p_Draw();
			}
			c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_TButton t_button=t_.p_NextObject();
				t_button.p_Draw();
			}
		}
	}
	@Override
	public final void p_Delete()
	{
		super.p_Delete();
		c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TButton t_button=t_.p_NextObject();
			t_button.p_Delete();
		}
		this.m_buttonList.p_Clear();
		this.m_buttonList=null;
		if(this.m_header!=null){
			this.m_header.p_Delete();
		}
		this.m_header=null;
	}
	public final c_TMenu m_TMenu_new(float t_setX,float t_setY,c_TVisualComponent t_setParent)
	{
		super.m_TVisualComponent_new(0.0f,0.0f);
		this.m_buttonList=new c_List19().m_List_new();
		this.m_x=t_setX;
		this.m_y=t_setY;
		this.m_nextX=t_setX;
		this.m_nextY=t_setY;
		this.m_parent=t_setParent;
		return this;
	}
	public final c_TMenu m_TMenu_new2()
	{
		super.m_TVisualComponent_new(0.0f,0.0f);
		return this;
	}
	public final void p_SetDirection(int t_directionToSet,int t_gap)
	{
		// Direction 0 sets only gapX and any other value sets only gapY; the other gap keeps its
		// old value. Example: from (100,200) with direction 1 and gap 60, added buttons land at
		// (100,200), (100,260) and (100,320).
		this.m_direction=t_directionToSet;
		if(this.m_direction==0){
			this.m_gapX=t_gap;
		}else{
			this.m_gapY=t_gap;
		}
	}
	public final int p_RemoveButtonByName(String t_buttonName)
	{
		int t_success=0;
		c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TButton t_button=t_.p_NextObject();
			// The match is case-sensitive; the loop breaks right after removal so the enumerator
			// is not advanced over the changed list, and the removed button is not deleted.
			if(t_button.m_name.compareTo(t_buttonName)==0){
				this.m_buttonList.p_RemoveFirst12(t_button);
				t_success=1;
				break;
			}
		}
		return t_success;
	}
	public final c_TButton p_AddButtonAuto(c_TButton t_button)
	{
		t_button.p_MoveTo(this.m_nextX,this.m_nextY);
		this.m_buttonList.p_AddLast19(t_button);
		// Buttons take the menu's parent as their own parent, not the menu itself.
		t_button.m_parent=this.m_parent;
		this.m_nextX+=(float)(this.m_gapX);
		this.m_nextY+=(float)(this.m_gapY);
		return t_button;
	}
	@Override
	public final int p_Update()
	{
		if(this.m_visible!=0 && this.m_active!=0){
			c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_TButton t_button=t_.p_NextObject();
				// Each button uses the menu's sound flag for this update and is set back to 1
				// afterwards.
				t_button.m_useSound=this.m_useSound;
				t_button.p_Update();
				t_button.m_useSound=1;
			}
		}
		return 1;
	}
	public final int p_UpdateNoSound()
	{
		this.m_useSound=0;
		this.p_Update();
		this.m_useSound=1;
		return 1;
	}
	public final c_TButton p_FindButton(String t_name)
	{
		c_TButton t_buttonFound=null;
		String t_buttonName="";
		// Only the query is lowercased, so a button whose stored name has capitals is never found
		// here.
		t_buttonName=t_name.toLowerCase();
		c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TButton t_button=t_.p_NextObject();
			if(t_button.m_name.compareTo(t_buttonName)==0){
				t_buttonFound=t_button;
				break;
			}
		}
		return t_buttonFound;
	}
	@Override
	public final void p_MoveBy(float t_dx,float t_dy)
	{
		if(this.m_box!=null){
			this.m_box.p_MoveBy(t_dx,t_dy);
		}
		if(this.m_header!=null){
			this.m_header.p_MoveBy(t_dx,t_dy);
		}
		c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TButton t_button=t_.p_NextObject();
			t_button.p_MoveBy(t_dx,t_dy);
		}
		super.p_MoveBy(t_dx,t_dy);
	}
	@Override
	public final void p_MoveTo(float t_x,float t_y)
	{
		// The target is turned into a delta so that box, header and buttons all shift by the same
		// amount.
		float t_xDiff=t_x-this.m_x;
		float t_yDiff=t_y-this.m_y;
		this.p_MoveBy(t_xDiff,t_yDiff);
	}
	@Override
	public final void p_SetOffset(float t_offsetXToSet,float t_offsetYToSet)
	{
		super.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		c_Enumerator23 t_=this.m_buttonList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TButton t_button=t_.p_NextObject();
			t_button.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
		if(this.m_box!=null){
			this.m_box.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
		if(this.m_header!=null){
			this.m_header.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
	}
}
