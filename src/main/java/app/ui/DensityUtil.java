/*
 * Converts dp to pixels by multiplying by the screen density: 16 dp at density 2.0 gives 32 px.
 */
package app.ui;

import android.content.Context;

public class DensityUtil {
    /**
     * Convert dip value to px
     */

    public static float dpToPx(Context context, float value){
        float scale = context.getResources().getDisplayMetrics().density;
        return value * scale;
    }

}
