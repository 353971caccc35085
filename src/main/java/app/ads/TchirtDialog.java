package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import ry.chester.scary.call.video.chat.widget.Button;
import ry.scary.clown.neighbor.video.chat.simulator.R;

import com.squareup.picasso.Picasso;

import listener.DialogClickListener;

import base.AppActivity;

import links.AdLinks;

/**
 * Full-screen promo dialog: an image from adlinks.first, a close button, and a buy button that
 * opens adlinks.second.
 */
public final class TchirtDialog extends Dialog
{

    public static boolean shown = false;
    public Context context;

    public TchirtDialog(AppActivity appactivity, AdLinks adlinks)
    {
        super(appactivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        context = appactivity;
        setContentView(R.layout.app_ads_tchirt);
        ImageView imageview = (ImageView)findViewById(R.id.tchirt_image);
        // The cast requires first to hold a String; R.drawable.splh shows until the image loads.
        Picasso.get().load((String)adlinks.first).placeholder(R.drawable.splh).into(imageview, null);
        ((ImageButton)findViewById(R.id.buy_close)).setOnClickListener(new DialogClickListener(1, this));
        ((Button)findViewById(R.id.buy_tchirt)).setOnClickListener(new UrlClickListener(this, appactivity, adlinks));
        setOnDismissListener(new ChatDismissListener(appactivity));
        // Outside touches never close it, and back is ignored while it shows.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onBackPressed()
    {
        if (!isShowing())
        {
            super.onBackPressed();
        }
    }
}
