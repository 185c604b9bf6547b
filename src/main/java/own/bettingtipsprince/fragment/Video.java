/*
 * A fragment that fills a list with videos fetched from the YouTube Data API playlistItems
 * endpoint and opens a player screen when a row is tapped. onCreateView inflates the layout, finds
 * the list view and starts GetVideoList. The task shows a progress dialog on the UI thread,
 * fetches and parses the JSON on a background thread into the shared youtubeVideoList field, then
 * binds that list back on the UI thread. A tap starts YoutubeVideoActivity with the video id as an
 * extra.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import own.bettingtipsprince.R;
import own.bettingtipsprince.activity.YoutubeVideoActivity;
import own.bettingtipsprince.adapter.YoutubeVideoAdapter;
import own.bettingtipsprince.model.YoutubeVideoModel;
import own.bettingtipsprince.util.HttpClientWrapper;

public class Video extends Fragment {

    private ListView video_list_view;
    private View view;
    private ArrayList<YoutubeVideoModel> youtubeVideoList;
    /**
     * Asks for up to 50 items with the snippet part, which carries the title, resourceId and
     * thumbnails read below. The pageToken parameter is left empty, so the request as built asks
     * for the first page.
     */
    private String videoListUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLSqJIhfKfF_jS7dfqMKpBFTD_2tAIBGi_&key=YOUR_YOUTUBE_API_KEY&pageToken=";
    /**
     * Set after each response to the trimmed token, or to empty when the response has none.
     */
    private String nextPageToken = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Videos");
        view= inflater.inflate(R.layout.fragment_video, container, false);
        video_list_view = view.findViewById(R.id.video_list_view);
        // Started only after video_list_view is assigned, because onPostExecute writes the adapter
        // into it.
        new GetVideoList().execute();
        return view;
    }


    /**
     * The String result is always empty; the parsed videos reach onPostExecute through the
     * youtubeVideoList field instead.
     */
    private class GetVideoList extends AsyncTask<Void, Void, String> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            try {
                // Any exception while building the dialog is printed and swallowed, so the fetch
                // still runs.
                dialog = ProgressDialog.show(getActivity(), "", "");
                dialog.setContentView(R.layout.dialog_progress);
                // The window background is transparent, so only the layout shows.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any failure in the request or the parsing jumps to the outer catch, which keeps
                // whatever youtubeVideoList held at that point.
                String response = HttpClientWrapper.getResponseGET(videoListUrl);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("nextPageToken")){
                    nextPageToken = jsonObject.getString("nextPageToken").trim();
                }  else{
                    nextPageToken = "";
                }
                // getJSONArray throws JSONException when "items" is absent, which lands in the
                // outer catch.
                JSONArray items = jsonObject.getJSONArray("items");
                if(items!=null){
                    // Each run builds a new list. An item without snippet, resourceId, videoId or
                    // title throws and ends the loop, keeping only the items added before it.
                    youtubeVideoList = new ArrayList<YoutubeVideoModel>();
                    for (int i =0; i <items.length(); i++){
                        YoutubeVideoModel youtubeVideoModel = new YoutubeVideoModel();
                        JSONObject itemJsonObject = items.getJSONObject(i);
                        String videoId =  itemJsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId").trim();
                        String title =  itemJsonObject.getJSONObject("snippet").getString("title").trim();
                        // A missing thumbnails, default or url key does not drop the item: the
                        // image is set to "noImage" and the item is still added.
                        try {
                            String image =  itemJsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url").trim();
                            youtubeVideoModel.setVideoImage(image);
                        }catch (Exception e){
                            youtubeVideoModel.setVideoImage("noImage");
                        }
                        youtubeVideoModel.setVideoId(videoId);
                        youtubeVideoModel.setVideoName(title);
                        youtubeVideoList.add(youtubeVideoModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // With no list or an empty one, no adapter is set and the list view stays blank.
            if(youtubeVideoList != null && youtubeVideoList.size()!=0){
                YoutubeVideoAdapter youtubeVideoAdapter = new YoutubeVideoAdapter(getActivity(), youtubeVideoList);
                video_list_view.setAdapter(youtubeVideoAdapter);
                video_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent videoIntent = new Intent(getActivity(), YoutubeVideoActivity.class);
                        // i is the tapped row's position, used directly as the index into
                        // youtubeVideoList, the same list given to the adapter.
                        videoIntent.putExtra("video_id",youtubeVideoList.get(i).getVideoId());
                        startActivity(videoIntent);
                    }
                });
            }
        }
    }
}
