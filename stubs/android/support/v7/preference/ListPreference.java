// Stand-in for the support library's ListPreference: a single-choice dialog over the entries that saves the chosen value.
package android.support.v7.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    /** The entries and their values. */
    public CharSequence[] g;
    public CharSequence[] h;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.entries, android.R.attr.entryValues});
        g = array.getTextArray(0);
        h = array.getTextArray(1);
        array.recycle();
    }

    /** Sets the value. */
    public void a(String value) {
        persistString(value);
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        int index = Arrays.asList(h).indexOf(getPersistedString(null));
        // When the saved value is not among the entry values, the summary comes back unformatted;
        // ListPreference formats it with an empty entry.
        if (summary != null && index != -1) {
            return String.format(summary.toString(), g[index]);
        }
        return summary;
    }

    @Override
    protected void onClick() {
        int checked = Arrays.asList(h).indexOf(getPersistedString(null));
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(g, checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (callChangeListener(h[which].toString())) {
                        a(h[which].toString());
                    }
                })
                .show();
    }
}
