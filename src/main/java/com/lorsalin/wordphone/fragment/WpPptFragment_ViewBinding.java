/*
 * Fills WpPptFragment's two view fields from the inflated root by id. A missing view or a view of
 * the wrong type makes findRequiredViewAsType throw, naming the quoted field. unbind does nothing,
 * so the fields keep their views.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class WpPptFragment_ViewBinding implements Unbinder {
    public WpPptFragment_ViewBinding(WpPptFragment target, View source) {
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() { }
}
