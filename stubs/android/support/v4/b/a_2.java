// Stand-in for the support library's ContextCompat: hands on to the framework Context.
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static int c(Context context, int resId) {
        // Needs API 23, which ContextCompat does not.
        return context.getColor(resId);
    }
}
