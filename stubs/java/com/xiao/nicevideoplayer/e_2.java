// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceUtil under the obfuscated name e_2. The
// app calls only d(Context); which NiceUtil method that letter was is not known, so the stand-in makes
// it NiceUtil.scanForActivity(Context), which has no side effect: it returns the Activity behind the
// context, or null.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class e_2 {

    /** scanForActivity(Context) */
    public static Activity d(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
