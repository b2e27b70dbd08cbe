/*
 * Error object extending ThrowableObject that carries a message and a number, both set by
 * m_TAtlasError_new; the no-argument path keeps an empty message and zero.
 */
package net.telvaza.titanattacks;

class c_TAtlasError extends ThrowableObject{
	String m_msg;
	int m_num;
	
	public c_TAtlasError() {
		m_msg = "";
		m_num = 0;
	}
	public final c_TAtlasError m_TAtlasError_new(String t_errormsg,int t_errnum){
		this.m_msg=t_errormsg;
		this.m_num=t_errnum;
		return this;
	}
	public final c_TAtlasError m_TAtlasError_new2(){
		return this;
	}
}
