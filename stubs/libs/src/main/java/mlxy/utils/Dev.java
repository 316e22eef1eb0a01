/* Stand-in for mlxy.utils (device helper Dev), written from the app's calls. */
package mlxy.utils;

import android.content.Context;
import android.util.TypedValue;

public class Dev {
    /** dp to pixels at the screen density of the context. */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
