/*
 * Runs the plain runtime-permission step of a request chain. request() splits the state's
 * permissions into already granted and still missing ones. It then finishes at once, first hands
 * the missing ones to an explain callback, or asks the system for the full set. finishRequest
 * carries on after an explanation and requests what was granted plus what the user allowed.
 */
package com.permissionx.guolindev.request;

import com.permissionx.guolindev.PermissionChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequest extends BaseRequest {

    PermissionRequest(RequestState requestState) {
        super(requestState);
    }

    @Override
    public void finishRequest(List<String> allowedList) {
        // A set, so a permission that was granted earlier and is also allowed now is requested
        // only once.
        Set<String> permissions = new HashSet<>(state.grantedPermissions);
        permissions.addAll(allowedList);
        state.requestPermissions(permissions, this);
    }

    @Override
    public void request() {
        List<String> permissions = new ArrayList<>();
        for (String permission : state.permissions) {
            if (PermissionChecker.hasPermission(state.context, permission)) {
                state.grantedPermissions.add(permission);
            } else {
                permissions.add(permission);
            }
        }
        if (permissions.isEmpty()) {
            finish();
        } else {
            // Clearing explaining first means a later request() on the same state skips this
            // branch unless something sets it again. When both callbacks are set, the dialog
            // callback wins.
            if (state.explaining && (state.explainCallback != null || state.dialogCallback != null)) {
                state.explaining = false;
                state.explainPermissions.addAll(permissions);
                if (state.dialogCallback != null) {
                    state.dialogCallback.onExplainReason(requestCode, permissions, true);
                } else {
                    state.explainCallback.onExplainReason(requestCode, permissions);
                }
            } else {
                state.requestPermissions(state.permissions, this);
            }
        }
    }

}
