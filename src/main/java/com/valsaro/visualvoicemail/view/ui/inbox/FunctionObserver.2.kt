package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import qa.ApiRequest

private class FunctionObserver<T>(private val function: ApiRequest) :
  Observer<T>, FunctionAdapter {
  override val functionDelegate = function

  override fun onChanged(t: T) {
    function.invoke(t)
  }

  /**
   * Equal when both wrap the same delegate, so a fresh wrapper around one function matches the
   * registered one.
   */
  override fun equals(other: Any?): Boolean {
    other as? Observer<*> ?: return false
    val adapter =
      other as? FunctionAdapter ?: return false
    return functionDelegate == adapter.functionDelegate
  }

  override fun hashCode(): Int = functionDelegate.hashCode()
}
