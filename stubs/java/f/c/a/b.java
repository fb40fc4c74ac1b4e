// Stand-in for XXPermissions' OnPermission callback (com.hjq.permissions.OnPermission, old API) under
// the pptphone build's obfuscated name f.c.a.b. XXPermissions is not served by any registry.
package f.c.a;

import java.util.List;

public interface b {
    /** noPermission: denied holds the permissions refused; never is true when one is refused for good. */
    void a(List<String> denied, boolean never);

    /** hasPermission: granted holds the permissions granted; all is true when every requested one was. */
    void b(List<String> granted, boolean all);
}
