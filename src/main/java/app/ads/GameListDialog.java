/*
 * Full-screen dialog listing the given items in a one-column RecyclerView. The quit button
 * (ClickHandler action 0) is the way to close it, because touches outside are ignored. Once it is
 * gone, VideoDismissListener resumes the video player or music.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.GameListAdapter;

import base.AppActivity;

import ry.scary.clown.neighbor.video.chat.simulator.R;

public final class GameListDialog extends Dialog
{

    public static boolean shown = false;
    public Context context;

    public GameListDialog(AppActivity appactivity, ArrayList arraylist)
    {
        super(appactivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.app_dialog);
        context = appactivity;
        RecyclerView recyclerview = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerview.setHasFixedSize(false);
        GameListAdapter adapter = new GameListAdapter(context, arraylist);
        // This second call overrides the false set above.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerview.setAdapter(adapter);
        findViewById(R.id.quit_button).setOnClickListener(new ClickHandler(0, this));
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new VideoDismissListener(appactivity));
    }

    @Override
    public final void onBackPressed()
    {
        // Back reaches the default handling only when the dialog is not showing, so back presses
        // do nothing while it is up.
        if (!isShowing())
        {
            super.onBackPressed();
        }
    }
}
