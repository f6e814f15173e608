/*
 * States an operation passes through in Processor: InQueue, Running, Finished or Crashed, then
 * InOutQueue.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep

@Keep
enum class RunState {
    Undefined,
    InQueue,
    Running,
    Finished,
    InOutQueue,
    Crashed;
}
