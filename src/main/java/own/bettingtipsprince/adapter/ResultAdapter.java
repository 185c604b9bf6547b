/*
 * Binds a list of ResultModel entries to list rows, one result_row per entry, each showing an
 * HTML-formatted title and body plus a remotely loaded image. getView inflates a row only when no
 * recycled view is passed in, renders both texts through Html.fromHtml, then hands the image URL
 * to the Universal Image Loader singleton with a placeholder for the loading, empty and failed
 * cases. The list is held by reference, not copied, so every call reads its current contents.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.ResultModel;
import own.bettingtipsprince.util.AnimateFirstDisplayListener;

public class ResultAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ResultModel> resultModelsList;

    private LayoutInflater inflater = null;
    /**
     * One listener instance is shared by every row's image request.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public ResultAdapter(Context context, ArrayList<ResultModel> resultModelsList) {
        this.context = context;
        this.resultModelsList = resultModelsList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return resultModelsList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultModelsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the first index whose element equals the item, so with equal entries at
        // positions 0 and 2, position 2 reports id 0.
        return resultModelsList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.result_row, null);

        ImageView resultImage = convertView.findViewById(R.id.img_result);

        TextView titleTv = convertView.findViewById(R.id.result_title);
        TextView contentTv = convertView.findViewById(R.id.txt_content_result);

        ResultModel resultModel = resultModelsList.get(position);

        // The two-argument fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleTv.setText(Html.fromHtml(resultModel.getResultTitle(), Html.FROM_HTML_MODE_COMPACT));
            contentTv.setText(Html.fromHtml(resultModel.getResultContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            titleTv.setText(Html.fromHtml(resultModel.getResultTitle()));
            contentTv.setText(Html.fromHtml(resultModel.getResultContent()));
        }


        // show image dynamically
        ImageLoader imageLoader;

        // The same placeholder drawable covers loading, a null or empty URL, and a failed
        // download; images are cached in memory and on disk and shown without scaling.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.dummy_daprt)
                .showImageForEmptyUri(R.drawable.dummy_daprt)
                .showImageOnFail(R.drawable.dummy_daprt).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .imageScaleType(ImageScaleType.NONE).build();

        // set those options in image loader configuration
        ImageLoaderConfiguration imgConfig = new ImageLoaderConfiguration.Builder(
                context).build();
        // The loader is a process-wide singleton; init runs on each bind so it is configured
        // before displayImage, which needs an initialized instance.
        ImageLoader.getInstance().init(imgConfig);
        imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(
                resultModel.getResultImage(),
                resultImage, options,
                animateFirstListener);

        return convertView;
    }
}
