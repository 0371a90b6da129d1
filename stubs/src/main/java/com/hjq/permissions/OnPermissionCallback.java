/* Stand-in for XXPermissions (com.hjq.permissions): the result callback of a request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one was denied for good ("don't ask again"). */
    void onDenied(List<String> permissions, boolean never);
}
