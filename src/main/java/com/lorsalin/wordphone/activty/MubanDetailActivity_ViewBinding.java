package com.lorsalin.wordphone.activty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.lorsalin.pptphone.R;

public class MubanDetailActivity_ViewBinding implements Unbinder {
    public MubanDetailActivity_ViewBinding(final MubanDetailActivity target, View source) {
        target.tvDesc = c.c(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.iv = c.c(source, R.id.iv, "field 'iv'", ImageView.class);
        View view;
        view = c.b(source, R.id.btnBack, "field 'btnBack' and method 'onViewClick'");
        target.btnBack = c.a(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
        view = c.b(source, R.id.btnCollection, "field 'btnCollection' and method 'onViewClick'");
        target.btnCollection = c.a(view, R.id.btnCollection, "field 'btnCollection'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
        view = c.b(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClick'");
        target.btnDownload = c.a(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClick(v);
            }
        });
    }
}
