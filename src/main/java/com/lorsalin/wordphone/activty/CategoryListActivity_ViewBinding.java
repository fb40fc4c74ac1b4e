package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.pptphone.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
    public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
        target.tvTitle = c.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
        c.b(source, R.id.btnBack, "method 'onViewClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
