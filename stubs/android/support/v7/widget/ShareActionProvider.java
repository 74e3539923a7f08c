// Stand-in for the support library's ShareActionProvider: a Share button that opens the chooser for the share intent.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;
import android.widget.Button;

public class ShareActionProvider extends ActionProvider {
    private final Context context;
    private Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    @Override
    public View onCreateActionView() {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText("Share");
        button.setOnClickListener(view -> onPerformDefaultAction());
        return button;
    }

    @Override
    public boolean onPerformDefaultAction() {
        // Opens the system chooser every time, with no share history or default-target button as
        // ShareActionProvider has.
        context.startActivity(Intent.createChooser(shareIntent, null));
        return true;
    }
}
