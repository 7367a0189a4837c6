/*
 * Names four stages of a speech session: started, ended, failed and initialized.
 */
package com.zendanex.sirisimulator.ui.siri

enum class SpeechState {
    SPEECH_START, SPEECH_END, SPEECH_ERROR, SPEECH_INITIALIZED
}
