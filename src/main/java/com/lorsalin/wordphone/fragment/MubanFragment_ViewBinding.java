/*
 * Binds MubanFragment's list field to the RecyclerView with id list, and fails if the layout lacks
 * that view or the view has another type.
 */
package com.lorsalin.wordphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.pptphone.R;

public class MubanFragment_ViewBinding implements Unbinder {
	public MubanFragment_ViewBinding(MubanFragment mubanFragment, View source) {
		mubanFragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
