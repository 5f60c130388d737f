/*
 * Gives a ViewPager one freshly inflated image page per URL in the list. instantiateItem builds a
 * page, adds it to the container and returns the page itself as its key, which isViewFromObject
 * matches by identity and destroyItem casts back and removes. The list is held as passed, so the
 * page count follows its current size.
 */
package com.pelbevia.ramadanframe.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.ramadanframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page per URL of the list, showing its image in the item_category layout. Images go
 * through the shared ImageLoader and its disk cache, which the viewer's download copies from.
 */
public class ADopterViewPagerOnline extends PagerAdapter {

    private ArrayList<String> arrayList;
    private Context context;
    /**
     * Both caches are on, so paging back to a URL shows the memory copy instead of fetching it
     * again; no reset is needed because each page is inflated anew.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public ADopterViewPagerOnline(Context context, ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added by hand below; passing the container
        // still gives it the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage(arrayList.get(position), imageView, options);
        container.addView(view);
        // Returning the view as the key object is what lets isViewFromObject compare by identity
        // and destroyItem remove it with a plain cast.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
