// Stand-in for the support library's Preference: the framework Preference with the support click listener.
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class Preference extends android.preference.Preference {
    /** The click listener. */
    public c_2 m;

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the summary. */
    public void a(CharSequence summary) {
        setSummary(summary);
    }

    @Override
    protected void onClick() {
        if (m != null) {
            m.a();
        }
    }

    public interface c_2 {
        boolean a();
    }
}
