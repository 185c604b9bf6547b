/*
 * Builds the static information pages. Each page fragment calls showAssetPage with its title and
 * asset file, and showAssetPage titles the host activity and renders the asset's HTML in one
 * TextView.
 */
package own.bettingtipsprince.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import own.bettingtipsprince.R;
import own.bettingtipsprince.lib.FileReader;

/**
 * Contact Us page. Its showAssetPage also serves About and HelpForLooser, which share its layout.
 */
public class Contact extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return showAssetPage(this, inflater, container, "Contact Us", "contact.html");
    }

    /**
     * Sets the title and shows the HTML text of the given asset file.
     */
    static View showAssetPage(Fragment fragment, LayoutInflater inflater, ViewGroup container, String title, String assetName) {
        fragment.getActivity().setTitle(title);
        // All three pages inflate this one layout, so info_text must stay in it.
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        TextView infoText = view.findViewById(R.id.info_text);
        // Html.fromHtml turns the asset's tags into styled text, so the asset holds HTML markup
        // rather than plain text.
        infoText.setText(Html.fromHtml(FileReader.readFileFromAsset(fragment.getActivity(), assetName)));
        return view;
    }
}
