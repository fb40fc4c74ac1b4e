// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, old with/permission/request API) under
// the pptphone build's obfuscated name f.c.a.g_2. It hands on to the wordphone map's stand-in
// f.d.a.g_2, which asks Android's runtime permissions (see there).
package f.c.a;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class g_2 {

    private final f.d.a.g_2 request;

    private g_2(Context context) {
        this.request = f.d.a.g_2.f(context);
    }

    /** with(Activity) */
    public static g_2 e(Activity activity) {
        return new g_2(activity);
    }

    /** with(Context) */
    public static g_2 f(Context context) {
        return new g_2(context);
    }

    /** permission(String...) */
    public g_2 c(String... permissions) {
        request.c(permissions);
        return this;
    }

    /** request(OnPermission) */
    public void d(final b callback) {
        request.d(new f.d.a.b() {
            @Override
            public void b(List<String> granted, boolean all) {
                callback.b(granted, all);
            }

            @Override
            public void a(List<String> denied, boolean never) {
                callback.a(denied, never);
            }
        });
    }
}
