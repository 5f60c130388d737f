/*
 * Shows eight frame thumbnails in a two-column grid. Tapping one decodes the matching full-size
 * drawable, stores it in StickerSquareActivity.border, starts that activity and finishes the host
 * activity. An interstitial ad starts loading when the view is created. If it has loaded by the
 * time of a tap, it is shown first, and onAdClosed performs the same handoff using the position
 * saved in postion1, then requests a new ad.
 */
package com.pelbevia.ramadanframe.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.ramadanframe.Activity.StickerSquareActivity;
import com.pelbevia.ramadanframe.Adapter.RecylerAdapterTxtSquare;
import com.pelbevia.ramadanframe.R;
import com.pelbevia.ramadanframe.util.RecyclerTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LatestFragment  extends Fragment {
    public RecyclerView recyclerView;
    /**
     * The arrays are parallel: the adapter shows thumbs[i], and a tap at position i opens
     * images[i], so both must keep the same order and length, eight each.
     */
    public int[] images={R.drawable.suitone,R.drawable.suittwo,R.drawable.suitthree,R.drawable.suitfour,R.drawable.suitfive,R.drawable.suitsix,R.drawable.suitseven,R.drawable.suiteight};
    public int[] thumbs={R.drawable.tnsuitone,R.drawable.tnsuittwo,R.drawable.tnsuitthree,R.drawable.tnsuitfour,R.drawable.tnsuitfive,R.drawable.tnsuitsix,R.drawable.tnsuitseven,R.drawable.tnsuiteight};
    InterstitialAd mInterstitialAd;
    /**
     * Static, so the tapped position survives from the click until onAdClosed runs, and it is
     * shared by all instances.
     */
    static int postion1=0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_latest, container, false);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.more_interstitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        recyclerView = v.findViewById(R.id.recyclerView);
        RecylerAdapterTxtSquare adapterEdit = new RecylerAdapterTxtSquare(getContext(),thumbs);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Every item takes one span of two, so the grid always shows two thumbnails per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapterEdit);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            public void onClick(View view, int position) {
                postion1=position;
                // An ad still loading or failed to load is skipped, and the handoff happens at
                // once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // The full-size frame reaches the editor through a static field rather than
                    // the Intent.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images[position]);
                    Log.e("Image",""+bitmap);
                    StickerSquareActivity.border=bitmap;
                    getActivity().startActivity(new Intent(getContext(), StickerSquareActivity.class));
                    // Finishing the host activity removes it from the back stack, so Back from the
                    // editor does not return to this grid.
                    getActivity().finish();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested before the handoff, so a later visit can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images[postion1]);
                Log.e("Image",""+bitmap);
                StickerSquareActivity.border=bitmap;
                getActivity().startActivity(new Intent(getContext(), StickerSquareActivity.class));
                getActivity().finish();
            }

        });
        return v;
    }
    /**
     * Stores text under "msg"; onCreateView does not read the arguments.
     */
    public static LatestFragment newInstance(String text) {

        LatestFragment f = new LatestFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
}
