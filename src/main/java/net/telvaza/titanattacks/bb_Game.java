/*
 * Holds the game's shared global state as static fields: app settings, debug flags, the game
 * instance, and screen and device metrics read by other classes. g_CalcDeviceGlobals recomputes
 * orientation, device type, device size in virtual units and the borders around the fixed-size
 * screen from the current device size. It reads the zoom, tablet-size and screen-size fields, so
 * these must be set before it runs. g_RandomizeSeed seeds the shared random generator from the
 * current date.
 */
package net.telvaza.titanattacks;

class bb_Game {
    static String g_APP_NAME;
    static String g_VERSION;
    static String g_DEVELOPER_URL;
    static c_TGame g_myGame;
    static float g_SCREEN_WIDTH;
    static float g_SCREEN_HEIGHT;
    static float g_SCREEN_SIZE_DIAGONAL;
    static int g_DEVICE_LEFT;
    static int g_DEVICE_TOP;
    static int g_DEVICE_RIGHT;
    static int g_DEVICE_BOTTOM;
    static int g_DEVICE_HORIZ_CENTER;
    static int g_DEVICE_VERT_CENTER;
    static float g_DEVICE_WIDTH;
    static float g_DEVICE_HEIGHT;
    static float g_DEVICE_SCREEN_RATIO;
    static int g_DEVICE_LEFT_BORDER_WIDTH;
    static int g_DEVICE_RIGHT_BORDER_WIDTH;
    static int g_DEVICE_TOP_BORDER_HEIGHT;
    static int g_DEVICE_BOTTOM_BORDER_HEIGHT;
    /**
     * 0 when the device is at least as wide as it is tall, square included; 1 otherwise.
     */
    static int g_ORIENTATION;
    static int g_DEVICE_TYPE;
    static float g_LANDSCAPE_ZOOM;
    static float g_PORTRAIT_ZOOM;
    static float g_TABLET_SIZE;
    static int g_MAX_FINGERS;
    static int g_SHOW_FPS;
    static int g_DEBUG;
    static int g_DEBUG_LOG;
    static int g_CHEAT;
    static int g_BYPASS;
    static c_ICallBack g_SetVirtualDisplayOffsetsCallBack;
    static c_DeltaTimer g_dt;

    public static void g_CalcDeviceGlobals() {
        float zoom;
        int width = bb_app.g_DeviceWidth();
        int height = bb_app.g_DeviceHeight();
        if (width >= height) {
            g_ORIENTATION = 0;
            zoom = g_LANDSCAPE_ZOOM;
        } else {
            g_ORIENTATION = 1;
            zoom = g_PORTRAIT_ZOOM;
        }
        bb_autofit.g_SetVirtualZoom(zoom);
        // The callback runs after the zoom is applied and before m_offsetX and m_offsetY are read
        // below, so offsets it sets shape the borders and centres.
        if (g_SetVirtualDisplayOffsetsCallBack != null) {
            g_SetVirtualDisplayOffsetsCallBack.p_Call();
        }
        // Screens smaller than the tablet size count as phones (31), others as tablets (32).
        g_SCREEN_SIZE_DIAGONAL = bb_androiddpi.g_GetAndroid_Diagonal();
        if (g_SCREEN_SIZE_DIAGONAL < g_TABLET_SIZE) {
            g_DEVICE_TYPE = 31;
        } else {
            g_DEVICE_TYPE = 32;
        }
        g_DEVICE_WIDTH = (bb_app.g_DeviceWidth() / bb_autofit.g_VDeviceMulti()) / zoom;
        g_DEVICE_HEIGHT = (bb_app.g_DeviceHeight() / bb_autofit.g_VDeviceMulti()) / zoom;
        // The top border takes half the spare height plus offsetY, and the bottom takes the rest:
        // device height 1000, screen 800 and offset 0 give 100 and 100, so DEVICE_TOP is -100 and
        // DEVICE_BOTTOM is 900. Widths follow the same rule.
        g_DEVICE_TOP_BORDER_HEIGHT = (int) (((g_DEVICE_HEIGHT - g_SCREEN_HEIGHT) / 2.0f) + c_VirtualDisplay.m_offsetY);
        g_DEVICE_BOTTOM_BORDER_HEIGHT = (int) ((g_DEVICE_HEIGHT - g_SCREEN_HEIGHT) - g_DEVICE_TOP_BORDER_HEIGHT);
        g_DEVICE_LEFT_BORDER_WIDTH = (int) (((g_DEVICE_WIDTH - g_SCREEN_WIDTH) / 2.0f) + c_VirtualDisplay.m_offsetX);
        g_DEVICE_RIGHT_BORDER_WIDTH = (int) ((g_DEVICE_WIDTH - g_SCREEN_WIDTH) - g_DEVICE_LEFT_BORDER_WIDTH);
        g_DEVICE_TOP = 0 - g_DEVICE_TOP_BORDER_HEIGHT;
        g_DEVICE_BOTTOM = (int) (g_SCREEN_HEIGHT + g_DEVICE_BOTTOM_BORDER_HEIGHT);
        g_DEVICE_LEFT = 0 - g_DEVICE_LEFT_BORDER_WIDTH;
        g_DEVICE_RIGHT = (int) (g_SCREEN_WIDTH + g_DEVICE_RIGHT_BORDER_WIDTH);
        g_DEVICE_HORIZ_CENTER = (int) ((g_SCREEN_WIDTH / 2.0f) - c_VirtualDisplay.m_offsetX);
        g_DEVICE_VERT_CENTER = (int) ((g_SCREEN_HEIGHT / 2.0f) - c_VirtualDisplay.m_offsetY);
        // Larger side over smaller, so the ratio is at least 1.
        if (g_DEVICE_HEIGHT > g_DEVICE_WIDTH) {
            g_DEVICE_SCREEN_RATIO = g_DEVICE_HEIGHT / g_DEVICE_WIDTH;
        } else {
            g_DEVICE_SCREEN_RATIO = g_DEVICE_WIDTH / g_DEVICE_HEIGHT;
        }
    }

    public static void g_RandomizeSeed() {
        int[] time = bb_app.g_GetDate2();
        // A weighted sum of date entries 1 to 6 in int arithmetic, so large products wrap around
        // rather than fail.
        bb_random.g_Seed = (((((time[6] - 1073741824) + (time[5] * 1000)) + (time[4] * 60000)) + (time[3] * 3600000)) + (time[2] * 86400000)) + (time[1] * 1036800000);
    }
}
