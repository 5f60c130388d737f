package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The saved pictures' thumbnails, one per item in list order: the same grid as
 * RecylerAdapterCategory, under the name FolderActivity uses.
 */
public class RecylerAdapterFolder extends RecylerAdapterCategory {

    public RecylerAdapterFolder(Context context, ArrayList<Bitmap> items) {
        super(context, items);
    }
}
