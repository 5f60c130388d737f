package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbevia.ramadanframe.Activity.TextActivity;
import com.pelbevia.ramadanframe.R;

import java.util.ArrayList;

/**
 * Shows each greeting text as one row of the item_text layout. A tap on a row opens TextActivity
 * with that row's text under "text".
 */
public class RecylerAdapterTextActivity extends RecyclerView.Adapter<RecylerAdapterTextActivity.TextViewHolder> {

    private ArrayList<String> arrayList;
    private Context context;



    public RecylerAdapterTextActivity(Context context, ArrayList<String> arrayList) {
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
        final String text = arrayList.get(position);
        holder.textView.setText(text);
        // Bound again on every bind, so a recycled row opens its current text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TextActivity.class);
                intent.putExtra("text", text);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextViewHolder(View view) {
            super(view);

            textView = (TextView) view.findViewById(R.id.textView);

        }
    }
}
