// Stand-in for the progress HUD library the app uses: a non-cancellable dialog with a spinner and a label.
package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AdLogger {
    /** Spinner speed factor, applied when shown. */
    public int animationSpeed = 1;
    /** How much the screen behind is dimmed, applied when shown. */
    public float dimAmount;
    public final Dialog dialog;
    public final TextView label;
    public final ProgressBar spinner;

    public AdLogger(Context context) {
        dialog = new Dialog(context);
        label = new TextView(context);
        spinner = new ProgressBar(context);
    }

    /** Spinner style: an indeterminate spinner. */
    public void prepareStyle() {
        spinner.setIndeterminate(true);
    }

    /** A window without title or background of its own. */
    public void prepareWindow() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        label.setText(message);
    }

    /** The content: spinner above label, on a dark rounded panel; the dialog cannot be cancelled. */
    public void prepareContent() {
        LinearLayout panel = new LinearLayout(dialog.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(48, 48, 48, 48);
        panel.setBackgroundColor(Color.argb(220, 20, 20, 20));
        label.setTextColor(Color.WHITE);
        panel.addView(spinner);
        panel.addView(label);
        dialog.setContentView(panel);
        dialog.setCancelable(false);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = dimAmount;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public void hide() {
        dismiss();
    }
}
