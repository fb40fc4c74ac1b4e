// Stand-in for XXPermissions' Permission constants (com.hjq.permissions.Permission, old API) under the
// wordphone build's obfuscated name f.d.a.c. Only the group the app uses: c.b, the calendar group
// (the app's messages name it 日历).
package f.d.a;

public class c {
    /** Permission.Group.CALENDAR */
    public static final String[] b = {
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"
    };
}
