package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;

import java.util.ArrayList;

/**
 * Shows the thumbnails of the saved images, one per item of the item_category layout, in list
 * order.
 */
public class RecylerAdapterFolder extends RecyclerView.Adapter<RecylerAdapterFolder.TextViewHolder> {

    private ArrayList<Bitmap> items;
    private Context context;



    public RecylerAdapterFolder(Context context, ArrayList<Bitmap> items) {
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
        holder.imageView.setImageBitmap(items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageView);

        }
    }
}
