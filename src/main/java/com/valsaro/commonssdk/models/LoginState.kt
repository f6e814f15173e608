package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/**
 * Where the user's sign-in stands, as RunTimeVariables.login holds it.
 */
@Keep
enum class LoginState {
    LOGGED_OUT,
    IN_PROGRESS,
    LOGGED_IN
}
