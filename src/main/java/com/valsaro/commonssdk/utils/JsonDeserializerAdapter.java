/*
 * Implements m_2 by forwarding a to one of two JsonUtils routines, chosen by the adapterType fixed
 * at construction.
 */
package com.valsaro.commonssdk.utils;

import androidx.annotation.Nullable;

import app.telemetry.bridge.TaggedWrapper;

import com.google.gson.m_2;
import com.google.gson.n_2;

import java.lang.reflect.Type;

public final class JsonDeserializerAdapter implements m_2 {
   public final int adapterType;

   public JsonDeserializerAdapter(int adapterType) {
      this.adapterType = adapterType;
   }

   @Override
   public final Object a(
           @Nullable n_2 json,
           @Nullable Type typeOfT,
           @Nullable TaggedWrapper context
   ) {
      // Only 0 selects deserializeAuthCode; every other value, including negatives, selects
      // deserializeAccessToken.
      switch(this.adapterType) {
         case 0:
            return JsonUtils.deserializeAuthCode(json, typeOfT, context);
         default:
            return JsonUtils.deserializeAccessToken(json, typeOfT, context);
      }
   }
}
