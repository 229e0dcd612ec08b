// Stand-in for XXPermissions, old API (com.hjq.permissions), because Maven Central does not serve
// that version. The result of a request: the granted and the denied permissions.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** @param all true when every requested permission was granted */
    void hasPermission(List<String> granted, boolean all);

    /** @param never true when at least one was denied for good ("don't ask again") */
    void noPermission(List<String> denied, boolean never);
}
