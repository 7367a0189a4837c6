/*
 * Four recognizer states: start, end, word and error.
 */
package com.zendanex.sirisimulator.ui.siri

enum class RecognizerState {
    RECOGNIZER_START,
    RECOGNIZER_END,
    RECOGNIZER_WORD,
    RECOGNIZER_ERROR,
}
