// Stand-in for the mobile ads SDK, an ad service that can't be reached here: starting it only logs.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    fun initialize(context: Context) {
        Log.d("MobileAds", "initialize: no ad service here, no ads will be served")
    }
}
