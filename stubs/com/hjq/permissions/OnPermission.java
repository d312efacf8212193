/* Stand-in for XXPermissions' OnPermission (com.hjq:xxpermissions 6.x, not served on Maven Central). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);
    void noPermission(List<String> denied, boolean quick);
}
