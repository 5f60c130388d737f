/*
 * Shows ready-made Bitmaps in a RecyclerView. onCreateViewHolder inflates item_category, the
 * holder caches its imageView, and onBindViewHolder puts the Bitmap at that position into it. The
 * list is kept by reference, so the caller owns the bitmaps and decides how long they live.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbevia.ramadanframe.R;

import java.util.ArrayList;

public class RecylerAdapterCategory extends RecyclerView.Adapter<RecylerAdapterCategory.TextViewHolder> {

    /**
     * One Bitmap per row. getItemCount reports this list's size, so an empty list shows no rows.
     */
    private ArrayList<Bitmap> items;
    private Context context;



    public RecylerAdapterCategory(Context context, ArrayList<Bitmap> items) {
        this.items = items;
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
        // The Bitmap object is handed to the view as it is, with no scaling or copying here.
        holder.imageView.setImageBitmap(items.get(position));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Never assigned in this holder, so it stays null.
         */
        public TextView textView;
        ImageView imageView;

        public TextViewHolder(View view) {
            super(view);

            // itemView is the view passed to super, so this finds the same child as
            // view.findViewById would.
            imageView = itemView.findViewById(R.id.imageView);


        }
    }
}
