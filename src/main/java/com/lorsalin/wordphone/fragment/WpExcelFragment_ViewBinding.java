/*
 * Assigns the tab segment and ViewPager that WpExcelFragment needs, found by id in the inflated
 * root view.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class WpExcelFragment_ViewBinding implements Unbinder {
    public WpExcelFragment_ViewBinding(WpExcelFragment target, View source) {
        // Each lookup throws when the id is absent or the view has another type, so a mismatched
        // layout fails at bind time; unbind leaves both fields set.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
