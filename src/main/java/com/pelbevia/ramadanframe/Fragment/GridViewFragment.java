/*
 * Shows a one-column list of image paths fetched from a server for the category given in the
 * fragment's arguments. newInstance stores "msg", "title" and "check", and onCreate reads them
 * back. onCreateView builds the views, loads a banner ad and starts GetImages. That task clears
 * arrayList, posts "fname" and "pass" to BuildConfig.baseUrl and collects each image's "path". Its
 * onPostExecute then binds the list, or shows a no-internet message or a maintenance image.
 * Tapping an item opens ViewPagerOnlineAcivity with the whole path list and the tapped position;
 * onStop cancels a running fetch and onStart restarts a cancelled one.
 */
package com.pelbevia.ramadanframe.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbevia.ramadanframe.Activity.ViewPagerOnlineAcivity;
import com.pelbevia.ramadanframe.Adapter.RecyclerAdapterImage;
import com.pelbevia.ramadanframe.BuildConfig;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.data.DatabaseHelper;
import com.pelbevia.ramadanframe.data.UrlDetails;
import com.pelbevia.ramadanframe.util.RecyclerTouchListener;
import com.pelbevia.ramadanframe.util.ServiceHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GridViewFragment extends Fragment {

    /**
     * Category from the "msg" argument, sent to the server as "fname".
     */
    public String param;
    /**
     * Passed unchanged to RecyclerAdapterImage each time the list is bound.
     */
    public String check;
    public String title;
    /**
     * Filled on the worker thread in doInBackground, then read on the main thread in onPostExecute
     * and in the click handler.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    public RecyclerView recyclerView;
    ImageView servernorepsone;
    public ProgressBar progressBar;
    boolean isConnected;
    public TextView nointernet;
    /**
     * The most recently started GetImages, checked by onStart and onStop to decide whether to
     * cancel or restart.
     */
    AsyncTask task;
    private DatabaseHelper databaseHelper = null;
    /**
     * Rows read from the UrlDetails table; stays null until the first successful query.
     */
    List<UrlDetails> detailsesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is not built through newInstance, param, title
        // and check stay null.
        if (getArguments() != null) {
            param = getArguments().getString("msg");
            title = getArguments().getString("title");
            check = getArguments().getString("check");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_three, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        progressBar = v.findViewById(R.id.progressBar1);
        servernorepsone = v.findViewById(R.id.imagenoreponse);
        servernorepsone.setVisibility(View.GONE);
        // Span count 1 gives a single column, one image per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
         nointernet = v.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.GONE);
        AdView mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d("check451", "" + param);
        Log.d("check451", "" + title);
        Log.d("check451", "yes");
        // The fetch starts on every view creation. Each run empties arrayList before it fills it.
        task = new GridViewFragment.GetImages().execute();
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent i = new Intent(getActivity(), ViewPagerOnlineAcivity.class);
                // The whole path list goes along with the position as a string, so tapping the
                // fourth item sends "3"; a null title is sent as the text "null".
                i.putStringArrayListExtra("data", arrayList);
                Log.d("check4512", "" + title);
                i.putExtra("key1", "" + position);
                i.putExtra("title", "" + title);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return v;
    }
    /**
     * A fetch that onStop cancelled runs again when the fragment is started again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Only a task cancelled in onStop reports isCancelled; a finished task does not, so
        // returning after a completed fetch keeps the current list.
        if (task != null && task.isCancelled()) {
            task = new GridViewFragment.GetImages().execute();
        }
    }

    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled; cancel(true) also interrupts the worker thread, and
        // onPostExecute is then skipped.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78", "yes");
            task.cancel(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (arrayList.size() == 0) {
            }
        }
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread in between.
     */
    private class GetImages extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying the list first keeps a restarted fetch from appending duplicate paths to
            // the previous run's.
            arrayList.clear();
            Log.d("check451", "yes");
            Log.d("check451", "" + recyclerView);
            Log.d("check451", "" + progressBar);
            // Switches to the loading state: the list and the no-internet text hide while the
            // spinner shows.
            if (recyclerView != null || progressBar != null) {
                Log.d("check451", "yes1");
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(String... arg) {
            ServiceHandler serviceClient = new ServiceHandler();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("fname", param));
            params.add(new BasicNameValuePair("pass", BuildConfig.pass));
            try {

                String json = serviceClient.makeServiceCall(BuildConfig.baseUrl, 1, params);
                // Any failure here, such as a network error, a null or non-JSON reply, or a
                // missing "images" key, is caught below, and the paths added so far are kept.
                JSONObject jsonObj = new JSONObject(json);
                JSONArray imagearray = jsonObj.getJSONArray("images");
                for (int i = 0; i < imagearray.length(); i++) {
                    JSONObject e = imagearray.getJSONObject(i);

                    // getString throws if a key is absent, so an entry lacking "name" or "path"
                    // ends the loop at that entry.
                    String name = e.getString("name");
                    String path = e.getString("path");
                    // A cancelled run adds nothing, since a new run may have started already.
                    if (!isCancelled()) {
                        arrayList.add(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Log.d("check451", "yes");
                Log.d("check451", "" + recyclerView);
                Log.d("check451", "" + progressBar);
                // A count of zero means the server sent no images or the fetch failed partway
                // through the first entry.
                int s = arrayList.size();
                Log.e("CheckArray3", "" + arrayList.size());
                // getActivity returns null once the fragment is detached; the resulting
                // NullPointerException is caught at the end, and the method returns without
                // touching the views.
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // This checks only that the device has an active network, not that the server
                // answered.
                isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    if (s == 0) {
                        // With a network but no images, the callback's Boolean decides the
                        // outcome: true shows the maintenance image, false shows a slow-connection
                        // message.
                        new InternetCheck(new InternetCheck.Consumer() {
                            @Override
                            public void accept(Boolean internet) {
                                Log.d("inonline", "yes" + internet);
                                if (internet) {
                                    try {
                                        try {
                                            // The helper is created on first use; a failed query
                                            // is only logged and leaves detailsesList as it was,
                                            // null on the first run.
                                            Dao<UrlDetails, Integer> urlDetailses = getHelper().getUrlDao();

                                            detailsesList = urlDetailses.queryForAll();
                                            Log.d("check855", "" + detailsesList.size());
                                        } catch (Exception e) {
                                            Log.d("check5", "" + e);
                                        }
                                        // A null list is swapped for the empty stub so the size
                                        // check below cannot throw.
                                        if (detailsesList == null) {
                                            emptyDetailsesList();
                                        }
                                        // Whatever the row count, the spinner hides and the
                                        // maintenance image takes the place of the list.
                                        if (detailsesList.size() > 0) {
                                            progressBar.setVisibility(View.GONE);
                                            servernorepsone.setImageResource(R.drawable.maintenance);
                                            servernorepsone.setVisibility(View.VISIBLE);
                                        } else {
                                            progressBar.setVisibility(View.GONE);
                                            servernorepsone.setImageResource(R.drawable.maintenance);
                                            servernorepsone.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {

                                    }

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    nointernet.setVisibility(View.VISIBLE);
                                    nointernet.setText("Too Slow Internet Connectivity ");
                                }
                            }
                        });
                    } else {
                        if (recyclerView != null || progressBar != null) {
                            Log.d("check451", "yes1");
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            servernorepsone.setVisibility(View.GONE);
                            // A new adapter is built on every successful run with the current
                            // paths and the check value.
                            RecyclerAdapterImage adapterImage = new RecyclerAdapterImage(getContext(), arrayList, check);
                            recyclerView.setAdapter(adapterImage);
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    nointernet.setText("No Internet Connectivity");
                    nointernet.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {
                return;
            }
        }
    }
    /**
     * The keys written here must match the ones onCreate reads: "msg", "title" and "check".
     */
    public static GridViewFragment newInstance(String text, String title, String check) {

        GridViewFragment f = new GridViewFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        b.putString("title", title);
        b.putString("check", check);

        f.setArguments(b);

        return f;
    }

    /**
     * Created on first use and then reused for the life of this fragment instance; onDestroy
     * releases it.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release is called only when this instance actually obtained a helper, pairing one
        // release with each getHelper acquisition.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Sets detailsesList to a stub list whose size is 0. Its mutators change nothing and several
     * accessors return null, false or 0, and this class calls only size on it.
     */
    void emptyDetailsesList(){
        detailsesList =new List<UrlDetails>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @NonNull
            @Override
            public Iterator<UrlDetails> iterator() {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }

            @Override
            public boolean add(UrlDetails urlDetails) {
                return false;
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public boolean addAll(int index, @NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public void replaceAll(UnaryOperator<UrlDetails> operator) {

            }

            @Override
            public void sort(Comparator<? super UrlDetails> c) {

            }

            @Override
            public void clear() {

            }

            @Override
            public UrlDetails get(int index) {
                return null;
            }

            @Override
            public UrlDetails set(int index, UrlDetails element) {
                return null;
            }

            @Override
            public void add(int index, UrlDetails element) {

            }

            @Override
            public UrlDetails remove(int index) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @Override
            public int lastIndexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator(int index) {
                return null;
            }

            @NonNull
            @Override
            public List<UrlDetails> subList(int fromIndex, int toIndex) {
                return null;
            }

            @Override
            public Spliterator<UrlDetails> spliterator() {
                return null;
            }
        };
    }
}
