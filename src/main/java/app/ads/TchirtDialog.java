package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import ry.chester.scary.call.video.chat.widget.Button;
import ry.scary.clown.neighbor.video.chat.simulator.R;

import w7.s_2;
import w7.w;

import listener.DialogClickListener;

import ui.AppActivity;

import model.AdLinks;

/**
 * Full-screen promo dialog: an image from adlinks.imageUrl, a close button, and a buy button that
 * opens adlinks.link.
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
        // The cast requires imageUrl to hold a String; R.drawable.splh is assigned to the request
        // before the view is bound.
        w request = s_2.d().e((String)adlinks.imageUrl);
        request.c = R.drawable.splh;
        request.b(imageview, null);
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
