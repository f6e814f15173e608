package com.valsaro.commonssdk.utils;

/**
 * Has no members, so it carries no state or behavior.
 */
public abstract class BaseUtils {
}
