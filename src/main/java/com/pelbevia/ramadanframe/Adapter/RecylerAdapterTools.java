/*
 * Shows drawable resource ids in a RecyclerView using the item_recycler row layout. Each holder
 * finds its imageView when it is created, and binding sets the id at that position onto it. The
 * structure matches the border adapter and differs only in the inflated layout.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;

import java.util.ArrayList;

public class RecylerAdapterTools extends RecyclerView.Adapter<RecylerAdapterTools.TextViewHolder> {

    /**
     * Drawable resource ids, where list index n is row n. getItemCount returns the list size.
     */
    private ArrayList<Integer> arrayList;
    private Context context;



    public RecylerAdapterTools(Context context, ArrayList<Integer> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row layout must contain a view with id imageView, or the holder field ends up null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false);

        return new TextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position)
    {

            // The Integer is unboxed here, so a null entry in the list throws at bind time.
            holder.imageView.setImageResource(arrayList.get(position));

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
