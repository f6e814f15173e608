/*
 * Maps an AppLocale ordinal to its value; an ordinal outside the enum throws
 * ArrayIndexOutOfBoundsException.
 */
package com.valsaro.commonssdk.utils;

public final class AppLocaleUtils {
   public static String getLocaleValue(int ordinal) {
      return AppLocale.values()[ordinal].getValue();
   }
}
