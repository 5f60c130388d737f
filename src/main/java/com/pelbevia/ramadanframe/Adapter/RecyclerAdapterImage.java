package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the image at each URL of the list in the item_category layout, loaded through the shared
 * ImageLoader, which the host activity must have initialised.
 */
public class RecyclerAdapterImage extends RecyclerView.Adapter<RecyclerAdapterImage.TextViewHolder> {

    private ArrayList<String> arrayList;
    private Context context;
    /**
     * Passed on from the fragment's "check" argument; nothing reads it here.
     */
    private String check;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();



    public RecyclerAdapterImage(Context context, ArrayList<String> arrayList, String check) {
        this.arrayList = arrayList;
        this.context = context;
        this.check = check;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);

        return new TextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position)
    {
        // resetViewBeforeLoading clears a recycled row, so it never shows the previous image.
        ImageLoader.getInstance().displayImage(arrayList.get(position), holder.imageView, options);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);

        }
    }
}
