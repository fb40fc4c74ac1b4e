/*
 * Assigns the category screen's top bar and recycler view from the layout through required lookups
 * that throw on a missing or mistyped view; unbind leaves both fields set.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CategoryListActivity_ViewBinding implements Unbinder {
    public CategoryListActivity_ViewBinding(CategoryListActivity categoryListActivity, View view) {
        categoryListActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        categoryListActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
