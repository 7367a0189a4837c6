package com.zendanex.sirisimulator

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as the launcher does: the package's launch intent, its activity set up and shown.
 * Each launch is a new process, so the view model factory that the last one kept goes too.
 */
fun launchApp(): Activity {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").run {
        isAccessible = true
        set(null, null)
    }
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

/** The names of the events that the analytics stand-in logged, in order. */
fun analyticsEvents() =
    ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("logEvent: ").substringBefore(' ') }
