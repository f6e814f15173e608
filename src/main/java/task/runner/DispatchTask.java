/*
 * Defers a single target.dispatch(argument) call until run is invoked, for example by an executor.
 */
package task.runner;

import events.DispatchArgument;

import listeners.DispatchTarget;

/** A {@link Runnable} that passes its argument to its target. */
public final class DispatchTask implements Runnable {
  public final DispatchTarget target;
  public final DispatchArgument argument;
  public final int kind;

  public DispatchTask(DispatchTarget target2, DispatchArgument arg, int kind) {
    this.kind = kind;
    this.target = target2;
    this.argument = arg;
  }

  @Override
  public void run() {
    // Both branches make the same call, so kind does not change what run does.
    switch (kind) {
      case 0:
        {
          target.dispatch(argument);
          return;
        }
      default:
        {
          target.dispatch(argument);
        }
    }
  }
}
