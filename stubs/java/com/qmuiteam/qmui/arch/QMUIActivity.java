// Stand-in for QMUI's arch module QMUIActivity (com.qmuiteam:arch, not served). Only the
// back hook is kept: onBackPressed hands on to doOnBackPressed, which subclasses override; the
// swipe-back layout is not rebuilt.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
