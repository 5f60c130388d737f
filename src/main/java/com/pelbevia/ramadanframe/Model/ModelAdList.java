package com.pelbevia.ramadanframe.Model;

/**
 * One app of the app hub. The database fills the fields by name, so the names must match the
 * keys of the node's children.
 */
public class ModelAdList {

    public String title;
    public String imageurl;
    public String numberofdwonload;
    public String rating;
    public String size;
    public String packgeurl;

    public ModelAdList() {
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getNumberofdwonload() {
        return numberofdwonload;
    }

    public String getRating() {
        return rating;
    }

    public String getSize() {
        return size;
    }

    public String getPackgeurl() {
        return packgeurl;
    }
}
