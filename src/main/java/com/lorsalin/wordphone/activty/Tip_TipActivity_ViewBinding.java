/*
 * Fills the topBar and list fields of a Tip_TipActivity from views with the ids topbar and list in
 * its layout. findRequiredViewAsType throws if either id is missing or belongs to a view of
 * another type, so both must exist in that layout.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tip_TipActivity_ViewBinding implements Unbinder {
    public Tip_TipActivity_ViewBinding(Tip_TipActivity tipActivity, View view) {
        tipActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        tipActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
