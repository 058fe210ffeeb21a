// Stand-in for the EaseUI kit (no registry serves it): asks for the runtime permissions not yet held
// and answers each waiting action when the activity hands on the result.
package com.hyphenate.easeui.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private final Map<PermissionsResultAction, Set<String>> pendingActions = new LinkedHashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * onGranted at once when every permission is held; else the missing ones are requested and the
     * action waits for notifyPermissionsChange.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pendingActions.put(action, missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * A waiting action hears onDenied with the first of its permissions that was refused, or
     * onGranted once all of its permissions are given.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (Map.Entry<PermissionsResultAction, Set<String>> entry : new LinkedHashMap<>(pendingActions).entrySet()) {
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (entry.getValue().remove(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED && denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null) {
                pendingActions.remove(entry.getKey());
                entry.getKey().onDenied(denied);
            } else if (entry.getValue().isEmpty()) {
                pendingActions.remove(entry.getKey());
                entry.getKey().onGranted();
            }
        }
    }
}
