/*
 * Walks a text buffer held in m_data by cutting off each piece as it is read, so every call starts
 * where the previous one stopped. One path reads XML-like markup: p_MoveToTag jumps past a marker,
 * p_GetNextTag reads one tag into m_lastTag, m_lastTagParams and m_lastTagContent, and
 * p_ChopFirstTagParam then takes attributes off m_lastTagParams one at a time. The other path
 * reads key=value text: p_GetKeyAndValue uses p_FindDelimiter to stop at m_delimiter or a line
 * break, and p_GetNextLine reads whole lines. p_Load5 must fill m_data before any reading starts.
 */
package net.telvaza.titanattacks;

class c_TFileString {
	/**
	 * Unread remainder of the text, which shrinks as each method consumes it.
	 */
	String m_data;
	String m_lastTag;
	String m_lastTagParams;
	String m_lastTagContent;
	String m_lastKey;
	/**
	 * Separator between key=value pairs for p_GetKeyAndValue; a comma unless changed.
	 */
	String m_delimiter;

	public c_TFileString() {
		m_data = "";
		m_lastTag = "";
		m_lastTagParams = "";
		m_lastTagContent = "";
		m_lastKey = "";
		m_delimiter = ",";
	}

	public final c_TFileString m_TFileString_new() {
		return this;
	}

	final public void p_Load5(String t_path) {
		m_data = bb_app.g_LoadString(t_path);
	}

	/**
	 * Returns 1 and discards everything up to and including the first match, or returns 0 and
	 * leaves m_data untouched. The search uses the lower-case form of t_tag.
	 */
	final public int p_MoveToTag(String t_tag) {
		String t_startTag;
		int t_pos;
		int t_found = 0;
		t_startTag = t_tag.toLowerCase();
		t_pos = m_data.indexOf(t_startTag, 0);
		if (t_pos > -1) {
			m_data = bb_std_lang.slice(m_data, t_pos + t_startTag.length());
			t_found = 1;
		}
		return t_found;
	}

	final public String p_GetNextTag(int t_skipContent, int t_trimContent) {
		int t_pos;
		int t_spacePos;
		int t_LFPos;
		int t_CRPos;
		int t_closePos;
		String t_closeTag;
		// Reset first, so a call that finds no tag, a closing tag or a comment leaves all three
		// fields empty.
		m_lastTag = "";
		m_lastTagParams = "";
		m_lastTagContent = "";
		t_pos = m_data.indexOf("<", 0);
		if (t_pos > -1) {
			m_data = bb_std_lang.slice(m_data, t_pos + 1);
			// Closing tag: m_lastTag keeps the slash, so "</item>" gives "/item", and no content
			// is returned.
			if (m_data.charAt(0) == '/') {
				t_closePos = m_data.indexOf(">", 0);
				m_lastTag = bb_constants.g_Left(m_data, t_closePos);
				m_data = bb_std_lang.slice(m_data, t_closePos + 1);
				return "";
			}
			// Comment: skipped through the matching "-->".
			if (m_data.charAt(0) == '!') {
				t_pos = m_data.indexOf("-->", 0);
				if (t_pos > -1) {
					m_data = bb_std_lang.slice(m_data, t_pos + 3);
				} else {
					bb_std_lang.error("End Comment missing in XML file");
				}
				return "";
			}
			t_spacePos = m_data.indexOf(" ", 0);
			t_LFPos = m_data.indexOf(bb_CommonClasses.g_CHAR_LF, 0);
			t_closePos = m_data.indexOf(">", 0);
			// With a CRLF pair the break is taken at the CR, so the tag name does not end in a
			// carriage return.
			if (t_LFPos > -1) {
				t_CRPos = m_data.indexOf(bb_CommonClasses.g_CHAR_CR, 0);
				if ((t_CRPos > -1) && (t_CRPos == t_LFPos - 1)) {
					t_LFPos--;
				}
			}
			// The name ends at whichever of space or line break comes first, provided it comes
			// before '>'. The rest up to '>' becomes the trimmed parameter string. For <item
			// id="3">abc</item> the name is item and the params are id="3".
			if (((t_spacePos > -1) && (t_spacePos < t_closePos)) || ((t_LFPos > -1) && (t_LFPos < t_closePos))) {
				if (t_spacePos > -1) {
					if ((t_LFPos > -1) && (t_LFPos < t_spacePos)) {
						t_pos = t_LFPos;
					} else {
						t_pos = t_spacePos;
					}
				} else {
					t_pos = t_LFPos;
				}
				m_lastTag = bb_constants.g_Left(m_data, t_pos);
				m_data = bb_std_lang.slice(m_data, t_pos + 1);
				t_closePos = m_data.indexOf(">", 0);
				m_lastTagParams = bb_CommonFunctions.g_ccTrimFull(bb_constants.g_Left(m_data, t_closePos));
				m_data = bb_std_lang.slice(m_data, t_closePos + 1);
			} else if (t_closePos > -1) {
				m_lastTag = bb_constants.g_Left(m_data, t_closePos);
				m_data = bb_std_lang.slice(m_data, t_closePos + 1);
			}
			// A slash in the params marks a self-closing tag such as <img src="a"/>. Its last
			// character is dropped and no content is looked for.
			if (m_lastTagParams.indexOf("/", 0) > -1) {
				m_lastTagParams = bb_std_lang.slice(m_lastTagParams, 0, m_lastTagParams.length() - 1);
			} else {
				// Content is everything before the first matching close tag, so for the example
				// above it is abc.
				t_closeTag = "</" + m_lastTag + ">";
				t_closePos = m_data.indexOf(t_closeTag, 0);
				if (t_closePos > -1) {
					if (t_trimContent != 0) {
						m_lastTagContent = bb_CommonFunctions.g_ccTrimFull(bb_std_lang.slice(m_data, 0, t_closePos));
					} else {
						m_lastTagContent = bb_std_lang.slice(m_data, 0, t_closePos);
					}
					// m_data only moves past the close tag when skipping is asked for and the
					// content holds no nested tag. Otherwise it stays at the start of the content,
					// so later calls read the child tags.
					if ((t_skipContent != 0) && (m_lastTagContent.indexOf("<", 0) == -1)) {
						m_data = bb_std_lang.slice(m_data, t_closePos + t_closeTag.length());
					}
				}
			}
		} else {
			m_data = "";
		}
		return m_lastTagContent;
	}

	/**
	 * Takes the first key="value" pair off m_lastTagParams. For id="3" name="x" it sets m_lastKey
	 * to id, returns 3 and leaves name="x". The slice at t_pos + 2 steps over the '=' and the
	 * character after it. Without any '=' it returns an empty string and clears m_lastKey.
	 */
	final public String p_ChopFirstTagParam(int t_printParam) {
		int t_pos;
		String t_result = "";
		t_pos = m_lastTagParams.indexOf("=", 0);
		if (t_pos > -1) {
			m_lastKey = bb_constants.g_Left(m_lastTagParams, t_pos);
			m_lastTagParams = bb_std_lang.slice(m_lastTagParams, t_pos + 2);
			t_pos = m_lastTagParams.indexOf("\"", 0);
			if (t_pos > -1) {
				t_result = bb_std_lang.slice(m_lastTagParams, 0, t_pos);
				m_lastTagParams = bb_CommonFunctions.g_ccTrimFull(bb_std_lang.slice(m_lastTagParams, t_pos + 1));
			} else {
				t_result = bb_CommonFunctions.g_ccTrimFull(m_lastTagParams);
				m_lastTagParams = "";
			}
		} else {
			m_lastKey = "";
		}
		if (t_printParam != 0) {
			bb_std_lang.print(m_lastKey + "=" + t_result);
		}
		return t_result;
	}

	/**
	 * A line is split off only when it contains a CR before its LF; then the CR and LF are dropped
	 * and m_data moves past the LF. Otherwise the whole remainder is returned and m_data is
	 * emptied.
	 */
	final public String p_GetNextLine() {
		String t_result;
		int t_pos;
		int t_CRPos;
		t_pos = m_data.indexOf(bb_CommonClasses.g_CHAR_LF, 0);
		t_result = bb_constants.g_Left(m_data, t_pos);
		t_CRPos = t_result.indexOf(bb_CommonClasses.g_CHAR_CR, 0);
		if (t_CRPos > -1) {
			t_result = bb_constants.g_Left(t_result, t_CRPos);
			m_data = bb_std_lang.slice(m_data, t_pos + 1);
		} else {
			t_result = m_data;
			m_data = "";
		}
		return t_result;
	}

	final public void p_RemoveLineBreaks() {
		m_data = bb_CommonFunctions.g_ccRemoveLineBreaks(m_data);
	}

	/**
	 * Returns the index of the earliest t_toFind, CR or LF, or the length of m_data when none
	 * occur; 1000000000 means nothing has been found yet. In "a=1\r\n" with "," it returns 3.
	 */
	final public int p_FindDelimiter(String t_toFind) {
		int t_first;
		int t_delimiterPos;
		int t_CRpos;
		int t_LFpos;
		t_first = 1000000000;
		t_delimiterPos = m_data.indexOf(t_toFind, 0);
		t_CRpos = m_data.indexOf(bb_CommonClasses.g_CHAR_CR, 0);
		t_LFpos = m_data.indexOf(bb_CommonClasses.g_CHAR_LF, 0);
		if (t_delimiterPos > -1) {
			t_first = t_delimiterPos;
		}
		if ((t_CRpos > -1) && (t_CRpos < t_first)) {
			t_first = t_CRpos;
		}
		if ((t_LFpos > -1) && (t_LFpos < t_first)) {
			t_first = t_LFpos;
		}
		if (t_first == 1000000000) {
			t_first = m_data.length();
		}
		return t_first;
	}

	/**
	 * Reads one key=value pair. For "a=1,b=2\r\n" it sets m_lastKey to a, returns 1 and leaves
	 * "b=2\r\n"; the next call returns 2 and consumes the CRLF as well.
	 */
	final public String p_GetKeyAndValue(int t_printParam, int t_stopAtEndOfLine) {
		String t_value;
		int t_pos;
		int t_delimiterPos;
		int t_equalsPos;
		if (t_printParam != 0) {
			bb_std_lang.print(bb_constants.g_Left(m_data, p_FindDelimiter(m_delimiter)));
		}
		t_delimiterPos = p_FindDelimiter("=");
		t_equalsPos = m_data.indexOf("=", 0);
		// The '=' belongs to this line only if no line break comes before it. Otherwise the key is
		// empty, and when t_stopAtEndOfLine is set the line is skipped and an empty value is
		// returned.
		if (t_delimiterPos == t_equalsPos) {
			m_lastKey = bb_constants.g_Left(m_data, t_equalsPos);
		} else {
			m_lastKey = "";
			if (t_stopAtEndOfLine != 0) {
				m_data = bb_std_lang.slice(m_data, t_delimiterPos + 1);
				if (m_data.length() > 0) {
					if (m_data.charAt(0) == '\n') {
						m_data = bb_std_lang.slice(m_data, 1);
					}
				}
				return "";
			}
		}
		m_data = bb_std_lang.slice(m_data, t_equalsPos + 1);
		t_pos = p_FindDelimiter(m_delimiter);
		t_value = bb_constants.g_Left(m_data, t_pos);
		m_data = bb_std_lang.slice(m_data, t_pos + 1);
		// Drops the LF of a CRLF pair, since the slice above only skips the CR.
		if (m_data.length() > 0) {
			if (m_data.charAt(0) == '\n') {
				m_data = bb_std_lang.slice(m_data, 1);
			}
		}
		return t_value;
	}
}
