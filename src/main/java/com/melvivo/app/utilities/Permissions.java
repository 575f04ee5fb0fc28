package com.melvivo.app.utilities;

import com.melvivo.app.models.PermissionData;
import com.melvivo.app.models.SitesData;

/**
 * Access rights of the user on the selected site. The owner (own == 1) may do everything; a sub
 * user only what the site's permissions allow (flag == 1). Without a selected site every check is
 * false.
 */
public class Permissions {

    public static boolean isOwner() {
        SitesData sitesData = DataClass.returnSelectedSitesData();
        return sitesData != null && sitesData.getOwn() == 1;
    }

    public static boolean hasAccountPermission() {
        PermissionData permissionData = DataClass.returnPermissionData();
        return isOwner() || (permissionData != null && permissionData.getAccount() == 1);
    }

    public static boolean hasAlarmPermission() {
        PermissionData permissionData = DataClass.returnPermissionData();
        return isOwner() || (permissionData != null && permissionData.getAlarm() == 1);
    }

    public static boolean hasArmDisArmPermission() {
        PermissionData permissionData = DataClass.returnPermissionData();
        return isOwner() || (permissionData != null && permissionData.getArmDisarm() == 1);
    }
}
