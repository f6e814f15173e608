package com.valsaro.commonssdk.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class StringCodecUtils {
   /**
    * Decodes a Base64 encoded string.
    *
    * @param encoded the Base64 encoded string to be decoded.
    * @return the decoded string, or null if decoding fails.
    */
   public static final String decodeBase64OrNull(String encoded) {
      // Only IllegalArgumentException is caught. A null input throws NullPointerException out of
      // this method.
      try {
         // 11 = URL_SAFE | NO_WRAP | NO_PADDING
         byte[] base64 = Base64.decode(encoded, 11);

         // Malformed UTF-8 sequences become replacement characters instead of failing.
         Charset charset = StandardCharsets.UTF_8;

         String decodedString = new String(base64, charset);
         return decodedString;
      } catch (IllegalArgumentException e) {
         // Decoding failed
         return null;
      }
   }

   /**
    * Decodes a Base64 encoded string; invalid input throws IllegalArgumentException.
    */
   public static final String decodeBase64(String encoded) {
      // Uses the same flags, 11, as decodeBase64OrNull, so both accept the same input.
      byte[] base64 = Base64.decode(encoded, 11);

      Charset charset = StandardCharsets.UTF_8;

      String decodedString = new String(base64, charset);
      return decodedString;
   }

   /**
    * Formats a JSON string for debug output.
    *
    * @param json the JSON string to be formatted.
    * @return the formatted JSON string, or null if debug logging is off or the input is not valid JSON.
    */
   public static final String formatJson(String json) {
      if (AsdkLog.INSTANCE.isDebug()) {
         // Only JsonSyntaxException maps to null. Any other failure propagates to the caller.
         try {
            GsonBuilder builder = new GsonBuilder();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            return gson.toJson(gson.fromJson(json, JsonObject.class));
         } catch (JsonSyntaxException e) {
            // Input is not valid JSON
            return null;
         }
      } else {
         return null;
      }
   }
}
