// The plain placeholders that both ad SDK stand-ins (AdMob, IronSource) show in place of a real ad.
package ads.placeholder;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {}

    /** A full-screen "AD" dialog with a Close button that dismisses it. */
    public static Dialog fullScreen(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF101010);
        TextView text = new TextView(activity);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setTextSize(32);
        text.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        return dialog;
    }

    /** Fills a banner container with a full-width "AD" view heightDp high. */
    public static void banner(FrameLayout container, int heightDp) {
        float density = container.getResources().getDisplayMetrics().density;
        TextView text = new TextView(container.getContext());
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF0D2A6B);
        text.setGravity(Gravity.CENTER);
        container.removeAllViews();
        container.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density + 0.5f)));
    }
}
