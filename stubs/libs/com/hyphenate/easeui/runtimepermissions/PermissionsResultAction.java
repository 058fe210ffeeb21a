// Stand-in for the EaseUI kit (no registry serves it): what to do once requested permissions are
// granted or one is refused.
package com.hyphenate.easeui.runtimepermissions;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
