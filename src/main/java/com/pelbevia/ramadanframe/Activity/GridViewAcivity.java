/*
 * Initialises the image loader with its default configuration, then fills the placeholder with a
 * GridViewFragment for the fixed path wishing/wish/happyramadan and label Wish. The intent's check
 * extra is passed through to the fragment. The title extra is only logged, and the screen title is
 * fixed.
 */
package com.pelbevia.ramadanframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelbevia.ramadanframe.Fragment.GridViewFragment;
import com.pelbevia.ramadanframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GridViewAcivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view_acivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Intent intent = getIntent();
        String title=intent.getStringExtra("title");
        setTitle("Wishs");
       String check= intent.getStringExtra("check");

        Log.d("check4512",""+title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.your_placeholder, GridViewFragment.newInstance("wishing/wish/happyramadan", "Wish",check));
        ft.commit();
    }

    /**
     * The toolbar up arrow acts as the back button and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85","yes");
        onBackPressed();
        return true;
    }
}
