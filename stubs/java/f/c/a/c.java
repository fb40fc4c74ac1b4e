// Stand-in for XXPermissions' Permission constants (com.hjq.permissions.Permission, old API) under the
// pptphone build's obfuscated name f.c.a.c. Only the group the app uses: c.a, the storage group.
package f.c.a;

public class c {
    /** Permission.Group.STORAGE */
    public static final String[] a = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
