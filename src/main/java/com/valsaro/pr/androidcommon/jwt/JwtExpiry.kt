@file:JvmName("JwtExpiry")

package com.valsaro.pr.androidcommon.jwt

import com.valsaro.pr.androidcommon.jwt.model.Jwt

/**
 * True once the token's exp claim (seconds since the epoch) is reached.
 */
fun Jwt.isExpired(): Boolean = payload.getExp() * 1000 <= System.currentTimeMillis()
