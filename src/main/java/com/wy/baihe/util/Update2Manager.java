package com.wy.baihe.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wy.baihe.provider.ConfigProvider_;

import java.io.IOException;

/**
 * Start-up version check. The config saves only the download address (appurl), no version number,
 * so there is never a newer version to offer and the check only logs what it found.
 */
public class Update2Manager {
    private Context context;

    public Update2Manager(Context context) {
        this.context = context;
    }

    /**
     * Throws IOException when the app's own package info cannot be read.
     */
    public void checkUpdate() throws IOException {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        Log.d("Update2Manager", "versionCode " + versionCode + ", appurl " + new ConfigProvider_(context).appurl().get());
    }
}
