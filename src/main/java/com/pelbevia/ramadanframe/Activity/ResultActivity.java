package com.pelbevia.ramadanframe.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;

/**
 * Shows one saved picture: the static bitmap when opened from My Folder ("folder" true), else
 * the file at the "path" extra.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * Set by FolderActivity just before it starts this screen. The editors leave it alone and
     * send only the path.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageView = findViewById(R.id.imageView);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("folder", false) && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
