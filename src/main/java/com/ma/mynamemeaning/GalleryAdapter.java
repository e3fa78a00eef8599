/*
 * Feeds a grid with one picture per file path: the list given to the constructor is the adapter's
 * data, and each position's path is loaded by Glide into a recycled or newly inflated item view.
 */
package com.ma.mynamemeaning;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The My Creation grid: one image per saved file path.
 */
public class GalleryAdapter extends ArrayAdapter<String> {

    public GalleryAdapter(Activity activity, ArrayList<String> imageList) {
        super(activity, 0, imageList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_gallery, viewGroup, false);
        }
        // The item_gallery root is cast directly to ImageView, so that layout's root must be an
        // ImageView.
        Glide.with(getContext()).load(new File(getItem(i))).into((ImageView) view);
        return view;
    }
}
