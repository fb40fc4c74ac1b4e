// Stand-in for QMUI's arch module QMUIActivity (com.qmuiteam:arch, not served), under the name
// the app's code uses (com.qmuiteam.qmui.arch.b). Only the back hook is kept: onBackPressed hands
// on to doOnBackPressed, which subclasses override; the swipe-back layout is not rebuilt.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
