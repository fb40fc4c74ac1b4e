// Stand-in for Toasty (es.dmoral.toasty.Toasty), which no registry serves. Hands on to android.widget.Toast. The app's callers never call show() on the returned
// Toast and each of their messages is meant to be seen (a denied permission, a result), so these
// show the toast themselves and return it.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return show(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return show(context, message);
    }

    public static Toast info(Context context, CharSequence message) {
        return show(context, message);
    }

    private static Toast show(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
