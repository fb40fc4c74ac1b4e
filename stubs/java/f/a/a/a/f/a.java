// Stand-in for SmartTable's com.bin.david.form.utils.DensityUtils under the obfuscated name
// f.a.a.a.f.a (a = dp2px).
package f.a.a.a.f;

import android.content.Context;

public class a {

    /** dp2px(Context, float) */
    public static int a(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
