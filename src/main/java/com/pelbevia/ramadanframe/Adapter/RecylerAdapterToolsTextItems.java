/*
 * Binds a list of ModelTools entries to a button in the item_tools_items row and picks its look
 * from each entry's type. Types 1 and 2 make the row a 100dp square and treat the entry's value as
 * the name of a drawable, which getResId resolves by reflection on R.drawable. Type 3 shows the
 * value as text in an asset font chosen by row position. Types 4 and 5 paint a solid colour chosen
 * by row position. An entry of any other type changes nothing on the row, and convertDpToPixel
 * supplies the pixel sizes for the square rows.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.ramadanframe.Model.ModelTools;
import com.pelbevia.ramadanframe.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class RecylerAdapterToolsTextItems extends RecyclerView.Adapter<RecylerAdapterToolsTextItems.ImageViewHolder> {

    /**
     * The entries are shown in order. Each entry's type selects the branch in onBindViewHolder,
     * and getItemCount follows the list's size.
     */
    private ArrayList<ModelTools> arrayList;
    private Context context;



    public RecylerAdapterToolsTextItems(Context context, ArrayList<ModelTools> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row layout must provide views with ids button and itemLayout, because the holder
        // looks both up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tools_items, parent, false);

        return new ImageViewHolder(view);
    }


    /**
     * Branches first on the entry's type and then, inside types 3 to 5, on the row position. Each
     * branch sets only some properties, so anything it leaves alone keeps the value from the row
     * this view showed before.
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position)
    {

        // Types 1 and 2 share one path. Here the value names a drawable instead of giving text to
        // show.
        if(arrayList.get(position).getType()==1
                || arrayList.get(position).getType()==2)
        {
            // Clearing the text leaves only the drawable background visible.
            holder.button.setText("");
            // The button and its enclosing layout get the same 100dp square, which at densityDpi
            // 320 is 100 * 2 = 200 pixels per side. requestLayout makes the changed params take
            // effect.
            holder.button.getLayoutParams().height = convertDpToPixel(100f,context);
            holder.button.getLayoutParams().width = convertDpToPixel(100f,context);
            holder.button.requestLayout();
            holder.itemLayout.getLayoutParams().height = convertDpToPixel(100f,context);
            holder.itemLayout.getLayoutParams().width = convertDpToPixel(100f,context);
            holder.itemLayout.requestLayout();
            // getResId looks the value up as a field of R.drawable. An unknown name yields 0, and
            // setBackgroundResource(0) removes the background instead of setting one.
            holder.button.setBackgroundResource(getResId(arrayList.get(position).getValue(), R.drawable.class));
        }
        else if(arrayList.get(position).getType()==3)
        {
            // For type 3 the value is the sample text to display. The font depends only on the row
            // position and not on the value, so the list order must match the order of these
            // branches.
            holder.button.setText(arrayList.get(position).getValue());

            // Positions 0 to 17 each load one font file. A higher position matches no branch and
            // keeps whatever typeface the view already had.
            if(position==0)
            {
                // The font file is read again from assets on every bind, because nothing here
                // caches the Typeface between rows.
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/AlexBrush_Regular.ttf");

                holder.button.setTypeface(custom_font);
            }
            else  if(position==1)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/GreatVibes_Regular.otf");

                holder.button.setTypeface(custom_font);
            }
            else  if(position==2)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Lobster.otf");

                holder.button.setTypeface(custom_font);
            }
            else  if(position==3)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/OpenSans-Regular.ttf");

                holder.button.setTypeface(custom_font);
            }
            else  if(position==4)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Pacifico.ttf");

                holder.button.setTypeface(custom_font);
            }
            else  if(position==5)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/CaviarDreams.ttf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==6)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/GrandHotel.otf");
                holder.button.setTypeface(custom_font);
            }
             else  if(position==7)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/KaushanScript.otf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==8)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/blackjack.otf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==9)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Boisu.otf");
                holder.button.setTypeface(custom_font);
            }
             else  if(position==10)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Brizel.ttf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==11)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Chunkfive.otf");
                holder.button.setTypeface(custom_font);
            }
           else  if(position==12)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Compagnon.otf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==13)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Gaegu.ttf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==14)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/justanotherhand.ttf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==15)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/KirangHaerang.ttf");
                holder.button.setTypeface(custom_font);
            }
             else  if(position==16)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/SarySoft.otf");
                holder.button.setTypeface(custom_font);
            }
            else  if(position==17)
            {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/TarponMotel.otf");
                holder.button.setTypeface(custom_font);
            }

        }
        else if(arrayList.get(position).getType()==4)
        {
            // Type 4 colour swatches. The text is cleared first so that only position 0 carries a
            // label. Positions 0 to 14 map to colours, and any later row keeps its previous
            // background.
            holder.button.setText("");

            if(position==0)
            {
                // Position 0 is the no-colour choice: a Transperent background with a None label.
                holder.button.setText("None");
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Transperent));

            }
            else  if(position==1)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.TransperentDark));

            }
            else  if(position==2)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.White));
            }
            else  if(position==3)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Green));
            }
            else  if(position==4)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Orange));
            }
            else  if(position==5)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Purple));
            }
            else  if(position==6)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Golden));
            }
            else  if(position==7)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Yellow));
            }
            else  if(position==8)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Red));
            }
            else  if(position==9)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Blue));
            }
            else  if(position==10)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.LightBlue));
            }
            else  if(position==11)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.LightGreen));
            }
            else  if(position==12)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.DarkRed));
            }
            else  if(position==13)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.RedOrange));
            }
            else  if(position==14)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.lightYellow));
            }

        }
        else if(arrayList.get(position).getType()==5)
        {
            // Type 5 uses the same palette without the None entry, so each colour sits one
            // position earlier than in type 4. For example, White is at 2 there and at 1 here.
            // Positions above 13 keep their previous background.
            holder.button.setText("");
            if(position==0)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.TransperentDark));

            }
            else  if(position==1)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.White));
            }
            else  if(position==2)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Green));
            }
            else  if(position==3)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Orange));
            }
            else  if(position==4)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Purple));
            }
            else  if(position==5)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Golden));
            }
            else  if(position==6)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Yellow));
            }
            else  if(position==7)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Red));
            }
            else  if(position==8)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.Blue));
            }
            else  if(position==9)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.LightBlue));
            }
            else  if(position==10)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.LightGreen));
            }
            else  if(position==11)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.DarkRed));
            }
            else  if(position==12)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.RedOrange));
            }
            else  if(position==13)
            {
                holder.button.setBackgroundColor(context.getResources().getColor(R.color.lightYellow));
            }

        }

    }


    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return arrayList.size();
    }


    /**
     * Caches the row's two views, which are found once in the constructor.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Despite its name this is a TextView, so it takes text, typeface and background colour
         * directly.
         */
        public TextView button;
        /**
         * The outer container, resized together with the button for types 1 and 2.
         */
        public LinearLayout itemLayout;


        public ImageViewHolder(View view) {

            super(view);
            button = view.findViewById(R.id.button);
            itemLayout = view.findViewById(R.id.itemLayout);



        }
    }


    /**
     * Resolves a resource id from a field name by reflection. getField finds a public field of
     * class c, and getInt(null) reads it as a static int. Any failure, such as no field by that
     * name, is printed and 0 is returned, so a value naming no drawable gives 0.
     */
    public  int getResId(String variableName, Class<?> c) {

        Field idField;
        // Stays 0 as the result if either lookup throws.
        int resId = 0;

        try {
            idField = c.getField(variableName);

            try {
                // The instance argument is null because the field is read as a static member.
                resId = idField.getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resId;
    }

    /**
     * Converts dp to whole pixels using the display density, with 160 dpi as the baseline where
     * 1dp equals 1px. For example, 100dp at 420 dpi gives 100 * 2.625 = 262.5, which the cast
     * truncates to 262.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The 160f forces float division. Integer division would turn 420 / 160 into 2 and lose
        // the fraction.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

}
