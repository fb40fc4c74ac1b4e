/*
 * Assigns the top bar and grid of TypeMoreActivity by id. There are no click bindings here,
 * because item taps come through the adapter's listener, and unbind clears nothing.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TypeMoreActivity_ViewBinding implements Unbinder {

    public TypeMoreActivity_ViewBinding(TypeMoreActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }



    @Override
    public void unbind() {
    }
}
