/*
 * Asks a fragment's user for the microphone-recording permission and reports the outcome through a
 * LiveData that callers observe. The request runs in a coroutine on the caller's lifecycle scope,
 * and each callback sets the matching Permission value.
 */
package com.zendanex.sirisimulator

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import com.github.florent37.runtimepermission.kotlin.askPermission
import kotlinx.coroutines.launch

class PermissionsManager() {
    private val TAG = "PermissionsManager"

    /**
     * Holds no value until a request finishes, so observers receive nothing before then.
     */
    val permissionAccepted = MutableLiveData<Permission>()

    fun requestRecordAudioPermission(lifecycleScope: LifecycleCoroutineScope, fragment: Fragment){
        lifecycleScope.launch {
            fragment.askPermission(Manifest.permission.RECORD_AUDIO) {
                permissionAccepted.value = Permission.GRANTED
            }.onDeclined { e ->
                permissionAccepted.value = Permission.NOT_GRANTED
            }
        }

    }


}
