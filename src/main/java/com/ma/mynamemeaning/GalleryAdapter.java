package com.ma.mynamemeaning;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The My Creation grid: one image per saved file path.
 */
public class GalleryAdapter extends BaseAdapter {

    private Activity activity;
    ArrayList<String> imageList;

    public GalleryAdapter(Activity activity, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_gallery, viewGroup, false);
        }
        Glide.with(activity).load(new File(imageList.get(i))).into((ImageView) view);
        return view;
    }
}
