/*
 * Shows the user names, with pictures, for one event. setupPage reads the eventId argument, points
 * a shared static receiver at this fragment and starts the download task. The result comes back in
 * onReceiveResult, which on error shows a toast and goes back, and on success merges duplicate
 * names, sorts them and binds them with their ids to a list adapter. onPause detaches the receiver
 * by setting null, and setupObservers attaches it again.
 */
package com.prinotro.shop.event;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotro.base.helpers.ConstantsKt;
import com.prinotro.base.helpers.StringHelperKt;
import com.prinotro.base.helpers.image.ImageLoader;
import com.prinotro.base.shared.empty.SimpleFragment;
import com.prinotro.base.sync.CompositeAPIURL;
import com.prinotro.base.sync.DetachableResultReceiver;
import com.prinotro.base.util.antifraud.SiftScienceManager;
import com.prinotro.shop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PrinotroListFragment extends SimpleFragment implements DetachableResultReceiver.Receiver {

    /**
     * Static, so one receiver is shared by every instance of this fragment; each instance points
     * it at itself through setReceiver.
     */
    private static DetachableResultReceiver mReceiver = new DetachableResultReceiver(new Handler());

    private ArrayList<String> mNames;
    private ArrayList<String> mUserIds;
    private ListView mListView;
    private String mEventCode;

    ImageLoader mImageLoader;
    private PrinotroListRouter router;

    @Override
    public int getLayout() {
        return R.layout.fragment_prinotro_list;
    }

    @Override
    public Integer getToolbarLayout() {
        return R.id.toolbar;
    }

    @Override
    public void setupPage(View pageView) {
        // The key matches the one the details screen's list action writes.
        mEventCode = getArguments().getString("eventId");
        SiftScienceManager.collectInfo(getActivity());

        router = new PrinotroListRouter(this);

        mImageLoader = new ImageLoader(getActivity(), true);

        mNames = new ArrayList<String>();
        mUserIds = new ArrayList<String>();

        mReceiver.setReceiver(this);

        mListView = (ListView) pageView.findViewById(R.id.prinotro_list);
        RelativeLayout loadingView = (RelativeLayout) pageView.findViewById(R.id.list_progress_bar);
        // The progress layout is the list's empty view, so it shows until an adapter with rows is
        // set, and it stays visible if the result has no names.
        mListView.setEmptyView(loadingView);
        DownloadPrinotroListTask downloadIgList = new DownloadPrinotroListTask(mReceiver, getActivity().getApplicationContext(), mEventCode);
        // A new download task starts each time setupPage runs.
        downloadIgList.execute();
    }

    @Override
    public void setupActions(View pageView) {
        ImageButton closeButton = (ImageButton) pageView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> router.goBack());
    }

    @Override
    public void setupObservers(View pageView) {

        mReceiver.setReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReceiver != null) {
            mReceiver.setReceiver(null);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // default falls into the running case, so unknown codes are ignored in the same way as the
        // running status.
        switch (resultCode) {
            default:
            case ConstantsKt.STATUS_RUNNING: { // download started
                break;
            }
            case ConstantsKt.STATUS_ERROR: { // download failed
                Toast.makeText(getActivity().getApplicationContext(), com.prinotro.base.R.string.connection_problem, Toast.LENGTH_SHORT)
                        .show();
                router.goBack();
                break;
            }
            case ConstantsKt.STATUS_FINISHED: { // download finished
                mNames = resultData.getStringArrayList("names");
                mUserIds = resultData.getStringArrayList("ids");

                Map<String, String> userIdsByName = new HashMap<String, String>();
                // Each name is lower-cased in the default locale, trimmed and capitalized word by
                // word before it becomes a key, so names that differ only in case or outer spaces
                // end up as one entry with a single id.
                for (int i=0; i<mNames.size(); i++) {
                    if (!userIdsByName.containsKey(mNames.get(i))) {
                        userIdsByName.put(StringHelperKt.capitalizeWords(mNames.get(i).toLowerCase(Locale.getDefault()).trim()), mUserIds.get(i));
                    }
                }
                // The lists taken from the bundle are cleared and reused, so from here on they
                // hold the merged pairs.
                mUserIds.clear();
                mNames.clear();
                // The TreeSet orders keys in natural String order, and names and ids are appended
                // together, so the two lists stay aligned by index.
                Set set = new TreeSet(userIdsByName.keySet());
                Iterator iter = set.iterator();
                while (iter.hasNext()) {
                    String name = (String) iter.next();
                    String userId = userIdsByName.get(name);
                    mNames.add(name);
                    mUserIds.add(userId);
                }

                Collections.sort(mNames);

                PrinotroListAdapter adapter = new PrinotroListAdapter(getActivity(), mNames, mUserIds);
                mListView.setAdapter(adapter);
                break;
            }
        }
    }

    /**
     * Adapter that pairs each row position with the same index in the names and ids lists; as an
     * inner class it uses the fragment's image loader.
     */
    public class PrinotroListAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;
        private final ArrayList<String> ids;
        
        public PrinotroListAdapter(Context context, ArrayList<String> values, ArrayList<String> ids) {
            super(context, R.layout.row_prinotro_list, values);
            this.context = context;
            this.values = values;
            this.ids = ids;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(R.layout.row_prinotro_list, parent, false);
            TextView mNameLabel = (TextView) rowView.findViewById(R.id.user_name);
            ImageView mImageLabel = (ImageView) rowView.findViewById(R.id.user_photo);

            mNameLabel.setText(values.get(position));

            // The picture URL comes from the id at the same position as the name, which is why the
            // two lists must stay aligned.
            String url = CompositeAPIURL.getUserPictureURL(ids.get(position));
            mImageLoader.displayUserPicture(url, mImageLabel);

            return rowView;
        }
    }
}
