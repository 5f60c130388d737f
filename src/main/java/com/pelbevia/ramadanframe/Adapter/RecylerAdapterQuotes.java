/*
 * Binds a list of strings to text rows. Each holder finds its TextView once, and every bind sets
 * the string at that position. The count is the list's current size, so an empty list shows no
 * rows.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbevia.ramadanframe.R;

import java.util.ArrayList;

/**
 * Shows each quote as one row of the item_text layout, in list order. Taps are read by the
 * caller's touch listener.
 */
public class RecylerAdapterQuotes extends RecyclerView.Adapter<RecylerAdapterQuotes.TextViewHolder> {

    private ArrayList<String> arrayList;
    private Context context;



    public RecylerAdapterQuotes(Context context, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);

        return new TextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TextViewHolder holder, int position)
    {
        // Setting the text replaces whatever a recycled row showed, so no clearing step is needed.
        holder.textView.setText(arrayList.get(position));
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Package-private rather than private, so RecylerAdapterTextActivity in the same package can
     * override onBindViewHolder with this holder type.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.textView);

        }
    }
}
