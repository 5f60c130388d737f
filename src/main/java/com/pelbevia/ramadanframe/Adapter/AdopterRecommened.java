/*
 * Binds a list of ModelAdList entries to RecyclerView rows. onCreateViewHolder inflates
 * item_recommend and the holder looks up its five views once; onBindViewHolder then fills those
 * views from the entry at each position. The list is kept by reference, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevia.ramadanframe.Model.ModelAdList;
import com.pelbevia.ramadanframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows each app of the hub as one item_recommend row: its icon from imageurl, then its title,
 * downloads, rating and size as given.
 */
public class AdopterRecommened extends RecyclerView.Adapter<AdopterRecommened.TextViewHolder> {

    private ArrayList<ModelAdList> arrayList;
    private Context context;
    /**
     * resetViewBeforeLoading clears a recycled row's icon before the new one arrives, so a reused
     * row never flashes the previous app's icon.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();



    public AdopterRecommened(ArrayList<ModelAdList> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);

        return new TextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position)
    {
        ModelAdList app = arrayList.get(position);
        holder.title.setText(app.getTitle());
        // Each field goes in as a String; a null field leaves that text empty rather than failing.
        holder.downloads.setText(app.getNumberofdwonload());
        holder.rating.setText(app.getRating());
        holder.size.setText(app.getSize());
        ImageLoader.getInstance().displayImage(app.getImageurl(), holder.imageView, options);
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * The holder finds each view once when the row is made, so binding never searches the row
     * again.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title, downloads, rating, size;
        public TextViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
            title = view.findViewById(R.id.title);
            downloads = view.findViewById(R.id.downloads);
            rating = view.findViewById(R.id.rating);
            size = view.findViewById(R.id.size);

        }
    }
}
