// Stand-in for the multidex installer: the runtime loads every dex file itself, so there is nothing to install.
package android.support.b;

import android.content.Context;

public class a_2 {
    public static void a(Context context) {
    }
}
