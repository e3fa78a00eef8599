package com.ma.mynamemeaning;

/**
 * One entry of the more-apps list: its title, its store link and the name of its image on the
 * server.
 */
public class DataModel {

    String title;
    String link;
    String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
