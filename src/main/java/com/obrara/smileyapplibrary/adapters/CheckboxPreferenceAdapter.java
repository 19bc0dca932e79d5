/*
 * Lists smiley items as checkbox rows and stores each checked state as a boolean in the default
 * shared preferences. getView draws a row from an item's selected flag, name and icon.
 * setCheckedAt and setChecked change the in-memory flag and the stored preference together, so the
 * list and the preferences stay in step.
 */
package com.obrara.smileyapplibrary.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;

import java.util.List;

public class CheckboxPreferenceAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list passed in is kept as is. getView and setCheckedAt index straight into it by
     * position, so a position outside its range throws.
     */
    private List<SmileyItem> items;

    public CheckboxPreferenceAdapter(Context context, List<SmileyItem> smileyItemList) {
        this.context = context;
        items = smileyItemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object or id. Lookups go by position instead, as setCheckedAt does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setCheckedAt(int position, boolean checked) {
        SmileyItem item = items.get(position);
        setChecked(item, checked);
    }

    public void setChecked(SmileyItem item, boolean checked) {
        item.setSelected(checked);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The preference key comes from the item's pack via getPreferenceKey(context), not from the
        // item itself. The in-memory flag is set first, so a redraw shows the new state before
        // apply() finishes writing in the background.
        editor.putBoolean(item.getPack().getPreferenceKey(context), checked);
        editor.apply();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and item_checkbox_text is inflated only when there is none.
        // Every child view is rewritten below, so nothing from the old row's item survives.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.item_checkbox_text, parent, false);
        }

        SmileyItem item = items.get(position);
        TextView title = (TextView) row.findViewById(R.id.text);
        CheckBox checkbox = (CheckBox) row.findViewById(R.id.checkbox);
        checkbox.setChecked(item.getSelected());
        // In debug mode the rank is appended in parentheses. For example, a name Smile with rank 3
        // shows as Smile(3).
        title.setText((SmileyMainActivity.debugMode ? item.getName() + "(" + item.getRank() + ")" : item.getName()));
        ImageView image = (ImageView) row.findViewById(R.id.image);
        image.setImageDrawable(item.getIcon());
        return row;
    }

}
