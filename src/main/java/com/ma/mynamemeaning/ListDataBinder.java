/*
 * Shows a list of display names, each drawn in its own font: the names array is the adapter's
 * data, and the parallel fileNames array gives, at the same index, the file under assets/fonts
 * whose typeface that row gets.
 */
package com.ma.mynamemeaning;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The font list: each row shows a font's name in that font, loaded from assets/fonts.
 */
public class ListDataBinder extends ArrayAdapter<String> {

    /**
     * Must be at least as long as the names array, because row i reads fileNames[i] to pair a font
     * file with names[i].
     */
    String[] fileNames;

    public ListDataBinder(Context context, String[] fileNames, String[] names) {
        super(context, 0, names);
        this.fileNames = fileNames;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        TextView name = (TextView) view;
        name.setText(getItem(i));
        // A new Typeface is read from assets each time a row is bound, including when a recycled
        // view is reused.
        name.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fileNames[i]));
        return view;
    }
}
