/*
 * Static helpers shared across the game: device-type checks read bb_Game.g_DEVICE_TYPE, input
 * helpers poll bb_Game.g_myGame and bb_input, loaders report a null image or sound through
 * bb_std_lang.error, and string routines split, trim, wrap and parse text. Several string helpers
 * build on each other: g_ccWordWrapArray walks words with g_ccFirstStringToSub and
 * g_ccLastStringFromSub, and the range readers step through their input with g_ccChopStringToSub.
 * The interpolators clamp the ratio to 0..1 and return the start value unchanged when both ends
 * are equal.
 */
package net.telvaza.titanattacks;

import com.monkey.LangUtil;

class bb_CommonFunctions {
    // Rounds half away from zero.
    public static int g_ccRound(float value) {
        return (int)(value + 0.5f * bb_math.g_Sgn2(value));
    }

    /**
     * Codes 11 to 13 count as iPhone; bb_Game.g_CalcDeviceGlobals assigns 31 or 32, so after that
     * call this returns 0.
     */
    public static int g_ccDeviceIsiPhone() {
        return bb_Game.g_DEVICE_TYPE >= 11 && bb_Game.g_DEVICE_TYPE <= 13 ? 1 : 0;
    }

    /**
     * Phone means code 31, which g_CalcDeviceGlobals picks for screens below g_TABLET_SIZE, or any
     * iPhone code.
     */
    public static int g_ccDeviceIsPhone() {
        return bb_Game.g_DEVICE_TYPE == 31 || g_ccDeviceIsiPhone() != 0 ? 1 : 0;
    }

    public static int g_ccDeviceIsiPad() {
        return bb_Game.g_DEVICE_TYPE >= 21 && bb_Game.g_DEVICE_TYPE <= 22 ? 1 : 0;
    }

    /**
     * Tablet means code 32, which g_CalcDeviceGlobals picks for screens at or above g_TABLET_SIZE,
     * or any iPad code.
     */
    public static int g_ccDeviceIsTablet() {
        return bb_Game.g_DEVICE_TYPE == 32 || g_ccDeviceIsiPad() != 0 ? 1 : 0;
    }

    // Random integer in the inclusive range [min, max].
    public static int g_ccRand(int min, int max) {
        return (int)bb_random.g_Rnd2(min, max + 1);
    }

    // Index of the first finger that is down, or -1 if none.
    public static int g_ccTouchDown() {
        int result;
        // Scans fingers from 0 up to g_MAX_FINGERS - 1, so the lowest-numbered finger wins when
        // several are down; a nonzero m_touchDown entry means down.
        for (int finger = 0; true; finger++) {
            if (finger > bb_Game.g_MAX_FINGERS - 1) {
                result = -1;
                break;
            }
            if (bb_Game.g_myGame.m_touchDown[finger] != 0) {
                result = finger;
                break;
            }
        }
        return result;
    }

    public static void g_ccDebugLog(String text) {
        // Logs only when both the debug flag and the debug-log flag are nonzero.
        if (bb_Game.g_DEBUG != 0 && bb_Game.g_DEBUG_LOG != 0) {
            bb_std_lang.debugLog(text);
        }
    }

    public static float g_ccLinearInterpolate(float from, float to, float ratio) {
        float result = from;
        // Equal endpoints skip clamping and blending. Otherwise 10 to 20 at ratio 0.25 gives
        // 0.75*10 + 0.25*20 = 12.5, and a ratio of 3 is clamped to 1, giving 20.
        if (from != to) {
            if (ratio < 0.0f) {
                ratio = 0.0f;
            } else if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            result = (1.0f - ratio) * from + to * ratio;
        }
        return result;
    }

    /**
     * Splits on LF or CRLF, growing the array by one slot per line. A trailing break adds no empty
     * last line because the loop stops once the remainder is empty: "a\r\nb\n" gives ["a", "b"],
     * "a\n\nb" gives ["a", "", "b"], and "" gives the empty array.
     */
    public static String[] g_ccSplitStringIntoLines(String text) {
        String[] result = bb_std_lang.emptyStringArray;
        // Index of the slot added on each pass.
        int line = 0;
        String remaining = text;
        while (true) {
            String[] lines = result;
            if (remaining.compareTo("") == 0) {
                return lines;
            }
            int skip = 1;
            int pos = remaining.indexOf(String.valueOf('\n'), 0);
            lines = bb_std_lang.resize(lines, bb_std_lang.length(lines) + 1);
            if (pos == -1) {
                lines[line] = remaining;
                remaining = "";
            } else {
                // Treat CRLF as a single line break.
                if (pos > 0 && remaining.charAt(pos - 1) == '\r') {
                    pos--;
                    skip = 2;
                }
                lines[line] = bb_std_lang.slice(remaining, 0, pos);
                remaining = bb_std_lang.slice(remaining, pos + skip, remaining.length());
            }
            result = lines;
            line++;
        }
    }

    /**
     * Covers the whole device area, borders included, at the given alpha, in the given colour or
     * in black when color is null. Colour is then reset to white and alpha to 1 so later drawing
     * is not tinted.
     */
    public static void g_ccDimDevice(float alpha, c_TColor color) {
        if (color != null) {
            color.p_Apply2(1);
        } else {
            bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        }
        bb_graphics.g_SetAlpha(alpha);
        bb_graphics.g_DrawRect(bb_Game.g_DEVICE_LEFT, bb_Game.g_DEVICE_TOP, bb_Game.g_DEVICE_WIDTH, bb_Game.g_DEVICE_HEIGHT);
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        bb_graphics.g_SetAlpha(1.0f);
    }

    /**
     * Returns the text before the first delimiter, or all of text when the delimiter is absent:
     * ("a,b,c", ",") gives "a".
     */
    public static String g_ccFirstStringToSub(String text, String delimiter) {
        int pos = text.indexOf(delimiter, 0);
        return pos != -1 ? bb_std_lang.slice(text, 0, pos) : text;
    }

    /**
     * Returns the text after the first delimiter, or "" when it is absent: ("a,b,c", ",") gives
     * "b,c".
     */
    public static String g_ccLastStringFromSub(String text, String delimiter) {
        int pos = text.indexOf(delimiter, 0);
        return pos == -1 ? "" : bb_std_lang.slice(text, delimiter.length() + pos);
    }

    /**
     * Wraps each entry so that, measured with font at scale, no line exceeds width, except a word
     * too wide on its own, which gets a line to itself. Empty entries pass through as blank lines,
     * and a null font returns the input array itself.
     */
    public static String[] g_ccWordWrapArray(String[] text, int width, c_TGameFont font, float scale) {
        String[] out = bb_std_lang.emptyStringArray;
        if (font != null) {
            int last = bb_std_lang.length(text) - 1;
            int count = 0;
            for (int index = 0; index <= last; index++) {
                if (text[index].compareTo("") != 0) {
                    // An empty word stops the loop below, so runs of spaces are reduced to one
                    // before splitting on single spaces.
                    String sourceLine = text[index];
                    while (sourceLine.indexOf("  ", 0) != -1) {
                        sourceLine = bb_std_lang.replace(sourceLine, "  ", " ");
                    }
                    // The first word starts the line without a width check; each later word is
                    // appended only if line, space and word still fit, otherwise the current line
                    // is emitted and the word starts the next one.
                    String line = g_ccFirstStringToSub(sourceLine, " ");
                    for (String rest = g_ccLastStringFromSub(sourceLine, " "); rest.length() > 0; rest = g_ccLastStringFromSub(rest, " ")) {
                        String word = g_ccFirstStringToSub(rest, " ");
                        if (word.compareTo("") == 0) {
                            break;
                        }
                        if (font.p_CalcTextWidthBest(line + " " + word) * scale > width) {
                            out = bb_std_lang.resize(out, bb_std_lang.length(out) + 1);
                            out[count] = line;
                            count++;
                            line = word;
                        } else {
                            line = line + " " + word;
                        }
                    }
                    out = bb_std_lang.resize(out, bb_std_lang.length(out) + 1);
                    out[count] = line;
                    count++;
                } else {
                    out = bb_std_lang.resize(out, bb_std_lang.length(out) + 1);
                    out[count] = text[index];
                    count++;
                }
            }
            return out;
        }
        return text;
    }

    public static void g_ccDrawRectOutlineFixed(float x1, float y1, float width, float height) {
    }

    /**
     * Nonzero when either the left or the right button is down.
     */
    public static int g_ccMouseDown() {
        return bb_Game.g_myGame.m_mouseDownLeft != 0 || bb_Game.g_myGame.m_mouseDownRight != 0 ? 1 : 0;
    }

    /**
     * A null load is reported through bb_std_lang.error, naming the path.
     */
    public static c_Image g_ccLoadImage(String path, int frames, int flags) {
        c_Image image = bb_graphics.g_LoadImage(path, frames, flags);
        if (image == null) {
            bb_std_lang.error("Failed to Load Image: " + path);
        }
        return image;
    }

    /**
     * Same null check as g_ccLoadImage, for an image cut into frames of the given size.
     */
    public static c_Image g_ccLoadImage2(String path, int frameWidth, int frameHeight, int frameCount, int flags) {
        c_Image image = bb_graphics.g_LoadImage2(path, frameWidth, frameHeight, frameCount, flags);
        if (image == null) {
            bb_std_lang.error("Failed to Load Image: " + path);
        }
        return image;
    }

    /**
     * Centres the handle using the width and height passed in, not the image's own size; a null
     * image is ignored.
     */
    public static void g_ccMidHandleImage(c_Image image, float width, float height) {
        if (image != null) {
            image.p_SetHandle(width / 2.0f, height / 2.0f);
        }
    }

    // Trims spaces, tabs and line breaks from both ends.
    public static String g_ccTrimFull(String text) {
        // If text is all whitespace, start ends at the length and end at length - 1, so the slice
        // is empty: "  \n" gives start 3, end 2 and result "". The end > start test lets a single
        // kept character such as "x" slice 0 to 1.
        int start = 0;
        while (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == '\t' || text.charAt(start) == '\r' || text.charAt(start) == '\n')) {
            start++;
        }
        int end;
        for (end = text.length() - 1; end > start && (text.charAt(end) == ' ' || text.charAt(end) == '\t' || text.charAt(end) == '\r' || text.charAt(end) == '\n'); end--) {
        }
        return bb_std_lang.slice(text, start, end + 1);
    }

    // Trims spaces and tabs from both ends.
    public static String g_ccTrim(String text) {
        // Same scan as g_ccTrimFull without the line-break characters, so " a\n" gives start 1,
        // end 2 and keeps its trailing line break: "a\n".
        int start = 0;
        while (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == '\t')) {
            start++;
        }
        int end;
        for (end = text.length() - 1; end > start && (text.charAt(end) == ' ' || text.charAt(end) == '\t'); end--) {
        }
        return bb_std_lang.slice(text, start, end + 1);
    }

    /**
     * Same result as g_ccLastStringFromSub; the range readers use it to step to the next
     * comma-separated value.
     */
    public static String g_ccChopStringToSub(String text, String delimiter) {
        int pos = text.indexOf(delimiter, 0);
        return pos == -1 ? "" : bb_std_lang.slice(text, delimiter.length() + pos);
    }

    public static int g_ccBooleanStringToInt(String booleanString) {
        // Matches the whole string ignoring case, so "TRUE" gives 1 but " true" with a space, or
        // "yes", gives 0.
        return booleanString.toLowerCase().compareTo("true") == 0 ? 1 : 0;
    }

    // Parses "a,b,..." into dest; a single value fills both ends of the range.
    public static void g_ccReadIntRange(String source, int[] dest) {
        // Each comma-separated value fills the next slot of dest, so dest needs one slot per value
        // and at least two for the single-value copy. Anything after a dot is dropped before
        // parsing: "3.7, 5" gives 3 and 5, and "4" gives 4 and 4. An empty source writes nothing.
        int index = 0;
        String rest = source;
        while (rest.compareTo("") != 0) {
            dest[index] = LangUtil.parseInt(g_ccFirstStringToSub(g_ccFirstStringToSub(rest, ","), ".").trim());
            rest = g_ccChopStringToSub(rest, ",");
            index++;
        }
        if (index == 1) {
            dest[1] = dest[0];
        }
    }

    /**
     * Same loop as g_ccReadIntRange but keeps decimals: "0.5,2" gives 0.5 and 2.0.
     */
    public static void g_ccReadFloatRange(String source, float[] dest) {
        int index = 0;
        String rest = source;
        while (rest.compareTo("") != 0) {
            dest[index] = LangUtil.parseFloat(g_ccFirstStringToSub(rest, ",").trim());
            rest = g_ccChopStringToSub(rest, ",");
            index++;
        }
        if (index == 1) {
            dest[1] = dest[0];
        }
    }

    public static void g_ccScaleFloatArray(float[] values, float scale) {
        // Scales in place; an empty array is left as it is.
        for (int index = 0; index <= bb_std_lang.length(values) - 1; index++) {
            values[index] = values[index] * scale;
        }
    }

    public static c_Sound g_ccLoadSound(String path) {
        c_Sound sound = bb_audio.g_LoadSound(path);
        if (sound == null) {
            bb_std_lang.error("Failed to Load Sound: " + path);
        }
        return sound;
    }

    public static String g_ccRemoveLineBreaks(String text) {
        return bb_std_lang.replace(bb_std_lang.replace(text, bb_CommonClasses.g_CRLF, ""), bb_CommonClasses.g_CHAR_LF, "");
    }

    // Space or Enter.
    public static int g_ccKeyAccept() {
        return (bb_input.g_KeyHit(32) != 0 || bb_input.g_KeyHit(13) != 0) ? 1 : 0;
    }

    /**
     * The weight on from is sqrt(1 - ratio^2), so progress starts slowly and speeds up: 0 to 100
     * at ratio 0.6 gives factor 0.8 and result 20.
     */
    public static float g_ccSlowRampInterpolate(float from, float to, float ratio) {
        float result = from;
        if (from != to) {
            if (ratio < 0.0f) {
                ratio = 0.0f;
            } else if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            float factor = (float) Math.sqrt(1.0f - (ratio * ratio));
            result = (from * factor) + ((1.0f - factor) * to);
        }
        return result;
    }

    // Always reports Android.
    public static int g_ccDeviceIsAndroid() {
        return 1;
    }

    /**
     * Divides the larger device side by the smaller, so the result is at least 1 in either
     * orientation: 1280 by 720 gives about 1.78.
     */
    public static float g_ccGetAspectRatio() {
        return bb_Game.g_DEVICE_HEIGHT >= bb_Game.g_DEVICE_WIDTH ? bb_Game.g_DEVICE_HEIGHT / bb_Game.g_DEVICE_WIDTH : bb_Game.g_DEVICE_WIDTH / bb_Game.g_DEVICE_HEIGHT;
    }

    /**
     * Mirror of g_ccSlowRampInterpolate: the weight on to is sqrt(1 - (1 - ratio)^2), so progress
     * is quick at first: 0 to 100 at 0.4 gives factor 0.8 and result 80. from is reused to hold
     * the result.
     */
    public static float g_ccFastRampInterpolate(float from, float to, float ratio) {
        if (from != to) {
            if (ratio < 0.0f) {
                ratio = 0.0f;
            } else if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            float inverse = 1.0f - ratio;
            float factor = (float) Math.sqrt(1.0f - (inverse * inverse));
            from = ((1.0f - factor) * from) + (to * factor);
        }
        return from;
    }

    /**
     * Compares the centre distance with the sum of the radii using strict less-than, so circles
     * that just touch do not collide: radii 3 and 4 at distance 7 give 0.
     */
    public static int g_ccRadiiCollide(float radius1, float x1, float y1, float radius2, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return ((float) Math.sqrt((dx * dx) + (dy * dy))) < radius1 + radius2 ? 1 : 0;
    }

    public static float g_ccRadiansToDegrees(float radians) {
        // R2D is 180 divided by pi, so pi radians gives 180.
        return radians * bb_std_lang.R2D;
    }
}
