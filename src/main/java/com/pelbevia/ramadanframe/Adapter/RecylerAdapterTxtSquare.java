/*
 * Binds an int array of drawable ids to grid cells. Each holder finds its ImageView once, and
 * every bind sets the resource at that position. The count is the array length, so an empty array
 * shows nothing.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;

/**
 * Shows each drawable resource id of the array as one thumbnail in the item_category layout, in
 * array order.
 */
public class RecylerAdapterTxtSquare extends RecyclerView.Adapter<RecylerAdapterTxtSquare.TextViewHolder> {

    /**
     * The array is kept as passed, not copied, so later changes to its entries change what the
     * next binds show.
     */
    private int[] images;
    private Context context;



    public RecylerAdapterTxtSquare(Context context, int[] images) {
        this.images = images;
        this.context = context;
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
        // Each bind replaces the image outright, so a recycled cell can't keep its old thumbnail.
        holder.imageView.setImageResource(images[position]);
    }


    @Override
    public int getItemCount() {
        return images.length;
    }


    class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);

        }
    }
}
