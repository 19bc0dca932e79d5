/*
 * Supplies a grid from a list of SmileyItem targets. The count and items come straight from that
 * list, and getView fills a recycled or newly inflated item_image_text cell with the target's icon
 * and name.
 */
package com.obrara.smileyapplibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyItem;

import java.util.List;

/**
 * Grid of share target apps, one icon with its label per app, in list order.
 */
public class ShareTargetAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Held by reference and not copied, so the grid shows whatever the list holds when it next
     * asks.
     */
    private final List<SmileyItem> targets;

    public ShareTargetAdapter(Context context, List<SmileyItem> targets) {
        this.context = context;
        this.targets = targets;
    }

    @Override
    public int getCount() {
        return targets.size();
    }

    @Override
    public SmileyItem getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list rather than a
        // particular app.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell keeps its old icon and text until both are overwritten below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image_text, parent, false);
        }
        SmileyItem target = targets.get(position);
        ((ImageView) view.findViewById(R.id.image)).setImageDrawable(target.getIcon());
        ((TextView) view.findViewById(R.id.text)).setText(target.getName());
        return view;
    }
}
