/*
 * Shows the Help For Looser page by passing its title and the help_for_looser.html asset to
 * Contact's shared page builder.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Help For Looser page: advice for a bettor who keeps losing.
 */
public class HelpForLooser extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Contact.showAssetPage(this, inflater, container, "Help For Looser", "help_for_looser.html");
    }
}
