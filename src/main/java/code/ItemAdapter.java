/*
 * Turns a list of SmsItem into plain TextView rows built in code, without a layout file, and
 * reports taps through OnItemClickListener. setItems swaps the whole list and redraws every row,
 * so callers pass a complete new list rather than editing the old one.
 */
package code;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each item's name in a row; a tap hands the item's id, img, interest and name to the
 * listener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    private final Context context;
    private final OnItemClickListener listener;
    private ArrayList<SmsItem> items = new ArrayList<>();

    public ItemAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<SmsItem> items) {
        // The list is kept by reference. Changing it later without calling setItems again leaves
        // the shown rows stale.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is given in pixels, and the text size in scaled sp.
        row.setPadding(32, 32, 32, 32);
        row.setTextSize(18);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SmsItem item = items.get(position);
        holder.name.setText(item.name);
        // The listener is set again on each bind, so a recycled row reports the item it now shows,
        // not the one it was first made for.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // key and type are not passed on. MsettingActivity uses id to carry a parsed
                // colour.
                listener.onItemClick(item.id, item.img, item.interest, item.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
