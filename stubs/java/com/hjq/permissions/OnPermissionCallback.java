/* Stand-in for the XXPermissions library (com.hjq.permissions): only what this app calls. */
package com.hjq.permissions;

import java.util.List;

/** Result of XXPermissions.request: exactly one of the two methods is called once. */
public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the system will not ask again for one of the denied permissions. */
    void onDenied(List<String> permissions, boolean never);
}
