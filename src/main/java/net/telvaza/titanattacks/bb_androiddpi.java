/*
 * Estimates the screen diagonal in inches from Android display data: the logical density is scaled
 * to a bucket DPI, pixels are converted to whole millimetres, and millimetres to inches.
 */
package net.telvaza.titanattacks;

class bb_androiddpi {
    public static int g_GetAndroid_Bucket_DPI() {
        // A logical density of 2.0 gives 320.
        return (int) (DPIStuff.GetAndroid_LogicalDpi() * 160.0f);
    }

    public static float g_GetAndroid_mm_To_px(float mm) {
        // Rounds up: 1 mm at 320 DPI is about 12.6 px, giving 13.
        return (float) Math.ceil((mm * (g_GetAndroid_Bucket_DPI() / 25.4f)) / 1.0f);
    }

    public static float g_GetAndroid_px_To_mm(float px) {
        // The divisor is the rounded pixels per millimetre: 1080 px at 13 per mm gives 83.08,
        // rounded up to 84.
        return (float) Math.ceil(px / g_GetAndroid_mm_To_px(1.0f));
    }

    public static float g_GetAndroid_Screen_Width_Inches() {
        return g_GetAndroid_px_To_mm(DPIStuff.GetAndroid_widthPixels()) / 25.4f;
    }

    public static float g_GetAndroid_Screen_Height_Inches() {
        return g_GetAndroid_px_To_mm(DPIStuff.GetAndroid_heightPixels()) / 25.4f;
    }

    public static float g_GetAndroid_Diagonal() {
        return ((float) Math.sqrt((g_GetAndroid_Screen_Width_Inches() * g_GetAndroid_Screen_Width_Inches()) + (g_GetAndroid_Screen_Height_Inches() * g_GetAndroid_Screen_Height_Inches()))) + 0.75f;
    }
}
