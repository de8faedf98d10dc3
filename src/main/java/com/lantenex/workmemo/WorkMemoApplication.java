/*
 * Application subclass that initializes the mobile ads SDK when the process starts. It also offers
 * a static helper that logs a Firebase Analytics select_content event whose item_name is the given
 * id. The helper fetches the analytics instance from the caller's context on every call, and
 * onTerminate clears it.
 */
package com.lantenex.workmemo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class WorkMemoApplication extends Application {
    /**
     * Logger reads this flag, and while it is false every Logger method writes nothing.
     */
    public static final Boolean DEBUG = false;
    private static FirebaseAnalytics analytics;

    public static void logSelectContent(Context context, String id) {
        if (analytics != null) {
            analytics = null;
        }
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", id);
        analytics.logEvent("select_content", bundle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        analytics = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
