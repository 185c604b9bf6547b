/*
 * Supplies the home menu tiles from two parallel arrays, one of image resource ids and one of
 * labels, and colours each tile by its position. getCount uses the image array's length, so the
 * label array must be at least as long, or getView throws ArrayIndexOutOfBoundsException.
 * Positions 0 to 9 each map to a fixed colour resource.
 */
package own.bettingtipsprince.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import own.bettingtipsprince.R;

public class HomeMenuAdapter extends BaseAdapter {

    private final Context context;
    private final String[] menuName;
    private final int[] menuImage;
    private LayoutInflater inflater;

    public HomeMenuAdapter(Context context, int[] menuImage, String[] menuName) {
        this.context = context;
        this.menuImage = menuImage;
        this.menuName = menuName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menuImage.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The tile is inflated only when no reused view is passed in; image, label and colour are
        // set on every call either way.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_menu_second, null);
        }
        ImageView menuImageView = convertView.findViewById(R.id.departmentIV);
        TextView menuNameText = convertView.findViewById(R.id.txt_state_name);
        RelativeLayout linear_menu = convertView.findViewById(R.id.linear_menu);

        menuImageView.setImageResource(menuImage[position]);
        menuNameText.setText(menuName[position]);
        // The colour depends only on position, so the order of the arrays passed in decides which
        // colour each entry gets; for example index 3 always gets R.color.result. A position of 10
        // or more is given no colour here and keeps whatever background its view already had.
        if (position == 0) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.live_score));
        } else if (position == 1) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.buying_tips));
        } else if (position == 2) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.tips_schedule));
        } else if (position == 3) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.result));
        } else if (position == 4) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.video));
        } else if (position == 5) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.rate_us));
        }
        else if (position == 6) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.contact_us));
        } else if (position == 7) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.about_us));
        }
        else if (position == 8) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.feedback));
        }else if (position == 9) {
            linear_menu.setBackgroundColor(context.getResources().getColor(R.color.help_for_loosers));
        }

        return convertView;
    }
}
