/*
 * Assigns the collection screen's top bar and recycler view through required lookups that throw on
 * a missing or mistyped view; unbind does nothing, so both fields stay set.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
    public CollectionActivity_ViewBinding(CollectionActivity collectionActivity, View view) {
        collectionActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        collectionActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
