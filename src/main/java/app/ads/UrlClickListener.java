package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import base.AppActivity;

import links.AdLinks;

/**
 * Closes the dialog first, then opens item.second; the cast throws if link is not a String.
 */
public final class UrlClickListener
    implements android.view.View.OnClickListener
{

    public final TchirtDialog dialog;
    public final Context context;
    public final AdLinks item;

    public UrlClickListener(TchirtDialog tchirtdialog, AppActivity appactivity, AdLinks adlinks)
    {
        dialog = tchirtdialog;
        context = appactivity;
        item = adlinks;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)item.second)));
    }
}
