// Stand-in for the runtime-permission library, which isn't served, and for the phone's
// permission dialog, which isn't here: the first block runs when the app already holds every
// permission asked for, the onDeclined block when it doesn't.
package com.github.florent37.runtimepermission.kotlin

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequest(val declined: List<String>) {
    fun onDeclined(block: (List<String>) -> Unit): PermissionRequest {
        if (declined.isNotEmpty()) block(declined)
        return this
    }
}

fun Fragment.askPermission(vararg permissions: String, acceptedBlock: () -> Unit): PermissionRequest {
    val declined = permissions.filter {
        ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
    }
    if (declined.isEmpty()) acceptedBlock()
    return PermissionRequest(declined)
}
