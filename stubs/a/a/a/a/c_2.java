// Stand-in for the crash reporting kit host: keeps the kits it is given, nothing is sent.
package a.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class c_2 {
    private static List<i> kits = Arrays.asList();

    public static synchronized void a(Context context, i... given) {
        kits = Arrays.asList(given);
    }

    /** The first kit kept of the type given, or null. */
    public static synchronized <T extends i> T a(Class<T> type) {
        // Returns null before a(...) runs, where Fabric's getKit throws.
        for (i kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
