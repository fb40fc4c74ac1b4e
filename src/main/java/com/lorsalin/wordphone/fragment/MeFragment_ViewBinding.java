/*
 * Connects MeFragment's four row fields to their views and sends clicks on those rows, plus the
 * privacy row, to MeFragment.onViewClick. Each row is found once as a plain View, cast to
 * LinearLayout for the field, and given a DebouncingOnClickListener. That listener passes the
 * clicked view on unchanged, so onViewClick can branch on its id.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MeFragment_ViewBinding implements Unbinder {
    public MeFragment_ViewBinding(MeFragment meFragment, View view) {
        // findRequiredView fails if the id is missing from the layout. The description string
        // names both the field and the handler for that failure message.
        View vipView = Utils.findRequiredView(view, R.id.layoutVip, "field 'layoutVip' and method 'onViewClick'");
        meFragment.layoutVip = Utils.castView(vipView, R.id.layoutVip, "field 'layoutVip'", LinearLayout.class);
        // Butterknife's debouncing listener drops a click that arrives before the previous one has
        // been handled, then calls doClick with the clicked view.
        vipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View collectionView = Utils.findRequiredView(view, R.id.layoutCollection, "field 'layoutCollection' and method 'onViewClick'");
        meFragment.layoutCollection = Utils.castView(collectionView, R.id.layoutCollection, "field 'layoutCollection'", LinearLayout.class);
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View downloadView = Utils.findRequiredView(view, R.id.layoutDownload, "field 'layoutDownload' and method 'onViewClick'");
        meFragment.layoutDownload = Utils.castView(downloadView, R.id.layoutDownload, "field 'layoutDownload'", LinearLayout.class);
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        View feedbackView = Utils.findRequiredView(view, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onViewClick'");
        meFragment.layoutFeedback = Utils.castView(feedbackView, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
        // The privacy row has no field, so it is looked up only to attach the click listener, and
        // the view is not kept.
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                meFragment.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
