package net.telvaza.titanattacks;

/**
 * A display mode as the host reports it.
 */
class BBDisplayMode{
	public int width;
	public int height;
	public BBDisplayMode(int t_width,int t_height){
		width=t_width;
		height=t_height;
	}
}
