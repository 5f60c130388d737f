/*
 * Shows a list of recommended apps read from the Firebase Realtime Database node named by the
 * Topic string resource, and opens the store listing of a tapped entry. onCreate subscribes to
 * that node and attaches the tap handler only when the device reports a network; offline, nothing
 * is loaded. Every data event rebuilds data and installs a new adapter, and the tap handler reads
 * data by the tapped position, so the list and the adapter stay in step. onDestroy removes the
 * subscription.
 */
package com.pelbevia.ramadanframe.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelbevia.ramadanframe.Adapter.AdopterRecommened;
import com.pelbevia.ramadanframe.Model.ModelAdList;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.util.RecyclerTouchListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Recommend extends AppCompatActivity {

    public String appTheme;
    DatabaseReference databaseuser;
    ValueEventListener valueEventListener;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    AdopterRecommened recomedadopter;
    /**
     * Entries in display order; onDataChange fills it and the tap handler reads it.
     */
    ArrayList<ModelAdList>data=new ArrayList<>();
    DatabaseReference database= FirebaseDatabase.getInstance().getReference();
    Button exit;
    Button cancel;
    Button review;
    static String url;
    private FirebaseDatabase mFirebaseInstance;
    public String DateFormatSelected = "CurrDateFormat";


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.pbHeaderProgress);
        setTitle("APP HuB");


        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, and a network that is
        // still connecting counts as connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        if(isConnected)
        {
            String Topic=getString(R.string.Topic);
            databaseuser = FirebaseDatabase.getInstance().getReference(Topic);
            // A value listener fires once with the current data and again on every later change to
            // the node, until onDestroy removes it.
            valueEventListener = databaseuser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    // The progress bar is hidden on the first result or error and is not shown
                    // again for later updates.
                    progressBar.setVisibility(View.GONE);
                    // Each call brings the whole node, so the list is rebuilt from it.
                    data.clear();
                    for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                        Log.e("TAG","Snapshot");
                        // Each child is mapped onto a ModelAdList by Firebase's class mapping.
                        ModelAdList app = userSnapshot.getValue(ModelAdList.class);
                        Log.d("check1",""+app.getTitle());
                        Log.d("check1",""+app.getImageurl());
                        Log.d("check1",""+app.getNumberofdwonload());
                        Log.d("check1",""+app.getRating());
                        Log.d("check1",""+app.getSize());
                        Log.d("check1",""+app.getPackgeurl());
                        data.add(app);

                    }


                // A new adapter is built over the same data list on every update.
                recomedadopter = new AdopterRecommened(data, Recommend.this);

                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Recommend.this);
                    recyclerView.setLayoutManager(mLayoutManager);
                // Dividers are added only once, since onDataChange can run many times and each
                // added decoration would draw another line.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(Recommend.this, DividerItemDecoration.VERTICAL));
                }
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(recomedadopter);


                }

                @Override
                public void onCancelled(DatabaseError firebaseError) {
                    // Fires when the read is refused, for example by database rules; the message
                    // from Firebase is shown to the user.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Recommend.this, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });



            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // position is an index into data as the list stands at tap time.
                    ModelAdList app = data.get(position);
                    Uri uri = Uri.parse("market://details?id="+ app.getPackgeurl());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The flags keep the store page out of this app's history and open it in a
                    // separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {

                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="+ app.getPackgeurl())));
                    }
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener and databaseuser are set only when onCreate found a network, so the null
        // check covers the offline case.
        if (valueEventListener != null) {
            databaseuser.removeEventListener(valueEventListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        Log.d("check85","yes");
        onBackPressed();

        return true;
    }
}
