package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.pptphone.R;

/**
 * btnBack clicks go to onViewClick. The ids must match the annotations in CollectionActivity.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        c.b(source, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
