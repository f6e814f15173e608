/*
 * A callable that, when invoked with a Continuation, passes its stored DAO and AuthData plus that
 * continuation to one of two static AuthDataDao_Impl methods and returns that method's result; the
 * id fixed at construction picks the method.
 */
package com.valsaro.visualvoicemail.auth.database;

import com.valsaro.visualvoicemail.data.database.entity.AuthData;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/** Runs one of two {@link AuthDataDao_Impl} operations on the given {@link AuthData}, chosen by {@code id}. */
public final class AuthDataOperation implements Function1 {
  public final int id;
  public final AuthDataDao_Impl dao;
  public final AuthData authData;

  public AuthDataOperation(AuthDataDao_Impl dao, AuthData authData, int id) {
    this.id = id;
    this.dao = dao;
    this.authData = authData;
  }

  @Override
  public final Object invoke(Object param) {
    switch(id) {
      case 0:
      return AuthDataDao_Impl.invokeInsertAuthData(this.dao, this.authData, (Continuation)param);
      // Any id other than 0, not only 1, takes this branch.
      default:
      return AuthDataDao_Impl.invokeUpdateAuthData(this.dao, this.authData, (Continuation)param);
    }
  }
}
