/*
 * Feeds a ViewPager. Each page is a new ImageView that the shared ImageLoader fills
 * asynchronously. The view itself serves as the page key, so instantiateItem, isViewFromObject and
 * destroyItem all deal in that one object.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import own.bettingtipsprince.R;

/**
 * One slider page per image URL. This runs on the first screen, so it configures the shared
 * ImageLoader that the other adapters use.
 */
public class SlidingImageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageUrlArray;
    private DisplayImageOptions options;

    public SlidingImageAdapter(Context context, ArrayList<String> imageUrlArray) {
        this.context = context;
        this.imageUrlArray = imageUrlArray;
        // The same placeholder drawable covers loading, an empty URI and a failed load. Results
        // are cached in memory and on disk, so revisited pages skip the download.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.dummy_daprt)
                .showImageForEmptyUri(R.drawable.dummy_daprt)
                .showImageOnFail(R.drawable.dummy_daprt).cacheInMemory(true)
                .cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }

    @Override
    public int getCount() {
        return imageUrlArray.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        // displayImage returns before the image arrives, and the placeholder shows until the
        // loader fills the view.
        ImageLoader.getInstance().displayImage(imageUrlArray.get(position), imageView, options);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returned the ImageView itself as the
        // key.
        return view == object;
    }
}
