// Stand-in for the support library's FragmentManager: hands on to the framework FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class m {
    final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public a_2 a() {
        return new a_2(manager.beginTransaction());
    }

    public static class a_2 {
        private final FragmentTransaction transaction;

        a_2(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /** Adds the fragment. */
        public a_2 a(Fragment fragment) {
            transaction.add(fragment, null);
            return this;
        }

        /** Commits. */
        public int a() {
            return transaction.commit();
        }
    }
}
