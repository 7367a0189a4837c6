// Stand-in for the mobile ads SDK's ad request: carries nothing, as no ad service is reached.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
