/*
 * Lists sticker drawables: each Integer in the list is a drawable resource id, and each row
 * inflates item_bg, or reuses the recycled view, and puts that id on its effect_thumb image.
 */
package com.ma.mynamemeaning;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker list: one sticker image a row.
 */
public class StickerAdapter extends ArrayAdapter<Integer> {

    public StickerAdapter(Activity activity, ArrayList<Integer> stickerList) {
        super(activity, 0, stickerList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_bg, viewGroup, false);
        }
        ImageView thumb = view.findViewById(R.id.effect_thumb);
        thumb.setImageResource(getItem(i));
        return view;
    }
}
