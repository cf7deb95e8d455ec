/*
 * Loads manifest meta-data once per init call and answers key lookups from it.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestManage {

    private Bundle metaData;

    public static ManifestManage init(Context context) {
        ManifestManage manifestManage = new ManifestManage();
        try {
            manifestManage.metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, leaving metaData null so every lookup gives null.
            LogUtil.w(Constant.tagWarn, "ManifestManage:" + e);
        }
        return manifestManage;
    }

    public String meta_data(String key) {
        Object value = metaData == null ? null : metaData.get(key);
        // toString covers non-string values: a numeric android:value such as 7 is stored as an
        // Integer and comes back as "7".
        return value == null ? null : value.toString();
    }
}
