// Stand-in for QMUI's arch module QMUIFragment (com.qmuiteam:arch, not served), under the name
// the app's code uses (com.qmuiteam.qmui.arch.c). The fragment's view is the one N() builds
// (QMUIFragment.onCreateView()); the swipe-back wrapper is not rebuilt.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class c extends Fragment {

    protected abstract View N();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N();
    }
}
