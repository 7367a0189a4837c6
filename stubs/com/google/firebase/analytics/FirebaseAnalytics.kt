// Stand-in for the analytics service, which can't be reached here: each event is written to the
// log under the tag FirebaseAnalytics, with its parameters and the default ones.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {

    private val defaultParameters = Bundle()

    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultParameters.clear()
        parameters?.let { defaultParameters.putAll(it) }
    }

    fun logEvent(name: String, params: Bundle?) {
        val all = Bundle(defaultParameters)
        params?.let { all.putAll(it) }
        Log.i(TAG, "logEvent: $name " + all.keySet().sorted().joinToString { "$it=${all.getString(it)}" })
    }

    companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
