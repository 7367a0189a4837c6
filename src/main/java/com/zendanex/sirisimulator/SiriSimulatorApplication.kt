/*
 * Runs once when the process starts, before any activity: it first calls
 * AnalyticsUtils.initUserUuid, then initializes the Mobile Ads SDK.
 */
package com.zendanex.sirisimulator

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.zendanex.sirisimulator.utils.AnalyticsUtils

class SiriSimulatorApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        AnalyticsUtils.initUserUuid(this)

        MobileAds.initialize(this);
    }
}
