/*
 * Packs one deferred action into a Runnable: the constructors store a target, a payload, an int
 * code and a kind, and run() switches on kind to decide how to cast and combine them. Kinds 0 to 9
 * each have their own case. Examples are handing a code and Bundle to a ResultReceiver, reporting
 * permission results to an activity, notifying a callback list, or re-posting itself to a
 * RecyclerView until a swipe callback can be delivered. Any other kind drives a
 * BottomSheetBehavior. The stored objects must match the types the chosen case casts to, or run()
 * throws ClassCastException.
 */
package app.callback;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;

import androidx.activity.g_2;
import androidx.activity.result.f_2;
import androidx.activity.result.h_2;
import androidx.emoji2.text.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.j0_2;
import androidx.recyclerview.widget.k2_2;
import androidx.recyclerview.widget.o1_2;
import androidx.recyclerview.widget.p0_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.appdynamics.eumagent.runtime.private_.n1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valsaro.visualvoicemail.R;

import dispatch.IntentDispatcher;
import holders.ListenerHolder;
import permission.RequestPermissionsResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    /**
     * In kind 6 this value selects which callback method runs; in every other case it is passed
     * straight through as a result code, request code or call argument.
     */
    public final int code;
    /**
     * Receives the action and is cast per kind; in kind 8 it holds the Intent, and in kind 6 it
     * holds the Throwable.
     */
    public final Object target;
    /**
     * Holds the action's data and is cast per kind; in kind 6 it is the copied callback list, and
     * in kind 8 it is the IntentDispatcher.
     */
    public final Object payload;
    /** Selects which action {@link #run()} performs. */
    public int kind = 0;

    /**
     * Assigns the same fields as the (target, payload, code, kind) constructor, with only the
     * parameter order different, so the static argument types at a call site decide which overload
     * binds.
     */
    public DispatchRunnable(Object target, int code, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = arg;
    }

    /**
     * Always uses kind 8, and swaps the slots: the dispatcher goes into payload and the Intent
     * into target, matching the casts in case 8.
     */
    public DispatchRunnable(Object dispatcher, Intent intent, int code) {
        this.kind = 8;
        this.payload = dispatcher;
        this.target = intent;
        this.code = code;
    }

    public DispatchRunnable(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Wraps one callback in a single-element list and delegates to the List constructor, which
     * sets kind 6; a null callback fails here with the given message.
     */
    public DispatchRunnable(k_2 initCallback, int initializationResult) {
        this(Arrays.asList(Objects.requireNonNull(initCallback, "initCallback cannot be null")),
                initializationResult, null);
    }

    /**
     * Delegates to the three-argument List constructor with no throwable, so kind ends as 6.
     */
    public DispatchRunnable(ArrayList initCallbacks, int initializationResult) {
        this(initCallbacks, initializationResult, null);
        this.kind = 6;
    }

    /**
     * The new ArrayList copies the list, so later changes to the caller's list do not change which
     * callbacks run; the callback objects themselves are shared. A null list throws before any
     * field is set.
     */
    public DispatchRunnable(List initCallbacks, int initializationResult, Throwable throwable) {
        this.kind = 6;
        if (initCallbacks == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        } else {
            this.payload = new ArrayList(initCallbacks);
            this.code = initializationResult;
            this.target = throwable;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ResultReceiver receiver = (ResultReceiver) this.target;
                receiver.a(this.code, (Bundle) this.payload);
                break;
            }
            // Looks up the key for this code in result.b, and an unknown code drops the value. If
            // the entry and its callback exist, the callback gets the value only when removing the
            // key from result.e succeeds. Otherwise the key is removed from result.h and the value
            // is stored in result.g.
            case 1: {
                h_2 result = (g_2) this.target;
                Object value = ((b1_2) this.payload).a;
                String key = (String) result.b.get(this.code);
                if (key != null) {
                    f_2 callbackEntry = (f_2) result.f.get(key);
                    if (callbackEntry != null) {
                        androidx.activity.result.a callback = callbackEntry.a;
                        if (callback != null) {
                            if (result.e.remove(key)) {
                                callback.b(value);
                            }
                            break;
                        }
                    }
                    result.h.remove(key);
                    result.g.put(key, value);
                }
                break;
            }
            // Reports the IntentSender failure back to the target for this code, passing 0 and an
            // Intent whose extra carries the SendIntentException from payload.
            case 2: {
                ((g_2) this.target).a(this.code, 0, new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) this.payload));
                break;
            }
            case 3: {
                CharSequence errorString = (CharSequence) this.payload;
                if (errorString == null) {
                    ((androidx.biometric.c_2) this.target).a.a.getString(R.string.default_error_msg);
                }
                throw new NullPointerException();
            }
            // Builds grant results with no prompt by checking each permission against this app's
            // package. For example, two names where only the first is held give [0, -1]. An empty
            // array still triggers the callback, and the activity must implement
            // RequestPermissionsResultCallback.
            case 4: {
                String[] permissions = (String[]) this.payload;
                int[] grantResults = new int[permissions.length];
                Context context = (Activity) this.target;
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();

                int permissionCount = permissions.length;

                for (int i = 0; i < permissionCount; ++i) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }

                ((RequestPermissionsResultCallback) context).onRequestPermissionsResult(this.code, permissions, grantResults);
                break;
            }
            // A holder with no listener makes this case do nothing.
            case 5: {
                ListenerHolder holder = (ListenerHolder) payload;
                n1_2 listener = (n1_2) holder.listener;
                if (listener != null) {
                    listener.e(this.code);
                }
                break;
            }
            // Code 1 calls b() on every callback, and any other value, such as 0 or 2, calls a();
            // an empty list does nothing.
            case 6: {
                List callbacks = (List) this.payload;
                int size = callbacks.size();
                if (this.code != 1) {
                    for (int i = 0; i < size; i++) {
                        ((k_2) callbacks.get(i)).a();
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        ((k_2) callbacks.get(i)).b();
                    }
                }
                break;
            }
            // Stops silently if the RecyclerView is null or detached, if the stored animation has
            // k set, or if its view holder's adapter position is -1.
            case 7: {
                p0_2 helper = (p0_2) this.target;
                RecyclerView recyclerView = helper.r;
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    j0_2 swipeAnimation = (j0_2) this.payload;
                    if (!swipeAnimation.k) {
                        k2_2 viewHolder = swipeAnimation.e;
                        if (viewHolder.getAbsoluteAdapterPosition() != -1) {
                            o1_2 animator = helper.r.getItemAnimator();
                            // If f() reports true, or any entry in helper.p still has l false,
                            // this runnable is posted back to the RecyclerView to retry on a later
                            // pass. Otherwise helper.m.onSwiped receives the view holder and code.
                            if (animator == null || !animator.f()) {
                                boolean hasRunningAnimation = false;
                                ArrayList animations = helper.p;
                                int size = animations.size();
                                for (int i = 0; i < size; i++) {
                                    j0_2 animation = (j0_2) animations.get(i);
                                    if (!animation.l) {
                                        hasRunningAnimation = true;
                                        break;
                                    }
                                }
                                if (!hasRunningAnimation) {
                                    helper.m.onSwiped(viewHolder, this.code);
                                    break;
                                }
                            }
                            helper.r.post(this);
                        }
                    }
                }
                break;
            }
            case 8:
                ((IntentDispatcher) this.payload).add((Intent) this.target, this.code);
                break;
            case 9:
                ((SystemForegroundService) this.target).f.notify(this.code, (Notification) this.payload);
                break;
            // Handles kind 10 and above and any negative kind; for example, kind 10 calls E(view,
            // code, false).
            default:
                ((BottomSheetBehavior) this.target).E((View) this.payload, this.code, false);
                break;
        }

    }
}
