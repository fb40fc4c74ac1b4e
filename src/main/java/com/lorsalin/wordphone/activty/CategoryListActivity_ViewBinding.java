/*
 * Connects a CategoryListActivity to its inflated layout. findRequiredViewAsType looks up each id
 * in source, casts it and stores it in the matching field. The back button gets a debouncing click
 * listener that forwards to onViewClick.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
    public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // Only a listener is attached here; the back button is not kept in a field.
        Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
