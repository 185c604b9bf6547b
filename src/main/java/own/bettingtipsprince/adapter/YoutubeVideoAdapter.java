/*
 * Shows a list of video entries, each row with a name and a thumbnail fetched through the shared
 * Universal Image Loader. getView reuses a recycled row or inflates a new one, then overwrites its
 * text and image for the position.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.YoutubeVideoModel;

// make youtube Video Adapter
public class YoutubeVideoAdapter extends BaseAdapter{

    private ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList;
    private LayoutInflater inflater;

    /**
     * Taken from the singleton without calling init, so the loader must be initialized elsewhere
     * before the first row binds.
     */
    private ImageLoader imageLoader;

    public YoutubeVideoAdapter(Context context, ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList) {
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return youtubeVideoModelArrayList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so callers must read entries
     * from the list itself.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.youtube_view_view, null);
        }

        // bind on every call so recycled rows show their own video
        try {
            TextView videoName = convertView.findViewById(R.id.video_name_text_view);
            ImageView videoImage = convertView.findViewById(R.id.video_image_view);

            videoName.setText(youtubeVideoModelArrayList.get(position).getVideoName());

            imageLoader.displayImage(youtubeVideoModelArrayList.get(position).getVideoImage(), videoImage);


        } catch (Exception e) {
            // Any failure while binding, such as a missing view id or a bad position, is printed
            // and the row is still returned with whatever it showed before.
            e.printStackTrace();
        }

        return convertView;
    }
}
