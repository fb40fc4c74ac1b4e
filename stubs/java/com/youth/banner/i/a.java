// Stand-in for youth Banner 1.4's com.youth.banner.loader.ImageLoader under the obfuscated name
// com.youth.banner.i.a (Banner 1.4 is not served by any registry; Central's 2.x has another API).
// Its displayImage(Context, Object, ImageView) carries a different letter in each build: h in
// pptphone, e in wordphone. The Banner calls h; unless overridden, h hands on to e, so a loader
// overriding either one is used.
package com.youth.banner.i;

import android.content.Context;
import android.widget.ImageView;

public abstract class a {

    /** displayImage, as the pptphone build names it. */
    public void h(Context context, Object path, ImageView imageView) {
        e(context, path, imageView);
    }

    /** displayImage, as the wordphone build names it. */
    public void e(Context context, Object path, ImageView imageView) {
    }
}
