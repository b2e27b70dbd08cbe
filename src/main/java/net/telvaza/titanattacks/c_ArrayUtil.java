/*
 * Removes the first element that is the same object as the given one, returning a shorter array.
 */
package net.telvaza.titanattacks;

class c_ArrayUtil {

	public static c_TGameObject[] m_RemoveArrayElement(c_TGameObject[] iarr, c_TGameObject elem) {
    	int elemIndex = -1;
    	for(int i = 0; i < bb_std_lang.length(iarr); i++) {
			if(iarr[i] == elem) {
				elemIndex = i;
				break;
			}
		}
    	
    	c_TGameObject[] result;
		if(elemIndex > -1) {
			// Slots from elemIndex onward take the next item, so removing b from [a, b, c] leaves
			// c at index 1. An absent element returns the input array itself.
			result = (c_TGameObject[]) bb_std_lang.resize(iarr, bb_std_lang.length(iarr) - 1, c_TGameObject.class);
			for(int reindex = elemIndex+1; reindex < bb_std_lang.length(iarr); reindex++) {
				
				result[(reindex-1)] = iarr[reindex];
			}
		}
		else {
			result = iarr;
		}

		return result;
    }

}
