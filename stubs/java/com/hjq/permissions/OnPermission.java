// Stand-in for XXPermissions' OnPermission callback (com.hjq.permissions.OnPermission, old API).
// XXPermissions is not served by any registry.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted holds the permissions granted; all is true when every requested one was. */
    void hasPermission(List<String> granted, boolean all);

    /** denied holds the permissions refused; never is true when one is refused for good. */
    void noPermission(List<String> denied, boolean never);
}
