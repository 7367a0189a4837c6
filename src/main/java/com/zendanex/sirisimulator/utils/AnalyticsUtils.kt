/*
 * Sends analytics events through Firebase Analytics and gives each install a persistent random
 * user id. initUserUuid reads that id from private shared preferences. On first run it creates and
 * stores an id and logs a new_user event. It then sets the id as a default parameter, so later
 * events carry it, which means sendEvent calls made before initUserUuid go out without user_uuid.
 * The event and screen names are plain string constants passed to sendEvent.
 */
package com.zendanex.sirisimulator.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import java.util.UUID

object AnalyticsUtils {

    val TAG = this::class.java.simpleName

    val NEW_USER = "new_user"
    val USER_UUID = "user_uuid"

    val CLICK_INSTRUCTIONS = "click_instructions"
    val CLICK_EDIT_QUESTIONS = "click_edit_questions"
    val CLICK_EDIT_QUESTION_ITEM = "click_edit_question_item"
    val CLICK_ADD_QUESTION = "click_add_question"
    val CLICK_ACCEPT_QUESTION = "click_accept_question"
    val CLICK_CANCEL_QUESTION = "click_cancel_question"
    val CLICK_DELETE_QUESTION = "click_delete_question"
    val CLICK_START = "click_start"
    val CLICK_SIRI_BUTTON = "click_siri_button"

    val SCREEN_WELCOME = "screen_welcome"
    val SCREEN_INSTRUCTIONS = "screen_instructions"
    val SCREEN_EDIT_QUESTIONS = "screen_edit_questions"
    val SCREEN_SIRI = "screen_siri"

    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
    private val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    private var uuid: String? = null

    /**
     * Synchronized so that two concurrent first calls cannot each create and store a different id.
     */
    @Synchronized
    fun initUserUuid(context: Context) {
        val sharedPrefs = context.getSharedPreferences(
            PREF_UNIQUE_ID, Context.MODE_PRIVATE
        )
        uuid = sharedPrefs.getString(PREF_UNIQUE_ID, null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            sharedPrefs.edit().run {
                putString(PREF_UNIQUE_ID, uuid)
                // commit writes synchronously, so the id is persisted before the new_user event is
                // sent, and a later call finds it and sends no second event.
                commit()
            }
            sendNewUserEvent(uuid.toString())
        }
        val params = Bundle()
        params.putString(USER_UUID, uuid)
        firebaseAnalytics.setDefaultEventParameters(params)
    }

    fun sendNewUserEvent(uuid: String) {
        Log.d(TAG, "sendNewUserEvent: $uuid")
        firebaseAnalytics.logEvent(NEW_USER) {
            param(USER_UUID, uuid)
        }
    }

    fun sendEvent(event: String) {
        Log.d(TAG, "sendEvent: $event")
        firebaseAnalytics.logEvent(event, null)
    }
}
