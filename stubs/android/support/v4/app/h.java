// Stand-in for the support library's DialogFragment: hands on to the framework DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

public class h extends DialogFragment {
    /** The arguments. */
    public Bundle p;

    public final void e(Bundle arguments) {
        p = arguments;
        setArguments(arguments);
    }

    public final void a(m manager, String tag) {
        show(manager.manager, tag);
    }

    /** Builds the dialog. */
    public Dialog b() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        p = getArguments();
        return b();
    }

    public final Activity g() {
        return getActivity();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
