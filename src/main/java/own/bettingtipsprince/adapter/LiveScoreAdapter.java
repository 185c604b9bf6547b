/*
 * Binds live match scores: each LiveScoreDataModel fills one list_live_score row with series,
 * description, a score line per team, match type and number, start time and date, venue and
 * status. A Holder stored in the view tag means findViewById runs only when a row is first
 * inflated. All binding sits in one try block, so an exception leaves the row partly filled but
 * still returns it.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.LiveScoreDataModel;

public class LiveScoreAdapter extends BaseAdapter {

    private ArrayList<LiveScoreDataModel> liveScoreDataModels;
    private LayoutInflater inflater;


    public LiveScoreAdapter(Context context, ArrayList<LiveScoreDataModel> liveScoreDataModels) {
        this.liveScoreDataModels = liveScoreDataModels;
        if(context!=null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getCount() {
        return liveScoreDataModels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowview, ViewGroup parent) {
        try {
            // A new Holder is built on every call but kept only when the row is freshly inflated;
            // a reused row replaces it with the Holder from its tag.
            Holder holder = new Holder();

            if (rowview == null) {
                rowview = inflater.inflate(R.layout.list_live_score, null);
                holder.series_tv = rowview.findViewById(R.id.series_tv);
                holder.match_desc_tv = rowview.findViewById(R.id.match_desc_tv);
                holder.first_team_score_tv = rowview.findViewById(R.id.first_team_score_tv);
                holder.sec_team_score_tv = rowview.findViewById(R.id.sec_team_score_tv);
                holder.match_type_tv = rowview.findViewById(R.id.match_type_tv);
                holder.match_no_tv = rowview.findViewById(R.id.match_no_tv);
                holder.start_time_tv = rowview.findViewById(R.id.start_time_tv);
                holder.start_date_tv = rowview.findViewById(R.id.start_date_tv);
                holder.ground_tv = rowview.findViewById(R.id.ground_tv);
                holder.status_tv = rowview.findViewById(R.id.status_tv);

                rowview.setTag(holder);
            } else {
                holder = (Holder) rowview.getTag();
            }

            // Bind the row on every call so recycled views show the current item
            holder.series_tv.setText(liveScoreDataModels.get(position).getSeries());
            holder.match_desc_tv.setText(liveScoreDataModels.get(position).getMatchDesc());
            // An empty overs string hides the first team's line. Otherwise the line reads team,
            // runs/wickets, overs and inning, for example "IND 245/6 42.3 Over 1" for 245 runs, 6
            // wickets, 42.3 overs and inning 1. VISIBLE is set explicitly because a reused row may
            // have been hidden for an earlier item.
            if (!liveScoreDataModels.get(position).getFirstOvers().equals("")) {
                holder.first_team_score_tv.setVisibility(View.VISIBLE);
                holder.first_team_score_tv.setText(liveScoreDataModels.get(position).getFirstTeam() + " " + liveScoreDataModels.get(position).getFirstRun() + "/" + liveScoreDataModels.get(position).getFirstWickets() + " " + liveScoreDataModels.get(position).getFirstOvers() + " Over " + liveScoreDataModels.get(position).getInning());
            }else {
                holder.first_team_score_tv.setVisibility(View.GONE);
            }
            // The second line is checked on the runs field rather than on overs, so a second team
            // with empty runs is hidden whatever its overs hold.
            if (!liveScoreDataModels.get(position).getSecRun().equals("")) {
                holder.sec_team_score_tv.setVisibility(View.VISIBLE);
                holder.sec_team_score_tv.setText(liveScoreDataModels.get(position).getSecTeam() + " " + liveScoreDataModels.get(position).getSecRun() + "/" + liveScoreDataModels.get(position).getSecWickets() + " " + liveScoreDataModels.get(position).getSecOvers() + " Over " + liveScoreDataModels.get(position).getInningSecond());
            }else {
                holder.sec_team_score_tv.setVisibility(View.GONE);
            }

            holder.match_type_tv.setText(liveScoreDataModels.get(position).getMatchType());
            holder.match_no_tv.setText(liveScoreDataModels.get(position).getMatchNo());
            holder.start_time_tv.setText(liveScoreDataModels.get(position).getStartTime());
            holder.start_date_tv.setText(liveScoreDataModels.get(position).getsDate());
            holder.ground_tv.setText(liveScoreDataModels.get(position).getVenueCountry());
            holder.status_tv.setText(liveScoreDataModels.get(position).getMatchStatus());
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowview;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the ten text views of one
     * row.
     */
    public static class Holder {
        private TextView series_tv, match_desc_tv, first_team_score_tv, sec_team_score_tv,match_type_tv,match_no_tv,start_time_tv,start_date_tv
                ,ground_tv,status_tv;
    }
}
