/*
 * Keeps a map from string keys to c_TAtlasRect values in a red-black tree whose key order comes
 * from the subclass's p_Compare2. Lookups go through p_FindNode, which p_Contains2 and p_Get3
 * wrap. p_Add14 walks the same path to an empty link, attaches a red node there and calls
 * p_InsertFixup, which recolors and uses the two rotations to restore balance. All methods share
 * m_root, which a rotation replaces whenever it moves the root.
 */
package net.telvaza.titanattacks;

abstract class c_Map11 extends Object{
	/**
	 * Root of the tree; null means the map is empty.
	 */
	c_Node30 m_root=null;
	public final c_Map11 m_Map_new(){
		return this;
	}
	/**
	 * Must give a consistent order: a positive result sends the key right, a negative one left,
	 * and zero means the same key.
	 */
	abstract public int p_Compare2(String t_lhs,String t_rhs);
	/**
	 * Walks down from the root with one comparison per level; when it falls off the tree the loop
	 * ends with t_node null, so a missing key returns null.
	 */
	public final c_Node30 p_FindNode(String t_key){
		c_Node30 t_node=this.m_root;
		while(t_node!=null){
			int t_cmp=this.p_Compare2(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else if(t_cmp<0){
				t_node=t_node.m_left;
			}else{
				return t_node;
			}
		}
		return t_node;
	}
	public final boolean p_Contains2(String t_key){
		return this.p_FindNode(t_key)!=null;
	}
	/**
	 * A missing key yields null, so a key stored with a null value looks the same as an absent one
	 * here; p_Contains2 tells them apart.
	 */
	public final c_TAtlasRect p_Get3(String t_key){
		c_Node30 t_node=this.p_FindNode(t_key);
		if(t_node!=null){
			return t_node.m_value;
		}
		return null;
	}
	// Leaves an existing key as it is and answers false.
	public final boolean p_Add14(String t_key,c_TAtlasRect t_value){
		c_Node30 t_node=this.m_root;
		c_Node30 t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=this.p_Compare2(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else if(t_cmp<0){
				t_node=t_node.m_left;
			}else{
				return false;
			}
		}
		// t_cmp still holds the last comparison against t_parent, which picks the side to link on;
		// the new node starts red (-1).
		t_node=(new c_Node30()).m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
		}else{
			this.m_root=t_node;
		}
		this.p_InsertFixup(t_node);
		return true;
	}
	// Red-black rebalancing after an insert; colors: -1 red, 1 black.
	public final void p_InsertFixup(c_Node30 t_node){
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node30 t_uncle=t_node.m_parent.m_parent.m_right;
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						this.p_RotateLeft(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					this.p_RotateRight(t_node.m_parent.m_parent);
				}
			}else{
				c_Node30 t_uncle=t_node.m_parent.m_parent.m_left;
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						this.p_RotateRight(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					this.p_RotateLeft(t_node.m_parent.m_parent);
				}
			}
		}
		this.m_root.m_color=1;
	}
	public final void p_RotateLeft(c_Node30 t_node){
		c_Node30 t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if(t_child.m_left!=null){
			t_child.m_left.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent==null){
			this.m_root=t_child;
		}else if(t_node==t_node.m_parent.m_left){
			t_node.m_parent.m_left=t_child;
		}else{
			t_node.m_parent.m_right=t_child;
		}
		t_child.m_left=t_node;
		t_node.m_parent=t_child;
	}
	public final void p_RotateRight(c_Node30 t_node){
		c_Node30 t_child=t_node.m_left;
		t_node.m_left=t_child.m_right;
		if(t_child.m_right!=null){
			t_child.m_right.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent==null){
			this.m_root=t_child;
		}else if(t_node==t_node.m_parent.m_right){
			t_node.m_parent.m_right=t_child;
		}else{
			t_node.m_parent.m_left=t_child;
		}
		t_child.m_right=t_node;
		t_node.m_parent=t_child;
	}
}
