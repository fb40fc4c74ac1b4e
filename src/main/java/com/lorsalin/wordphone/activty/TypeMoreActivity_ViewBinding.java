/*
 * Connects TypeMoreActivity to its layout: it puts the list view into the list field and sends
 * clicks on btnBack to onViewClick. Both ids are required, and the constructor throws if either is
 * missing.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class TypeMoreActivity_ViewBinding implements Unbinder {
    public TypeMoreActivity_ViewBinding(final TypeMoreActivity typeMoreActivity, View view) {
        typeMoreActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        View btnBack = Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClick'");
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                typeMoreActivity.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
