/*
 * Thread subclass; the constructor helper returns itself, and Strdup returns its argument.
 */
package net.telvaza.titanattacks;

class c_Thread extends BBThread{
	public final c_Thread m_Thread_new(){
		return this;
	}
	public static String m_Strdup(String t_p){
		return t_p;
	}
}
