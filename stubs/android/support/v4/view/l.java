// Stand-in for the support library's MenuItemCompat: hands on to the framework MenuItem.
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;

public class l {
    public static ActionProvider b(MenuItem item) {
        return item.getActionProvider();
    }
}
