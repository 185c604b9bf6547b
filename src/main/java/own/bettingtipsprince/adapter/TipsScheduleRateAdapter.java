/*
 * Builds a RecyclerView of match cards, each showing two participants, a status line and one block
 * of odds per site. onCreateViewHolder inflates the card and ViewHolder caches its fixed views;
 * onBindViewHolder fills the text, then for each SitesModel of the match builds a vertical block
 * in code: a first row with the site name and two h2h values, and a second row with two h2h lay
 * values. Missing values are hidden with GONE, so the remaining cells share the row width through
 * their equal weights.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.SitesModel;
import own.bettingtipsprince.model.TipsRateModel;

public class TipsScheduleRateAdapter extends RecyclerView.Adapter<TipsScheduleRateAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so positions must
     * match its current contents.
     */
    private ArrayList<TipsRateModel> tipsRateModelArrayList;
    /**
     * Used to construct every dynamic view and to read colors, so it must be able to create views.
     */
    private Context context;


    public TipsScheduleRateAdapter(Context context, ArrayList<TipsRateModel> tipsRateModelArrayList) {
        this.context = context;
        this.tipsRateModelArrayList = tipsRateModelArrayList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.team1_tv.setText(tipsRateModelArrayList.get(position).getParticipantOne());
        holder.team2_tv.setText(tipsRateModelArrayList.get(position).getParticipantSecond());
        // A null status prints as "Match Status : null" through string concatenation.
        holder.status_tv.setText("Match Status : " + tipsRateModelArrayList.get(position).getStatus());

        // a recycled holder still carries the rows of its previous item
        holder.team_rate_container_layout.removeAllViews();

        ArrayList<SitesModel> sitesModelArrayList = tipsRateModelArrayList.get(position).getSitesModels();

        // With an empty site list no block is added, so after the clearing above the card shows
        // only teams and status.
        if (sitesModelArrayList.size() != 0) {
            LinearLayout[] rate_ll = new LinearLayout[sitesModelArrayList.size()];
            LinearLayout[] h2h_ll = new LinearLayout[sitesModelArrayList.size()];
            LinearLayout[] h2h_lay_ll = new LinearLayout[sitesModelArrayList.size()];
            TextView[] bet_name_tv = new TextView[sitesModelArrayList.size()];
            TextView[] bet_name2_tv = new TextView[sitesModelArrayList.size()];
            TextView[] h2h_one_tv = new TextView[sitesModelArrayList.size()];
            TextView[] h2h_two_tv = new TextView[sitesModelArrayList.size()];
            TextView[] h2h_lay_one_tv = new TextView[sitesModelArrayList.size()];
            TextView[] h2h_lay_two_tv = new TextView[sitesModelArrayList.size()];

            // Each iteration builds the block for site i; an entry whose site and four values are
            // all null still adds a padded block whose cells are all hidden.
            for (int i = 0; i < sitesModelArrayList.size(); i++) {
                rate_ll[i] = new LinearLayout(context);
                rate_ll[i].setOrientation(LinearLayout.VERTICAL);

                h2h_ll[i] = new LinearLayout(context);
                h2h_ll[i].setOrientation(LinearLayout.HORIZONTAL);

                h2h_lay_ll[i] = new LinearLayout(context);
                h2h_lay_ll[i].setOrientation(LinearLayout.HORIZONTAL);

                bet_name_tv[i] = new TextView(context);
                bet_name2_tv[i] = new TextView(context);

                h2h_one_tv[i] = new TextView(context);
                h2h_two_tv[i] = new TextView(context);

                h2h_lay_one_tv[i] = new TextView(context);
                h2h_lay_two_tv[i] = new TextView(context);

                // Every cell gets MATCH_PARENT width with weight 1, so the visible cells of a
                // horizontal row split its width equally; with three visible cells each gets a
                // third.
                bet_name_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));
                bet_name_tv[i].setTextColor(context.getResources().getColor(R.color.colorAccent));
                // Style of the title
                bet_name_tv[i].setTypeface(Typeface.SERIF, Typeface.BOLD);
                // bet_name2_tv never receives text; it is an empty spacer with the same weight as
                // the site name, so the lay values line up under the h2h values.
                bet_name2_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));

                h2h_one_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));
                h2h_one_tv[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                h2h_two_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));

                h2h_two_tv[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                h2h_lay_one_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));

                h2h_lay_one_tv[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                h2h_lay_two_tv[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));
                h2h_lay_two_tv[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(0, 0, 0, 10);


                if (sitesModelArrayList.get(i).getSite() != null) {
                    // Upper-cases the first character and keeps the rest, e.g. "alpha" becomes
                    // "Alpha"; a non-null name must have at least one character, since
                    // substring(0, 1) on an empty string throws.
                    bet_name_tv[i].setText(sitesModelArrayList.get(i).
                            getSite().substring(0, 1).toUpperCase() + sitesModelArrayList.get(i)
                            .getSite().substring(1));
                } else {
                    bet_name_tv[i].setVisibility(View.GONE);
                }

                if (sitesModelArrayList.get(i).getH2h1() != null) {
                    // Each value gets its market label as a suffix; a null value hides its cell
                    // with GONE, so it takes no width and the other visible cells widen.
                    h2h_one_tv[i].setText(sitesModelArrayList.get(i).getH2h1() + " (h2h)");
                } else {
                    h2h_one_tv[i].setVisibility(View.GONE);
                }
                if (sitesModelArrayList.get(i).getH2h2() != null) {
                    h2h_two_tv[i].setText(sitesModelArrayList.get(i).getH2h2() + " (h2h)");
                } else {
                    h2h_two_tv[i].setVisibility(View.GONE);
                }
                if (sitesModelArrayList.get(i).getH2hLay1() != null) {
                    h2h_lay_one_tv[i].setText(sitesModelArrayList.get(i).getH2hLay1() + " (h2h lay)");
                } else {
                    h2h_lay_one_tv[i].setVisibility(View.GONE);
                }

                if (sitesModelArrayList.get(i).getH2hLay2() != null) {
                    h2h_lay_two_tv[i].setText(sitesModelArrayList.get(i).getH2hLay2() + " (h2h lay)");
                } else {
                    h2h_lay_two_tv[i].setVisibility(View.GONE);
                }
                // Ids restart at 0 for every card, so an id is unique only within one container.
                rate_ll[i].setId(i);
                h2h_ll[i].addView(bet_name_tv[i]);
                h2h_ll[i].addView(h2h_one_tv[i]);
                h2h_ll[i].addView(h2h_two_tv[i]);

                // The spacer is added only when the first lay value exists; without it, and with
                // lay1 hidden, a present lay2 is the only visible cell and fills the whole second
                // row.
                if (sitesModelArrayList.get(i).getH2hLay1() != null) {
                    h2h_lay_ll[i].addView(bet_name2_tv[i]);
                }
                h2h_lay_ll[i].addView(h2h_lay_one_tv[i]);
                h2h_lay_ll[i].addView(h2h_lay_two_tv[i]);

                rate_ll[i].addView(h2h_ll[i]);
                rate_ll[i].addView(h2h_lay_ll[i]);

                // setPadding takes raw pixels, so this is 10 px on each side regardless of screen
                // density.
                rate_ll[i].setPadding(10, 10, 10, 10);

                holder.team_rate_container_layout.addView(rate_ll[i]);
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set explicitly before the holder is built.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_schedule_list_row, null);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemLayoutView.setLayoutParams(lp);

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemCount() {
        return tipsRateModelArrayList.size();
    }

    /**
     * Holds the card's fixed views, looked up once per inflated card instead of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView team1_tv, team2_tv, status_tv;
        LinearLayout team_rate_container_layout;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            team1_tv = itemLayoutView.findViewById(R.id.team1_tv);
            team2_tv = itemLayoutView.findViewById(R.id.team2_tv);
            status_tv = itemLayoutView.findViewById(R.id.status_tv);
            // Only team_rate_container_layout is rebuilt on each bind; the three TextViews are
            // simply overwritten.
            team_rate_container_layout = itemLayoutView.findViewById(R.id.team_rate_container_layout);

        }
    }


}
