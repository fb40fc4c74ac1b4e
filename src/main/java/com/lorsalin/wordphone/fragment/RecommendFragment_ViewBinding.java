/*
 * Binds RecommendFragment's list and banner fields and attaches click forwarding for the nine
 * category labels, the arrow icon and the "more" text. Each forwarded click calls onViewClick with
 * the tapped view, so the fragment's switch on view id decides what to start. These eleven ids
 * must match the @OnClick list on the fragment, and a view missing from the layout makes the
 * constructor fail.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {

    public RecommendFragment_ViewBinding(RecommendFragment recommendFragment, View view) {
        // Typed lookups: each one fails if the view is absent or is not of the given class.
        recommendFragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        recommendFragment.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        // The category labels have no fields, so each one is found only to attach a listener and
        // is not kept.
        Utils.findRequiredView(view, R.id.tvType1, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType2, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType3, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType4, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType5, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType6, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType7, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType8, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvType9, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        // The arrow and the "more" text share one destination in onViewClick but are wired
        // separately here.
        Utils.findRequiredView(view, R.id.ivArrow, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
        // The view itself is passed on, so onViewClick sees tvMore's id and handles it in the same
        // case as ivArrow.
        Utils.findRequiredView(view, R.id.tvMore, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                recommendFragment.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
