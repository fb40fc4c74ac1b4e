// Stand-in for youth Banner 1.4's com.youth.banner.loader.ImageLoader (Banner 1.4 is not served by
// any registry; Central's 2.x has another API): the Banner asks it to fill each slide's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
