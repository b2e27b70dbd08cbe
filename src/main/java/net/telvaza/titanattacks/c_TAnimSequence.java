/*
 * Ordered list of animation commands, appended one at a time, with lookup of a command's index by
 * label.
 */
package net.telvaza.titanattacks;

class c_TAnimSequence {
	c_TAnimCommand[] m_commands;
	String m_name;
	
	public c_TAnimSequence() {
		m_commands = new c_TAnimCommand[0];
		m_name = "";
	}
	public final int p_GetLabelIndex(String t_labelName){
		int t_i=0;
		while(t_i<=bb_std_lang.length(m_commands)-1){
			// Scans linearly and returns the first command whose label matches exactly, so
			// duplicate labels resolve to the earliest. Returns -1 if none matches.
			if(m_commands[t_i].m_labelName.compareTo(t_labelName)==0){
				return t_i;
			}
			t_i+=1;
		}
		return -1;
	}
	public final c_TAnimSequence m_TAnimSequence_new(){
		return this;
	}
	public final void p_AddCommand(c_TAnimCommand t_command){
		m_commands = (c_TAnimCommand[])bb_std_lang.resize(m_commands,bb_std_lang.length(m_commands)+1,c_TAnimCommand.class);
		m_commands[bb_std_lang.length(m_commands)-1] = t_command;
	}
}
