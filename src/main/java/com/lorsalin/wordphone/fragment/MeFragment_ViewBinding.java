package com.lorsalin.wordphone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.pptphone.R;

/**
 * Binds the four row fields and routes clicks on all five rows to onViewClick, mirroring the
 * annotations on MeFragment.
 */
public class MeFragment_ViewBinding implements Unbinder {
    public MeFragment_ViewBinding(MeFragment meFragment, View view) {
        // The message names both the field and the method, because this view carries both a
        // binding and a click handler.
        View vipView = c.b(view, R.id.layoutVip, "field 'layoutVip' and method 'onViewClick'");
        meFragment.layoutVip = c.a(vipView, R.id.layoutVip, "field 'layoutVip'", LinearLayout.class);
        vipView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                meFragment.onViewClick(view);
            }
        });
        View collectionView = c.b(view, R.id.layoutCollection, "field 'layoutCollection' and method 'onViewClick'");
        meFragment.layoutCollection = c.a(collectionView, R.id.layoutCollection, "field 'layoutCollection'", LinearLayout.class);
        collectionView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                meFragment.onViewClick(view);
            }
        });
        View downloadView = c.b(view, R.id.layoutDownload, "field 'layoutDownload' and method 'onViewClick'");
        meFragment.layoutDownload = c.a(downloadView, R.id.layoutDownload, "field 'layoutDownload'", LinearLayout.class);
        downloadView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                meFragment.onViewClick(view);
            }
        });
        View feedbackView = c.b(view, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onViewClick'");
        meFragment.layoutFeedback = c.a(feedbackView, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
        feedbackView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                meFragment.onViewClick(view);
            }
        });
        // Privacy is wired for clicks only; MeFragment declares no field for it, so none is
        // assigned.
        c.b(view, R.id.layoutPrivacy, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                meFragment.onViewClick(view);
            }
        });
    }
}
