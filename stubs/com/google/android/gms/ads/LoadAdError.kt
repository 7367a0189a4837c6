// Stand-in for the mobile ads SDK's load error: the reason an ad could not be loaded.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}
