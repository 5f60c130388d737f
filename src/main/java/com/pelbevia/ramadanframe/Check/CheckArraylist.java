/*
 * Keeps app-wide static state: a shared list of ModelFileRead objects and three int counters, each
 * read and written through static accessors. All counters start at zero, and none of the methods
 * synchronise access.
 */
package com.pelbevia.ramadanframe.Check;

import com.pelbevia.ramadanframe.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {

    static ArrayList<ModelFileRead> fileReads = new ArrayList<>();
    static int adshow;
    static int cachecheck;

    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }

    public static int getAdshow() {
        return adshow;
    }

    /**
     * Takes no value: each call adds one to adshow. After three calls from a fresh start,
     * getAdshow returns 3.
     */
    public static void setAdshow() {
     adshow++;
    }

    public static int getCachecheck() {
        return cachecheck;
    }

    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }

    static int promotioncheck=0;
    /**
     * Replaces the reference rather than the contents, so a list obtained earlier from
     * getFileReads stops being the shared one.
     */
    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }
}
