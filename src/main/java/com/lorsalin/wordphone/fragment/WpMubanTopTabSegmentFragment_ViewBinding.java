/*
 * Assigns the tab segment and the QMUIViewPager that WpMubanTopTabSegmentFragment uses, found by
 * id in the inflated root view.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class WpMubanTopTabSegmentFragment_ViewBinding implements Unbinder {
    public WpMubanTopTabSegmentFragment_ViewBinding(WpMubanTopTabSegmentFragment target, View source) {
        // Each lookup throws when the id is missing or the view has another type, so the layout
        // must hold a QMUIViewPager at contentViewPager; unbind leaves both fields set.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", QMUIViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
