/*
 * Shows the About Us page by passing its title and the about.html asset to Contact's shared page
 * builder.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * About Us page.
 */
public class About extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Contact.showAssetPage(this, inflater, container, "About Us", "about.html");
    }
}
