package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbevia.ramadanframe.Activity.TextActivity;

import java.util.ArrayList;

/**
 * Shows each greeting text as one row, as RecylerAdapterQuotes does. A tap on a row opens
 * TextActivity with that row's text under "text".
 */
public class RecylerAdapterTextActivity extends RecylerAdapterQuotes {

    private Context context;

    public RecylerAdapterTextActivity(Context context, ArrayList<String> arrayList) {
        super(context, arrayList);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        final String text = holder.textView.getText().toString();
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
}
