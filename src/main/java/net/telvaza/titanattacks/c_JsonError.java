package net.telvaza.titanattacks;

/**
 * Thrown on text that is not JSON, and on reading a value as a kind it is not.
 */
class c_JsonError extends ThrowableObject{
	public final c_JsonError m_JsonError_new(){
		return this;
	}
}
