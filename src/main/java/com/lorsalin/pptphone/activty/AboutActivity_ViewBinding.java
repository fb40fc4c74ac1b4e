/*
 * Assigns the about screen's top bar and three text views from the layout; each lookup throws,
 * naming the quoted field, if the view is absent or not of the expected type, and unbind clears
 * nothing.
 */
package com.lorsalin.pptphone.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        aboutActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        aboutActivity.tvVersion = Utils.findRequiredViewAsType(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        aboutActivity.tvKefu = Utils.findRequiredViewAsType(view, R.id.tvKefu, "field 'tvKefu'", TextView.class);
        aboutActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
