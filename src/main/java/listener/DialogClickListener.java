/*
 * Click handler that dismisses the dialog given to its constructor when the view it is set on is
 * clicked.
 */
package listener;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogClickListener(int mode, Dialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
