/* Stand-in for mlxy.utils (toast helper T), written from the app's calls. */
package mlxy.utils;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
