/*
 * Turns a list of Android permission strings into one readable, localized summary for showing to
 * the user. permissionsToNames maps each permission to a group label from string resources.
 * Several permissions can share a label, and some labels depend on the running API level or on
 * which other permissions are in the same list. getPermissionString passes the labels to
 * listToString, which joins them into one string. Labels keep the order in which their first
 * permission appears, and each label appears once; unknown permissions, or ones gated to a newer
 * API level than the device, add nothing.
 */
package net.drarorel.tCloud.feature.other;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;

/**
 * 权限名称转换器
 */
public final class PermissionNameConvert {

    /**
     * 获取权限
     */
    public static String getPermissionString(Context context, List<String> permissions) {
        // Converts first and then joins. A list in which no permission is recognized, or an empty
        // list, therefore reaches listToString as an empty list and comes back as the
        // unknown-permission label rather than as an empty string.
        return listToString(context, permissionsToNames(context, permissions));
    }

    /**
     * 集合转字符串
     */
    public static String listToString(Context context, List<String> list) {
        // A null or empty list gives the unknown-permission label, so the caller gets text to show
        // whenever this method returns.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String permission : list) {
            // The separator is written before every item except the first, so labels A, B and C
            // give "A、B、C" with no leading or trailing mark; a single label is returned as it is.
            if (builder.length() == 0) {
                builder.append(permission);
            } else {
                builder.append("、").append(permission);
            }
        }
        return builder.toString();
    }

    /**
     * 权限名称转换
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // This is the result list. Its order is the order in which each label is first reached
        // while walking the input, not the order of the cases below.
        List<String> groups = new ArrayList<>();
        // A null context or a null list gives an empty list, because no label can be looked up
        // without a context.
        if (context == null) {
            return groups;
        }
        if (permissions == null) {
            return groups;
        }
        // Every case checks groups.contains before it adds, so permissions that share a label
        // collapse into one entry. For example, READ_CALENDAR followed by WRITE_CALENDAR yields a
        // single calendar label. The check is a linear scan, which is cheap for lists this short.
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR": {
                    String group = context.getString(R.string.common_permission_calendar);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    String group = context.getString(R.string.common_permission_microphone);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                // All six permissions count as the phone group. On devices below Android 10 the
                // call-log permissions further down also land in this group.
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.ANSWER_PHONE_CALLS": {
                    String group = context.getString(R.string.common_permission_phone);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    String group = context.getString(R.string.common_permission_camera);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                // Read and write storage share one label. MANAGE_EXTERNAL_STORAGE has its own
                // all-file-access label further down, so requesting it with these permissions
                // gives two separate entries.
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE": {
                    String group = context.getString(R.string.common_permission_storage);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.SEND_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH": {
                    String group = context.getString(R.string.common_permission_sms);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS": {
                    String group = context.getString(R.string.common_permission_contacts);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS": {
                    String group;
                    // From Android 10 (Q) call-log permissions get their own label; below that
                    // they reuse the phone label. On an API 28 device, CALL_PHONE plus
                    // READ_CALL_LOG therefore give just one phone entry through the duplicate
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        group = context.getString(R.string.common_permission_call_logs);
                    } else {
                        group = context.getString(R.string.common_permission_phone);
                    }
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS": {
                    String group;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !permissions.contains("android.permission.BODY_SENSORS")) {
                        group = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        group = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_AUDIO": {
                    // On devices below Android 13 (TIRAMISU) this permission adds no label at all,
                    // so a list holding only it gives an empty result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String group = context.getString(R.string.common_permission_music_and_audio);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                case "android.permission.READ_MEDIA_VIDEO":
                case "android.permission.READ_MEDIA_IMAGES": {
                    String group;
                    // Below Android 13 these three media permissions skip straight to the next
                    // permission with continue. That has the same effect as the empty branches in
                    // the neighbouring cases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        group = context.getString(R.string.common_permission_image_and_video);
                    } else {
                        continue;
                    }
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.ACCESS_MEDIA_LOCATION": {
                    // The media-location label is only added from Android 10 (Q); on older devices
                    // this permission adds nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String group = context.getString(R.string.common_permission_access_media_location);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    String group;
                    // The background label is used only when background location is asked for
                    // without foreground location. For example, on API 29 a list of just
                    // ACCESS_BACKGROUND_LOCATION gives the background label, while FINE plus
                    // BACKGROUND both map to the plain location label and collapse to one entry.
                    // Below Q every location permission gives the plain label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        group = context.getString(R.string.common_permission_location_background);
                    } else {
                        group = context.getString(R.string.common_permission_location);
                    }
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.ACTIVITY_RECOGNITION": {
                    // Two resource variants exist for the same permission, chosen by whether the
                    // device runs Android 11 (R) or later.
                    String group = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                            context.getString(R.string.common_permission_activity_recognition_api30) :
                            context.getString(R.string.common_permission_activity_recognition_api29);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                // From here on, each special-access permission maps to one fixed label with no
                // API-level test, except all-file access, notifications and nearby devices.
                case "android.permission.ACCESS_NOTIFICATION_POLICY": {
                    String group = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.SCHEDULE_EXACT_ALARM": {
                    String group = context.getString(R.string.common_permission_alarms_reminders);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {
                    String group = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                    // All-file access is labelled only from Android 11 (R); on older devices it
                    // contributes nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String group = context.getString(R.string.common_permission_all_file_access);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    String group = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    String group = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.WRITE_SETTINGS": {
                    String group = context.getString(R.string.common_permission_modify_system_settings);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.PACKAGE_USAGE_STATS": {
                    String group = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.BIND_VPN_SERVICE": {
                    String group = context.getString(R.string.common_permission_vpn);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.PICTURE_IN_PICTURE": {
                    String group = context.getString(R.string.common_permission_picture_in_picture);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {
                    String group = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.NOTIFICATION_SERVICE": {
                    String group = context.getString(R.string.common_permission_allow_notifications);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "com.android.permission.GET_INSTALLED_APPS": {
                    String group = context.getString(R.string.common_permission_get_installed_apps);
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                case "android.permission.POST_NOTIFICATIONS": {
                    // The runtime notification permission is labelled only from Android 13.
                    // NOTIFICATION_SERVICE above uses a different label, so both can appear in one
                    // result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String group = context.getString(R.string.common_permission_post_notifications);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.NEARBY_WIFI_DEVICES": {
                    // Nearby Wi-Fi devices (Android 13+) and the Bluetooth permissions below
                    // (Android 12+) share the nearby-devices label. For example, BLUETOOTH_SCAN
                    // plus NEARBY_WIFI_DEVICES on Android 13 give one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String group = context.getString(R.string.common_permission_nearby_devices);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String group = context.getString(R.string.common_permission_nearby_devices);
                        if (!groups.contains(group)) {
                            groups.add(group);
                        }
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS_BACKGROUND": {
                    String group;
                    // On Android 13+, BODY_SENSORS_BACKGROUND without BODY_SENSORS in the same
                    // list gets the background label. When BODY_SENSORS is also present, the plain
                    // body-sensor label is used and merges with the one added for BODY_SENSORS.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !permissions.contains("android.permission.BODY_SENSORS")) {
                        group = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        group = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!groups.contains(group)) {
                        groups.add(group);
                    }
                    break;
                }
                // Permissions with no case, including custom ones, add nothing. If no permission
                // matches, the result stays empty.
                default:
                    break;
            }
        }
        // The returned list is newly built on each call, so the caller may change it freely.
        return groups;
    }
}
