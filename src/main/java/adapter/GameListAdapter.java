/*
 * Lists promoted apps from a list of AdIdPair entries. Each row shows the entry's placement as its
 * title, and a tap opens the store page for the package held in adId through an ACTION_VIEW
 * intent. The list is read by reference on every bind and count, so changes to it appear only
 * after the caller notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.controller.AdIdPair;

import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Rows of promoted apps by name; a tap opens the app's store page.
 */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Row> {
    public final Context context;
    public final ArrayList<AdIdPair> apps;

    public GameListAdapter(Context context, ArrayList<AdIdPair> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        AdIdPair app = apps.get(position);
        // The placement field is what the row shows as the app's name.
        row.title.setText(app.placement);
        // The listener is replaced on every bind, so a recycled row always opens the entry it
        // currently shows.
        row.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + app.adId))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title;

        public Row(View view) {
            super(view);
            title = view.findViewById(R.id.app_title);
        }
    }
}
