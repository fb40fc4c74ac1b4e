// Stand-in for XXPermissions' Permission constants (com.hjq.permissions.Permission, old API): only the
// groups the app uses, storage and calendar (the app's messages name it 日历).
package com.hjq.permissions;

public class Permission {
    public static final class Group {
        public static final String[] STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        public static final String[] CALENDAR = {
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR"
        };
    }
}
