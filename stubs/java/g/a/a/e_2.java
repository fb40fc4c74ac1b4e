// Stand-in for Toasty (es.dmoral.toasty.Toasty) under the obfuscated name g.a.a.e_2, which no registry
// serves. Hands on to android.widget.Toast. The app's callers never call show() on the returned
// Toast and each of their messages is meant to be seen (a denied permission, a result), so these
// show the toast themselves and return it.
package g.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {

    /** Toasty.error(Context, CharSequence) */
    public static Toast b(Context context, CharSequence message) {
        return show(context, message);
    }

    /** Toasty.success(Context, CharSequence) */
    public static Toast f(Context context, CharSequence message) {
        return show(context, message);
    }

    /** Toasty.normal / info (Context, CharSequence) */
    public static Toast d(Context context, CharSequence message) {
        return show(context, message);
    }

    private static Toast show(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
