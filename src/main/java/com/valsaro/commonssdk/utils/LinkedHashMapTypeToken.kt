/*
 * Captures the generic type LinkedHashMap<String, Any> so Gson keeps field order when parsing into
 * a map.
 */
package com.valsaro.commonssdk.utils

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

class LinkedHashMapTypeToken : TypeToken<LinkedHashMap<String, Any>>()
