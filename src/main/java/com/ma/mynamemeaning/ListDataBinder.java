package com.ma.mynamemeaning;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font list: each row shows a font's name in that font, loaded from assets/fonts.
 */
public class ListDataBinder extends BaseAdapter {

    private Context context;
    String[] fileNames;
    String[] names;

    public ListDataBinder(Context context, String[] fileNames, String[] names) {
        this.context = context;
        this.fileNames = fileNames;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        TextView name = (TextView) view;
        name.setText(names[i]);
        name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fileNames[i]));
        return view;
    }
}
