package net.telvaza.titanattacks;

/**
 * Runs Run__UNSAFE__ once on a java.lang.Thread; IsRunning is true until it returns.
 */
class BBThread implements Runnable{
	private volatile boolean m_running;

	public void Start(){
		if(m_running){
			return;
		}
		m_running=true;
		new Thread(this).start();
	}
	public boolean IsRunning(){
		return m_running;
	}
	public void Run__UNSAFE__(){
	}
	public void run(){
		try{
			Run__UNSAFE__();
		}finally{
			m_running=false;
		}
	}
}
