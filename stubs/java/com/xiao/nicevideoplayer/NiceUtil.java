// Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.NiceUtil: only
// scanForActivity(Context), which has no side effect: it returns the Activity behind the context, or
// null.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class NiceUtil {

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
