package com.valsaro.pr.androidcommon.obfuscation

/**
 * Marker for classes whose field names are read by name (JSON models): the shrinker keeps them.
 */
interface DontObfuscateFields
