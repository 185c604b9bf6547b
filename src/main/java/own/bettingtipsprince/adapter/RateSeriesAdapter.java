/*
 * Lists sport series from RateModule items, showing each sport name with underscores turned into
 * spaces next to its display name. Views are looked up on every getView call. Any exception while
 * binding is printed and the row is returned as it is.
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
import own.bettingtipsprince.model.RateModule;

public class RateSeriesAdapter extends BaseAdapter{

    private ArrayList<RateModule> rateModelList;
    private LayoutInflater inflater;

    public RateSeriesAdapter(Context context, ArrayList<RateModule> rateModelList){
        this.rateModelList=rateModelList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rateModelList.size();
    }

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
            convertView = inflater.inflate(R.layout.rate_series_view, null);
        }
        try{
            TextView sportsTv=convertView.findViewById(R.id.sport_tv);
            TextView displayNameTv=convertView.findViewById(R.id.display_name_tv);
            // Every underscore becomes a space, so a sport value such as soccer_epl shows as
            // "soccer epl"; a null sport throws into the catch and leaves the row's earlier text.
            sportsTv.setText(rateModelList.get(position).getSport().replace("_"," "));
            displayNameTv.setText(rateModelList.get(position).getDisplayName());
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }
}
