/*
 * Static helpers for file names and flat vertex arrays, where each point is an x,y pair of floats.
 * One extracts a bare file name, one fills a caller-owned array with an axis-aligned box, and one
 * draws vertices as a point, open segments or a closed outline.
 */
package net.telvaza.titanattacks;

class bb_spinefunctions {
	/**
	 * Example: "a/b.json" loses ".json" to give "a/b", then yields "b"; "dir.v2/skel" keeps its
	 * dot and yields "skel".
	 */
	public static String g_SpineExtractFilenameWithoutExtension(String t_path) {
		int t_i=t_path.lastIndexOf(".");
		// The dot is treated as an extension only when no slash or backslash follows it, so a dot
		// inside a directory name is left alone.
		if(t_i!=-1 && t_path.indexOf("/",t_i+1)==-1 && t_path.indexOf("\\",t_i+1)==-1) {
			t_path=bb_std_lang.slice(t_path,0,t_i);
		}
		// Backslash is searched only when the path has no forward slash, so mixed-separator paths
		// split at the last "/".
		t_i=t_path.lastIndexOf("/");
		if(t_i==-1) {
			t_i=t_path.lastIndexOf("\\");
		}
		if(t_i!=-1) {
			return bb_std_lang.slice(t_path,t_i+1);
		}
		return t_path;
	}
	// Writes the bounding box as four corner points (x,y pairs) into t_out.
	public static void g_SpineGetPolyBounding(float[] t_poly,float[] t_out,int t_total) {
		// A total of -1 means the whole array; otherwise the total counts floats, two per point,
		// and must be even because the loop reads index+1.
		if(t_total==-1) {
			t_total=bb_std_lang.length(t_poly);
		}
		// Fewer than 6 floats, i.e. under three points, writes zeros to the first four slots only
		// and leaves slots 4 to 7 unchanged.
		if(t_total<6) {
			t_out[0]=0.0f;
			t_out[1]=0.0f;
			t_out[2]=0.0f;
			t_out[3]=0.0f;
		} else {
			float t_minX=1.0E+9f;
			float t_minY=1.0E+9f;
			float t_maxX=-1.0E+9f;
			float t_maxY=-1.0E+9f;
			int t_index=0;
			while(t_index<t_total) {
				if(t_poly[t_index]<t_minX) {
					t_minX=t_poly[t_index];
				}
				if(t_poly[t_index]>t_maxX) {
					t_maxX=t_poly[t_index];
				}
				if(t_poly[t_index+1]<t_minY) {
					t_minY=t_poly[t_index+1];
				}
				if(t_poly[t_index+1]>t_maxY) {
					t_maxY=t_poly[t_index+1];
				}
				t_index+=2;
			}
			// Corners go out in the order (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY), so
			// t_out must hold at least 8 floats.
			t_out[0]=t_minX;
			t_out[1]=t_minY;
			t_out[2]=t_maxX;
			t_out[3]=t_minY;
			t_out[4]=t_maxX;
			t_out[5]=t_maxY;
			t_out[6]=t_minX;
			t_out[7]=t_maxY;
		}
	}
	/**
	 * A total of -1 draws the whole array. Totals below 2 draw nothing, 2 or 3 draw a point, 4 or
	 * 5 draw one segment, and 6 or 7 draw two open segments.
	 */
	public static void g_SpineDrawLinePoly(float[] t_vertices,int t_total,boolean t_snapToPixels) {
		if(t_total==-1) {
			t_total=bb_std_lang.length(t_vertices);
		}
		if(t_total>=2) {
			if(t_total<4) {
				bb_graphics.g_DrawPoint(t_vertices[0],t_vertices[1]);
			} else if(t_total<6) {
				// Snapping casts each coordinate to int, which truncates toward zero, so 3.9
				// becomes 3 and -3.9 becomes -3.
				if(t_snapToPixels) {
					bb_graphics.g_DrawLine((int)t_vertices[0],(int)t_vertices[1],(int)t_vertices[2],(int)t_vertices[3]);
				} else {
					bb_graphics.g_DrawLine(t_vertices[0],t_vertices[1],t_vertices[2],t_vertices[3]);
				}
			} else if(t_total<8) {
				if(t_snapToPixels) {
					bb_graphics.g_DrawLine((int)t_vertices[0],(int)t_vertices[1],(int)t_vertices[2],(int)t_vertices[3]);
					bb_graphics.g_DrawLine((int)t_vertices[2],(int)t_vertices[3],(int)t_vertices[4],(int)t_vertices[5]);
				} else {
					bb_graphics.g_DrawLine(t_vertices[0],t_vertices[1],t_vertices[2],t_vertices[3]);
					bb_graphics.g_DrawLine(t_vertices[2],t_vertices[3],t_vertices[4],t_vertices[5]);
				}
			} else {
				// Eight or more floats form a closed outline: with 8 floats the edges run 0-1, 1-2
				// and 2-3, then the closing edge runs from point 3 back to point 0.
				float t_lastX=0.0f;
				float t_lastY=0.0f;
				int t_index=2;
				if(t_snapToPixels) {
					while(t_index<t_total) {
						t_lastX=(float)((int)t_vertices[t_index]);
						t_lastY=(float)((int)t_vertices[t_index+1]);
						bb_graphics.g_DrawLine((float)((int)t_vertices[t_index-2]),(float)((int)t_vertices[t_index-1]),t_lastX,t_lastY);
						t_index+=2;
					}
					// The closing edge needs the last point, which is why the loop keeps it in
					// t_lastX and t_lastY.
					bb_graphics.g_DrawLine(t_lastX,t_lastY,(float)((int)t_vertices[0]),(float)((int)t_vertices[1]));
				} else {
					while(t_index<t_total) {
						t_lastX=t_vertices[t_index];
						t_lastY=t_vertices[t_index+1];
						bb_graphics.g_DrawLine(t_vertices[t_index-2],t_vertices[t_index-1],t_lastX,t_lastY);
						t_index+=2;
					}
					bb_graphics.g_DrawLine(t_lastX,t_lastY,t_vertices[0],t_vertices[1]);
				}
			}
		}
	}
}
