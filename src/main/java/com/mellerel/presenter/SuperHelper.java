/*
 * Returns the manifest's QUDAO_ID meta-data as text, or null when it is absent.
 */
package com.mellerel.presenter;

import android.app.Activity;

import com.mellerel.superutil.ManifestManage;

public class SuperHelper {
    public static String getqudaoID(Activity activity) {
        return ManifestManage.init(activity).meta_data("QUDAO_ID");
    }
}
