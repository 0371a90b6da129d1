/* Stand-in for XXPermissions (com.hjq.permissions): the permission names used. */
package com.hjq.permissions;

public final class Permission {
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private Permission() {
    }
}
