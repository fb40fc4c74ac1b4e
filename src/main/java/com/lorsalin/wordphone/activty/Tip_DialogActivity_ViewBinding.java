/*
 * Assigns the two view fields of a target activity by looking each one up by id in a source view.
 * Creating the object performs the binding. The quoted names appear in the exception message when
 * a lookup fails.
 */
package com.lorsalin.wordphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Fills Tip_DialogActivity's view fields from the layout; a missing id or a view of another type
 * throws at bind time.
 */
public class Tip_DialogActivity_ViewBinding implements Unbinder {
    public Tip_DialogActivity_ViewBinding(Tip_DialogActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
