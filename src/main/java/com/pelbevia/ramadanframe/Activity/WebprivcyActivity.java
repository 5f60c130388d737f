/*
 * Shows the privacy policy layout with a contact button that opens an app chooser for an email to
 * a fixed feedback address, and makes the up arrow act as back.
 */
package com.pelbevia.ramadanframe.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.pelbevia.ramadanframe.R;

public class WebprivcyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webprivcy);

        Button contact=findViewById(R.id.contact);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Privacy Policy");
        contact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // ACTION_SENDTO with mailto data limits the chooser to apps that handle mailto
                // links.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                WebprivcyActivity.this.startActivity(Intent.createChooser(intent, "Send feedback"));

            }});
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.d("check85", "yes");
        // Back is not overridden here, so the default behaviour finishes this activity. Returning
        // true marks the up navigation as handled.
        onBackPressed();
        return true;
    }
}
