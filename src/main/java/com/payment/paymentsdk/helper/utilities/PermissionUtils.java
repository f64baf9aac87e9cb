/*
 * Reports whether an activity holds a permission, treating every permission as granted on versions
 * before runtime permissions.
 */
package com.payment.paymentsdk.helper.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtils {

    public static boolean hasPermission(Activity activity,
                                        String permission) {
        return (!isRuntimePermissionSupported() ||
                activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isRuntimePermissionSupported() {
        // True from API 23 on, the first level above LOLLIPOP_MR1.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
