package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lorsalin.pptphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {
	public HomeFrament_ViewBinding(HomeFrament target, View source) {
		// Both fields are assigned from the inflated source view, so they must exist in
		// fragment_home_ui.
		target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
