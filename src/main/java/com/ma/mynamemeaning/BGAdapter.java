/*
 * Adapts a list of BG_Model items into thumbnail cells for an AdapterView, drawing each item's
 * thumb resource and painting the cell at the selected index blue while all others stay
 * transparent. Because getView reads selectedposition on every bind, a change made through
 * selectedPosition shows only as cells are rebound.
 */
package com.ma.mynamemeaning;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BGAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<BG_Model> frameList = new ArrayList<>();
    /**
     * Index drawn with the highlight; it starts at 0, so the first cell is highlighted until
     * another index is set.
     */
    int selectedposition;
    int width = 0;


    public BGAdapter(Activity activity, ArrayList<BG_Model> frameList) {
        this.activity = activity;
        this.frameList = frameList;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the highlight index and returns the same value; cells already on screen keep their
     * old colour until rebound.
     */
    public int selectedPosition(int position) {
        this.selectedposition = position;
        return position;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    /**
     * Returns the position itself, not the BG_Model at that index.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        width = activity.getResources().getDisplayMetrics().widthPixels;

        // Child views are inflated and cached in a ViewHolder tag only when no recycled view is
        // passed in; recycled views reuse that tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_bg, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.effect_thumb = view.findViewById(R.id.effect_thumb);
            viewHolder.ll_effect = view.findViewById(R.id.ll_effect);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.effect_thumb.setImageResource(this.frameList.get(i).getThumb());

        viewHolder.ll_effect.setBackgroundColor(i == selectedposition ? Color.parseColor("#1565C0") : Color.TRANSPARENT);

        System.gc();
        return view;
    }

    static class ViewHolder {
        ImageView effect_thumb;
        LinearLayout ll_effect;
    }
}
