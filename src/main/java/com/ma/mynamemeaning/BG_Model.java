/*
 * Pairs a thumbnail resource id with a background resource id; the one-argument constructor leaves
 * bg at 0.
 */
package com.ma.mynamemeaning;

public class BG_Model {

    public int getThumb() {
        return this.thumb;
    }

    public int getBg() {
        return this.bg;
    }
    int bg;
    int thumb;

    public BG_Model(int thumb) {
        this.thumb=thumb;
    }

    public BG_Model(int thumb,int bg) {

        this.thumb=thumb;
        this.bg=bg;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
