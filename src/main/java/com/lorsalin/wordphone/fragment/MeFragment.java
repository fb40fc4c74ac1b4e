/*
 * Shows a profile-style screen of clickable rows and sends clicks on them to other activities. The
 * generated binding wires the clicks: taps on the five listed ids go to onViewClick, which picks
 * the destination by view id. Collection and download go through small helper methods, while
 * privacy and feedback start their activities inline.
 */
package com.lorsalin.wordphone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.activty.CollectionActivity;
import com.lorsalin.wordphone.activty.DownloadActivity;
import com.lorsalin.wordphone.activty.FeedbackActivity;
import com.lorsalin.wordphone.activty.PrivacyActivity;
import com.lorsalin.pptphone.base.BaseFragment;

public class MeFragment extends BaseFragment {

    @BindView(R.id.layoutVip)
    LinearLayout layoutVip;
    @BindView(R.id.layoutCollection)
    LinearLayout layoutCollection;
    @BindView(R.id.layoutDownload)
    LinearLayout layoutDownload;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.wp_fragment_me_ui;
    }

    @Override
    protected void initViews() {}

    /**
     * Each id handled here must also be wired in the binding class. layoutPrivacy has no field and
     * is bound only for clicks.
     */
    @OnClick({R.id.layoutVip, R.id.layoutCollection, R.id.layoutDownload, R.id.layoutFeedback, R.id.layoutPrivacy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutCollection: {
                openCollection();
                break;
            }
            case R.id.layoutDownload: {
                openDownload();
                break;
            }
            case R.id.layoutPrivacy: {
                getActivity().startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            }
            case R.id.layoutFeedback: {
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
        }
    }

    /**
     * The activity is started from getActivity(), so the fragment must still be attached when the
     * click arrives.
     */
    private void openDownload() {
        Intent intent = new Intent(getActivity(), DownloadActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Same pattern as openDownload: it builds an explicit intent for CollectionActivity and starts
     * it through the host activity.
     */
    private void openCollection() {
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        getActivity().startActivity(intent);
    }
}
