// Stand-in for the support library's ContextCompat permission check: hands on to the framework.
package android.support.v4.b;

import android.content.Context;
import android.os.Process;

public class e {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
