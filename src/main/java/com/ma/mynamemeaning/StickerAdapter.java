package com.ma.mynamemeaning;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker list: one sticker image a row.
 */
public class StickerAdapter extends BaseAdapter {

    private Activity activity;
    ArrayList<Integer> stickerList;

    public StickerAdapter(Activity activity, ArrayList<Integer> stickerList) {
        this.activity = activity;
        this.stickerList = stickerList;
    }

    @Override
    public int getCount() {
        return stickerList.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_bg, viewGroup, false);
        }
        ImageView thumb = view.findViewById(R.id.effect_thumb);
        thumb.setImageResource(stickerList.get(i));
        return view;
    }
}
