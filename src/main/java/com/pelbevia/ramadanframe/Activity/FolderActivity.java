/*
 * Lists the .jpg, .jpeg and .png files in the Ramadan folder of external storage as a two-column
 * grid of quarter-size thumbnails. Tapping an image opens it in ResultActivity, and long-pressing
 * one deletes it after a confirmation dialog. onCreate starts mytask, which reads the paths and
 * decodes the thumbnails off the main thread, then builds the grid on the main thread. The path
 * list and the thumbnail list are kept index-aligned, so a grid position selects the same entry in
 * both. The delete handler removes from both lists at that position and then rebuilds the adapter.
 */
package com.pelbevia.ramadanframe.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbevia.ramadanframe.Adapter.RecylerAdapterFolder;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class FolderActivity extends AppCompatActivity {

    /**
     * File paths of the listed images; index i matches the thumbnail at index i of resizedImages.
     * mytask replaces this list wholesale, and getThumbImages and the delete handler trim it.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    GridLayoutManager gridLayoutManager;
    public ArrayList<Bitmap> resizedImages= new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView nothing;
    ProgressBar progressBar;
    /**
     * Result of the last folder scan in getImages; null when the folder is missing or cannot be
     * listed.
     */
    public File[] allFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        recyclerView=findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.pbHeaderProgress10);
        setTitle("MY Folder");
        nothing=findViewById(R.id.nothing);
        nothing.setVisibility(View.GONE);
        // Loading runs asynchronously, so the touch listener below is attached before any items
        // exist; taps only reach it once onPostExecute has set an adapter.
        new mytask().execute();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent i = new Intent(FolderActivity.this, ResultActivity.class);
                i.putExtra("path", arrayList.get(position));
                // The full-size image is decoded here on the main thread and assigned to
                // ResultActivity's static field before the activity starts, alongside the path
                // extra and folder=true.
                ResultActivity.bitmap = BitmapFactory.decodeFile(arrayList.get(position));
                i.putExtra("path", arrayList.get(position));
                i.putExtra("folder",true);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, final int position) {
                mAdView.setVisibility(View.GONE);
                final String path=arrayList.get(position);
                new AlertDialog.Builder(FolderActivity.this)
                        .setMessage("Are you sure you want to delete this image?")
                        .setNegativeButton("No", null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                File file=new File(path);
                                // A plain delete is tried first. The canonical-path retry and its
                                // toast only run when the file still exists afterwards, so a
                                // first-try success shows no toast.
                                file.delete();
                                if (file.exists()) {
                                    try {
                                        boolean deleted = file.getCanonicalFile().delete();
                                        Log.e("Delete","1");
                                        Toast.makeText(FolderActivity.this, deleted ? "Image Deleted" : "Image not Deleted", Toast.LENGTH_LONG).show();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Log.e("Delete","2");
                                        Toast.makeText(FolderActivity.this, "Image not Deleted", Toast.LENGTH_LONG).show();
                                    }
                                    if (file.exists()) {
                                        // The last attempt treats the name as a file in the app's
                                        // private storage, which only matches if such a file
                                        // exists there.
                                        getApplicationContext().deleteFile(file.getName());
                                        Log.e("Delete","3");
                                    }
                                    Log.e("Delete","4");
                                }
                                Log.e("Delete","5");
                                // The entry leaves both lists whether or not the file was actually
                                // removed from disk, which keeps them aligned; deleting position 1
                                // of [a, b, c] leaves [a, c] in both.
                                arrayList.remove(position);
                                resizedImages.remove(position);
                                if(resizedImages.size()>0) {
                                    gridLayoutManager = new GridLayoutManager(FolderActivity.this, 2, LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    RecylerAdapterFolder recylerAdapterFolder = new RecylerAdapterFolder(FolderActivity.this, resizedImages);
                                    recyclerView.setAdapter(recylerAdapterFolder);
                                    mAdView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);

                                }

                                else{
                                    nothing.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }).create().show();

            }
        }));

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so arrayList and resizedImages are written off the main thread and read by the UI only from
     * onPostExecute on.
     */
    class mytask extends AsyncTask<String,String,String>
    {

        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... params) {

            arrayList=getImages();
            Log.d("check4",""+arrayList.size());

            if(arrayList.size()>0)
            {

                // A second getImages call supplies a separate path list, so when a file cannot be
                // decoded getThumbImages trims both that copy and the field.
                resizedImages=getThumbImages(getImages());
                Log.d("check45",""+arrayList.size());
                Log.d("check45",""+resizedImages.size());
            }
            return null;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // An empty folder, or one where nothing decodes, leaves resizedImages empty and shows
            // the nothing text instead of the grid.
            if(resizedImages.size()>0) {
                Toast.makeText(FolderActivity.this, "Long Press To Delete Item", Toast.LENGTH_LONG).show();
                gridLayoutManager = new GridLayoutManager(FolderActivity.this, 2, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                RecylerAdapterFolder recylerAdapterFolder = new RecylerAdapterFolder(FolderActivity.this, resizedImages);
                recyclerView.setAdapter(recylerAdapterFolder);
                recyclerView.setVisibility(View.VISIBLE);
            }
            else{
                nothing.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Suffix matching is case-sensitive, so a name ending in .JPG is skipped; the order of the
     * paths follows listFiles, which fixes no order.
     */
    public ArrayList<String> getImages()
    {
        allFiles = null;
        ArrayList<String> arrayList = new ArrayList<>();
        File file =new File(Environment.getExternalStorageDirectory().toString()+ "/Ramadan/");
        if(file.exists()) {
            allFiles = file.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                }

            });
        }
        // listFiles returns null for a path that is not a directory or on an I/O error, and
        // allFiles stays null when the folder is absent; both cases yield an empty list.
        if (allFiles != null) {
            for (int i=0;i<allFiles.length;i++){
                arrayList.add(String.valueOf(allFiles[i]));
            }
        }

        return arrayList;
    }

    /**
     * Decodes each path at full size and scales it by integer division to a quarter per side with
     * no filtering, so 1080x1920 becomes 270x480. The loop bound is taken from the field
     * arrayList, not from paths.
     */
    public ArrayList<Bitmap> getThumbImages(ArrayList<String> paths)
    {
        int width;
        int height;
        ArrayList<Bitmap> resized= new ArrayList<>();
        Log.d("check4",""+arrayList.size());
        for (int i=0,j=arrayList.size();i<j;i++)
        {
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
            Log.d("check4",""+bitmap);
            if(bitmap==null)
            {
                // drop the undecodable entry so paths stay aligned with the thumbnails
                arrayList.remove(i);
                if (paths != arrayList) {
                    paths.remove(i);
                }
                // Stepping i and j back makes the loop re-examine the same index, which now holds
                // the next path. For [a, b, c] with b undecodable, i returns to 1 for c and j
                // drops from 3 to 2.
                i--;
                j--;
            }
            else {
                height = bitmap.getHeight();
                width = bitmap.getWidth();
                Bitmap outBitmap = Bitmap.createScaledBitmap(bitmap, width / 4, height / 4, false);
                resized.add(outBitmap);
            }
        }
        return resized;
    }



    /**
     * Back opens a new Main2Activity with folder=true instead of returning to the previous screen,
     * then finishes this activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent i=new Intent(FolderActivity.this,Main2Activity.class);
        i.putExtra("folder",true);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId())
        {
            // The action-bar up arrow takes the same route as the back button.
            case android.R.id.home:
                FolderActivity.this.onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }



}
