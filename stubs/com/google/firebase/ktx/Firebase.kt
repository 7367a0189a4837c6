// Stand-in for the analytics service's Kotlin entry point (see FirebaseAnalytics).
package com.google.firebase.ktx

object Firebase
