/*
 * Packs many small, unrelated background jobs into one Runnable: each constructor records an
 * integer kind plus up to three argument objects, and run() switches on that kind, casts the
 * arguments back to the types its branch expects and carries out the job. The jobs include
 * delivering values to callbacks, reading WorkManager specs for a unique work name into a future,
 * issuing an HTTPS request, storing compressed bitmap tiles, acknowledging a cloud message,
 * advancing a lifecycle callback, measurement bookkeeping and paced report sending. The only link
 * between a constructor's argument slots and a branch is the casts in run(), so a wrong pairing
 * fails with a ClassCastException when the task runs. Kind 2 posts a new kind-1 instance to a
 * Handler, and kind 18 hands its result to another thread through a shared AtomicReference
 * monitor.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.k0_2;
import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.WorkInfo$State;
import androidx.work.impl.h0_2;
import androidx.work.impl.model.q_2;
import androidx.work.impl.model.w_2;
import androidx.work.impl.r_2;
import androidx.work.impl.x_2;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.appdynamics.eumagent.runtime.private_.n1_2;
import com.appdynamics.eumagent.runtime.private_.n_2;
import com.appdynamics.eumagent.runtime.private_.q0_2;
import com.appdynamics.eumagent.runtime.private_.r0_2;
import com.appdynamics.eumagent.runtime.private_.z0_2;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.d0_2;
import com.google.android.gms.measurement.internal.f1_2;
import com.google.android.gms.measurement.internal.m3_2;
import com.google.android.gms.measurement.internal.n2_2;
import com.google.android.gms.measurement.internal.o_2;
import com.google.android.gms.measurement.internal.p3_2;
import com.google.android.gms.measurement.internal.u0_2;
import com.google.android.gms.measurement.internal.y0_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.android.gms.measurement.internal.z2_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzo;

import messaging.DirectExecutor;
import messaging.LatchReleaseListener;
import messaging.MessageRequest;
import messaging.MessengerClient;

import async.PendingTask;
import async.TaskSource;
import binder.BaseProxy;
import checks.ParameterChecks;
import device.DeviceInfo;
import fonts.TypefaceRequest;
import app.filelog.RequestHelper;
import app.brirono.FirebaseLogger;
import network.ConnectionService;
import providers.ServiceSlot;
import reports.ReportQueue;
import text.FieldFormatter;
import views.ViewTracker;

import lifecycle.FragmentHost;
import lifecycle.LifecycleFragment;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * run() copies kind and the three fields into locals once at entry, so every branch works on one
 * snapshot. kind is the only non-final field. Cases 0 through 22 are listed, and any other value,
 * such as a negative number or 23, falls to the default branch.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs; the three Object fields hold that task's arguments.
    public int kind;
    /**
     * Set by every constructor and read as obj in run(). It holds, for example, the Handler for
     * kind 2, the query name for kind 4, the connection service for kind 5 and the tile dispatcher
     * for kind 6.
     */
    public final Object target;
    /**
     * Read as obj2 in run(). For kind 6 it is the tile key array, whose entries pair by index with
     * the bitmaps in holder.
     */
    public final Object data;
    /**
     * Read as obj3. For kinds 4 and 18 it is state that outlives run(): the future that receives
     * the query result, or the AtomicReference whose monitor a waiting thread also uses.
     */
    public final Object holder;

    /**
     * Kind 6: keys and bitmaps are matched by array index, so eTiles[i] names bTiles[i]. The loop
     * in run() walks bTiles, so the key array needs at least as many entries.
     */
    public TaskRunnable(androidx.compose.ui.graphics.vector.e_2 tileCacheTaskDispatcher, String[] eTiles, Bitmap[] bTiles) {
        this.kind = 6;
        this.target = tileCacheTaskDispatcher;
        this.data = eTiles;
        this.holder = bTiles;
    }

    /**
     * Kind 3: the first argument goes to holder and the third to target, which is the order case 3
     * reads them back in. Only the first argument is null-checked, under the name processor.
     */
    public TaskRunnable(r_2 schedulerCallback, x_2 logger, com.google.common.reflect.x_2 api) {
        this.kind = 3;
        ParameterChecks.checkParameterNotNull("processor", schedulerCallback);
        this.holder = schedulerCallback;
        this.data = logger;
        this.target = api;
    }

    /**
     * Kind 4: the query name is fixed here, and each instance gets a fresh future so
     * publishResults() has somewhere to deliver the rows. Whoever schedules this runnable needs
     * holder to observe the outcome.
     */
    public TaskRunnable(h0_2 helper) {
        this.kind = 4;
        this.data = helper;
        this.target = "SIT_REFRESH_WORKER_TAG";
        this.holder = new androidx.work.impl.utils.futures.i_2();
    }

    /**
     * General form with the kind second: a goes to target, c to holder and d to data. Kind 2 uses
     * this form for its kind-1 follow-up, so there holder is the consumer and data the computed
     * value.
     */
    public TaskRunnable(Object a, int b, Object c, Object d) {
        this.kind = b;
        this.target = a;
        this.holder = c;
        this.data = d;
    }

    /**
     * General form with the kind last. Its slot order differs from the other four-argument
     * constructor: a goes to holder, b to data and c to target. Swapping the two constructors
     * silently changes which object each branch casts.
     */
    public TaskRunnable(Object a, Object b, Object c, int d) {
        this.kind = d;
        this.holder = a;
        this.data = b;
        this.target = c;
    }

    /**
     * Kind 22: delegates to the kind-second form, so target gets the queue, holder the report and
     * data the completion source, matching the casts in case 22.
     */
    public TaskRunnable(ReportQueue queue, com.google.firebase.crashlytics.internal.common.a report, TaskSource completionSource) {
        this(queue, 22, report, completionSource);
    }

    /**
     * Runs as kind 18. It holds the AtomicReference monitor for the whole fetch, which makes the
     * notify() in finally legal and keeps a waiter on the same object from reading mid-update.
     * Because notify() sits in finally, the waiter wakes on every exit, including consent denial,
     * a missing service and exceptions.
     */
    private void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.holder) {
            try {
                try {
                    // When the consent check fails, control skips this block, clears the id in
                    // both caches and sets the reference to null, so a waiter reads null rather
                    // than an older id.
                    if (((n2_2) this.target).F().V().t()) {
                        y_2 service = ((n2_2) this.target).f;
                        // With no service bound, the method returns without calling set(), so the
                        // reference keeps whatever value it already held.
                        if (service == null) {
                            ((n2_2) this.target).d().p.b("Failed to get app instance id");
                            return;
                        }
                        // If service.v throws RemoteException, set() never runs. The reference
                        // keeps its prior value and only an error is logged.
                        RequestHelper.requireNotNull((zzo) this.data);
                        ((AtomicReference) this.holder).set(service.v((zzo) this.data));
                        String str = (String) ((AtomicReference) this.holder).get();
                        // A null id from the service is still stored in the reference but is not
                        // written to the two caches, so previously cached values stay. d0() runs
                        // either way, as long as service.v did not throw.
                        if (str != null) {
                            ((n2_2) this.target).K().a0(str);
                            ((n2_2) this.target).F().v.h(str);
                        }
                        ((n2_2) this.target).d0();
                        return;
                    }
                    ((n2_2) this.target).d().y.b("Analytics storage consent denied; will not get app instance id");
                    ((n2_2) this.target).K().a0(null);
                    ((n2_2) this.target).F().v.h(null);
                    ((AtomicReference) this.holder).set(null);
                } catch (RemoteException e) {
                    ((n2_2) this.target).d().p.c("Failed to get app instance id", e);
                }
            } finally {
                ((AtomicReference) this.holder).notify();
            }
        }
    }

    /**
     * Kind 4 entry point. A successful list goes to the future's i and any Throwable goes to j,
     * including unchecked errors from Room or the mapping step, so each run gives the future one
     * outcome.
     */
    public final void publishResults() {
        androidx.work.impl.utils.futures.i_2 future = (androidx.work.impl.utils.futures.i_2) this.holder;
        try {
            List<q_2> list = queryWorkSpecs();
            future.i(list);
        } catch (Throwable th) {
            future.j(th);
        }
    }

    /**
     * Reads every work spec linked to the work name in target and builds one q_2 per row, with its
     * constraints and two per-id lists, then passes the list through r_2.y. The read runs inside
     * one Room transaction, so the spec rows and the per-id lists come from the same database
     * state.
     */
    public final List queryWorkSpecs() {
        h0_2 workManagerImpl = (h0_2) this.data;
        w_2 workSpecDao = workManagerImpl.c.i();

        // Bound to the single ? placeholder. For kind 4 it is the tag string set in the
        // constructor.
        String str = (String) this.target;

        workSpecDao.getClass();
        // The SELECT column order fixes the cursor indexes used below: 0 is id, 1 state, 2 output,
        // 5 to 12 the constraint fields, and 13 initial_delay onward up to 21 stop_reason. Adding
        // or reordering a column here means renumbering every getX call.
        k0_2 acquire = k0_2.c(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
        // A null name is bound as SQL NULL. Since name = NULL is never true in SQL, the query then
        // matches no rows and the method returns whatever r_2.y makes of an empty list.
        if (str == null) {
            acquire.T(1);
        } else {
            acquire.G(1, str);
        }
        RoomDatabase roomDatabase = workSpecDao.a_2;
        // The assertion runs before beginTransaction, so a call from a suspending Room transaction
        // is rejected before the transaction opens. The outer finally pairs endTransaction with
        // beginTransaction even when the body throws.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        ArrayList arrayList;
        try {
            Cursor inTransaction = androidx.profileinstaller.i_2.J(roomDatabase, acquire, true);
            try {
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                // First pass: puts one empty list per id into each map. Both maps are then handed
                // to workSpecDao.b and workSpecDao.a before any q_2 is built.
                while (inTransaction.moveToNext()) {
                    String string = inTransaction.getString(0);
                    if (((ArrayList) hashMap.get(string)) == null) {
                        hashMap.put(string, new ArrayList());
                    }
                    String string2 = inTransaction.getString(0);
                    if (((ArrayList) hashMap2.get(string2)) == null) {
                        hashMap2.put(string2, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext() starts again
                // at row 0. The first loop left the cursor past the end, so without this the
                // second loop would see no rows.
                inTransaction.moveToPosition(-1);
                workSpecDao.b(hashMap);
                workSpecDao.a(hashMap2);
                // Despite its name, this is the result list, presized to the row count.
                ArrayList currentWorkTags = new ArrayList(inTransaction.getCount());
                while (inTransaction.moveToNext()) {
                    // The id stored in q_2 is read with a null check, while the map lookups below
                    // use getString(0) directly as the key.
                    String string3 = inTransaction.isNull(0) ? null : inTransaction.getString(0);
                    WorkInfo$State state = z0_2.i(inTransaction.getInt(1));
                    androidx.work.g_2 output = androidx.work.g_2.a(inTransaction.isNull(2) ? null : inTransaction.getBlob(2));
                    int i2 = inTransaction.getInt(3);
                    int i3 = inTransaction.getInt(4);
                    long j2 = inTransaction.getLong(13);
                    long j3 = inTransaction.getLong(14);
                    long j4 = inTransaction.getLong(15);
                    BackoffPolicy backoffPolicy = z0_2.f(inTransaction.getInt(16));
                    long j5 = inTransaction.getLong(17);
                    long j6 = inTransaction.getLong(18);
                    int i4 = inTransaction.getInt(19);
                    long j7 = inTransaction.getLong(20);
                    int i5 = inTransaction.getInt(21);
                    NetworkType networkType = z0_2.g(inTransaction.getInt(5));
                    // Integer flags become booleans by a nonzero test, so any value other than 0
                    // counts as true; a stored 2, for example, reads as true.
                    boolean z = inTransaction.getInt(6) != 0;
                    boolean z2 = inTransaction.getInt(7) != 0;
                    boolean z3 = inTransaction.getInt(8) != 0;
                    boolean z4 = inTransaction.getInt(9) != 0;
                    long j8 = inTransaction.getLong(10);
                    long j9 = inTransaction.getLong(11);
                    // Blob columns 2 and 12 may be NULL, and null is passed to the converters as
                    // is rather than read as an empty blob.
                    LinkedHashSet contentUriTriggers = z0_2.c(inTransaction.isNull(12) ? null : inTransaction.getBlob(12));

                    androidx.work.e_2 constraints = new androidx.work.e_2(networkType, z, z2, z3, z4, j8, j9, contentUriTriggers);

                    // Looks up the lists built in the first pass. The fallback to a new empty list
                    // covers a key missing from the map, so q_2 never receives a null list.
                    String key1 = inTransaction.getString(0);
                    ArrayList arrayList2 = (ArrayList) hashMap.get(key1);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }

                    String key2 = inTransaction.getString(0);
                    ArrayList arrayList3 = (ArrayList) hashMap2.get(key2);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                    }

                    currentWorkTags.add(new q_2(string3, state, output, j2, j3, j4, constraints, i2, backoffPolicy, j5, j6, i4, i3, j7, i5, arrayList2, arrayList3));
                }
                // Reached only after every row is converted. An exception during conversion skips
                // it, so endTransaction ends the transaction without marking it successful.
                roomDatabase.setTransactionSuccessful();
                arrayList = currentWorkTags;
            } finally {
                // Closes the cursor and calls acquire.d() even when conversion throws, before the
                // outer finally ends the transaction.
                inTransaction.close();
                acquire.d();
            }
        } finally {
            roomDatabase.endTransaction();
        }

        // The converted rows go through r_2.y before being returned, and the cast assumes the
        // result is a List.
        return (List) androidx.work.impl.model.r_2.y.apply(arrayList);
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.data;
        Object obj3 = this.holder;
        Typeface typeface;
        HashSet hashSet;
        TypefaceRequest typefaceRequest;
        switch (i) {
            // Kind 0: passes the typeface in data to the request's callback when one is set. With
            // no callback, the typeface is dropped.
            case 0: {
                typeface = (Typeface) obj2;
                typefaceRequest = (TypefaceRequest) obj3;
                n1_2 callbackRegister = (n1_2) typefaceRequest.callback;
                if (callbackRegister != null) {
                    callbackRegister.f(typeface);
                    return;
                }
                return;
            }
            // Kind 1: feeds data to the consumer in holder. It is the second half of kind 2 and
            // runs on that Handler's thread.
            case 1:
                ((androidx.core.util.a) obj3).accept(obj2);
                return;
            // Kind 2: calls the Callable in holder on the current thread and turns any Exception
            // into a null result. It then posts a kind-1 runnable to the Handler in target, so the
            // consumer in data receives the value on that Handler's thread. For example, a
            // callable that throws IOException makes the consumer receive null; an Error is not
            // caught and escapes run().
            case 2: {
                Object call;
                try {
                    call = ((Callable) obj3).call();
                } catch (Exception unused) {
                    call = null;
                }
                final androidx.core.util.a consumer = (androidx.core.util.a) obj2;
                ((Handler) obj).post(new TaskRunnable(this, 1, consumer, (Object) call));
                return;
            }
            // Kind 3: forwards data and target to holder.h, in the slots set by the three-argument
            // constructor.
            case 3:
                ((r_2) obj3).h((x_2) obj2, (com.google.common.reflect.x_2) obj);
                return;
            // Kind 4: the query name and the future come from the h0_2 constructor.
            case 4:
                publishResults();
                return;
            // Kind 5: sends the HTTPS request described in holder, then reports to the callback in
            // data. A rejected URL, a false gate or a caught connection error all yield a null
            // result.
            case 5: {
                ConnectionService connectionService = (ConnectionService) obj;
                com.adobe.marketing.mobile.services.e_2 request = (com.adobe.marketing.mobile.services.e_2) obj3;
                int poolSize = ConnectionService.poolSize;
                connectionService.getClass();
                String str = request.a;
                com.adobe.marketing.mobile.services.b_2 result = null;
                if (str == null || !str.contains("https")) {
                    MobileCore.g(LoggingMode.DEBUG, "d", String.format("Invalid URL (%s), only HTTPS protocol is supported", str));
                } else {

                    HashMap hashMap = new HashMap();
                    ServiceSlot serviceSlot = com.adobe.marketing.mobile.services.g_2.a;
                    // The override slot wins over the fallback slot. If both are null, no default
                    // headers are added.
                    DeviceInfo deviceInfo = (DeviceInfo) serviceSlot.override;
                    if (deviceInfo == null) {
                        deviceInfo = (DeviceInfo) serviceSlot.fallback;
                    }

                    if (deviceInfo != null) {
                        String userAgent = deviceInfo.getUserAgent();
                        if (userAgent != null) {
                            String trim = userAgent.trim();
                            // A header is added only when its value is non-blank after trimming,
                            // but the untrimmed value is the one stored; a value with a leading
                            // space keeps that space.
                            if (!trim.isEmpty()) {
                                hashMap.put("User-Agent", userAgent);
                            }
                        }

                        String language = deviceInfo.getAcceptLanguage();
                        if (language != null) {
                            String trim2 = language.trim();
                            if (!trim2.isEmpty()) {
                                hashMap.put("Accept-Language", language);
                            }
                        }
                    }

                    // Request headers are merged last, so a caller-supplied User-Agent or
                    // Accept-Language replaces the device default.
                    Map map = request.d;

                    if (map != null) {
                        hashMap.putAll(map);
                    }
                    try {
                        URL url = new URL(str);
                        if (url.getProtocol() != null && url.getProtocol().equalsIgnoreCase("https")) {
                            try {
                                com.adobe.marketing.mobile.services.c_2 connection = new com.adobe.marketing.mobile.services.c_2(url);
                                com.adobe.marketing.mobile.services.b_2 response = null;
                                // connection.b gates the request on request.b. When it returns
                                // false, no headers or timeouts are applied and result stays null.
                                if (connection.b(request.b)) {
                                    connection.e(hashMap);
                                    // Both timeout fields are multiplied by 1000 before use; a
                                    // value of 10, for example, is passed as 10000.
                                    connection.c(request.e * 1000);
                                    connection.d(request.f * 1000);
                                    response = connection.a(request.c);
                                }
                                result = response;
                            } catch (IOException e) {
                                Object[] objArr2 = new Object[2];
                                objArr2[0] = str;
                                String s2;
                                // The localized message is preferred, with the plain message used
                                // when it is null. Either may still be null, which String.format
                                // prints as null.
                                if (e.getLocalizedMessage() != null) {
                                    s2 = e.getLocalizedMessage();
                                } else {
                                    s2 = e.getMessage();
                                }
                                objArr2[1] = s2;
                                MobileCore.g(LoggingMode.DEBUG, "d", String.format("Could not create a connection to URL (%s) [%s]", objArr2));
                            } catch (SecurityException e2) {
                                Object[] objArr = new Object[2];
                                objArr[0] = str;
                                String s1;
                                if (e2.getLocalizedMessage() != null) {
                                    s1 = e2.getLocalizedMessage();
                                } else {
                                    s1 = e2.getMessage();
                                }
                                objArr[1] = s1;
                                MobileCore.g(LoggingMode.DEBUG, "d", String.format("Could not create a connection to URL (%s) [%s]", objArr));
                            }
                        }
                    } catch (MalformedURLException malformedURLException) {
                        Object[] objArr3 = new Object[2];
                        objArr3[0] = str;
                        objArr3[1] = malformedURLException;
                        MobileCore.g(LoggingMode.DEBUG, "d", String.format("Could not connect, invalid URL (%s) [%s]!!", objArr3));
                    }
                }
                // Every path within this case reaches this point, including the rejected-URL and
                // caught-exception paths, so a non-null callback is called once per run.
                com.adobe.marketing.mobile.services.d_2 callback = (com.adobe.marketing.mobile.services.d_2) obj2;
                if (callback != null) {
                    callback.a(result);
                    return;
                }
                return;
            }
            // Kind 6: encodes each bitmap as JPEG at quality 100 and stores it under its key,
            // skipping keys already seen in this batch, then submits an n_2 to the dispatcher's
            // executor. Any Throwable is logged and ends the batch: tiles stored so far are kept
            // and no n_2 is submitted.
            case 6:
                try {
                    m4_2.c(1, ((String[]) obj2).length, "Adding %d tiles to storage");
                    hashSet = new HashSet();
                    // The loop bound is the bitmap array. Each bitmap is recycled after its turn,
                    // whether stored or skipped, so the caller must not use these bitmaps
                    // afterwards.
                    for (int i1 = 0; i1 < ((Bitmap[]) obj3).length; i1++) {
                        Bitmap bitmap = ((Bitmap[]) obj3)[i1];
                        // Duplicates are judged within this batch only. For keys a, b, a, two
                        // tiles are stored, the third is logged and skipped, and all three bitmaps
                        // are recycled.
                        if (!hashSet.contains(((String[]) obj2)[i1])) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                            byte[] bytes = byteArrayOutputStream.toByteArray();
                            r0_2 tileStore = (r0_2) ((androidx.compose.ui.graphics.vector.e_2) obj).a_2;
                            String key = ((String[]) obj2)[i1];
                            q0_2 tile = new q0_2(key, bytes);

                            tileStore.b(tile);
                            hashSet.add(((String[]) obj2)[i1]);

                        } else {
                            m4_2.f(((String[]) obj2)[i1], 1, "Ignoring duplicate: %s");
                        }
                        bitmap.recycle();
                    }
                    // n_2 is submitted only after every tile of the batch has been passed to
                    // tileStore.b.
                    ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) ((androidx.compose.ui.graphics.vector.e_2) obj).b;
                    executor.execute(new n_2((androidx.compose.ui.graphics.vector.e_2) obj));
                } catch (Throwable th) {
                    m4_2.g("Failed to enqueue screenshots for upload", th);
                }
                return;
            // Kind 7: sends an acknowledgment for the CloudMessage in data, then ties the
            // CountDownLatch in target to the resulting task.
            case 7: {
                CloudMessage cloudMessage = (CloudMessage) obj2;

                PendingTask o;
                // Without a message id, nothing is sent and a task is taken from o(null) instead,
                // so the latch listener below is attached on both paths.
                if (TextUtils.isEmpty(cloudMessage.a())) {
                    o = org.immutables.value.internal.$processor$.meta.d_2.o(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", cloudMessage.a());
                    Intent intent = cloudMessage.a;

                    Integer productId = null;

                    // The product id is copied only when the intent carries it. The default 0 in
                    // getIntExtra is never used, because hasExtra is checked first.
                    if (intent.hasExtra("google.product_id")) {
                        productId = intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context) obj3;

                    bundle.putBoolean("supports_message_handled", true);
                    MessengerClient client = MessengerClient.getInstance(context);
                    int requestId;
                    // Ids are read and advanced under the client's lock, so concurrent sends
                    // through the same client get distinct ids; two threads draw 5 and 6 rather
                    // than both 5.
                    synchronized (client) {
                        requestId = client.nextId;
                        client.nextId = requestId + 1;
                    }
                    o = client.send(new MessageRequest(requestId, 2, bundle, 0));
                }

                // The listener is registered with DirectExecutor.INSTANCE and given the latch in
                // target, so a thread awaiting that latch depends on completion of whichever task
                // was chosen above.
                o.addOnCompleteListener(DirectExecutor.INSTANCE, new LatchReleaseListener((CountDownLatch) obj, 0));
                return;
            }
            case 8:
                ((FragmentHost) obj).getClass();
                ((FragmentHost) obj).getClass();
                ((FragmentHost) obj).getClass();
                ((FragmentHost) obj).getClass();
                ((FragmentHost) obj).getClass();
                return;
            // Kind 9: calls the LifecycleCallback in holder once for each level the fragment's
            // state has already reached, in rising order. State 3, for example, calls c with the
            // saved bundle, then f, then d; state 0 calls nothing.
            case 9: {
                LifecycleFragment fragment = (LifecycleFragment) obj;

                // The bundle stored under the key in data is passed only when the fragment has
                // saved state; otherwise c receives null.
                if (fragment.state > 0) {
                    ((LifecycleCallback) obj3).c(fragment.savedState != null ? fragment.savedState.getBundle((String) obj2) : null);
                }
                if (fragment.state >= 2) {
                    ((LifecycleCallback) obj3).f();
                }
                if (fragment.state >= 3) {
                    ((LifecycleCallback) obj3).d();
                }

                if (fragment.state >= 4) {
                    ((LifecycleCallback) obj3).g();
                }

                if (fragment.state >= 5) {
                    ((LifecycleCallback) obj3).getClass();
                }

                return;
            }
            // Kind 10: must not run on the main thread. On the main thread it logs both threads
            // and throws IllegalStateException before touching the descriptor.
            case 10: {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    String thread = String.valueOf(Thread.currentThread());
                    Log.e("Asserts", FieldFormatter.concat("checkNotMainThread: current thread ", thread, " IS the main thread ", String.valueOf(Looper.getMainLooper().getThread()), "!"));
                    throw new IllegalStateException("LoadBitmapFromDiskRunnable can't be executed in the main thread");
                }
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj2;
                // A null descriptor skips decoding. An OutOfMemoryError while decoding is logged
                // with the uri in holder instead of propagating, and the descriptor is then
                // closed, with a close failure only logged.
                if (parcelFileDescriptor != null) {
                    try {
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    } catch (OutOfMemoryError e) {
                        String uri = String.valueOf((Uri) obj3);
                        Log.e("ImageManager", "OOM while loading bitmap for uri: ".concat(uri), e);
                    }
                    try {
                        ((ParcelFileDescriptor) obj2).close();
                    } catch (IOException e) {
                        Log.e("ImageManager", "closed failed", e);
                    }
                }
                new CountDownLatch(1);
                FieldFormatter.checkNotNull(obj);
                Object managerState = com.google.android.gms.common.images.a.a;
                throw null;
            }
            // Kind 11: asks the service in holder about the package name from target's a field
            // over binder transaction code 1. A missing service, a null reply bundle or any
            // exception is each logged.
            case 11: {
                com.google.android.gms.measurement.internal.r0_2 referrerConnection = (com.google.android.gms.measurement.internal.r0_2) obj;
                String str1 = referrerConnection.a;
                com.google.android.gms.internal.measurement.h0_2 referrerService = (com.google.android.gms.internal.measurement.h0_2) obj3;
                b1_2 measurement = referrerConnection.c.a;
                y0_2 whenEnabled = measurement.w;
                b1_2.i(whenEnabled);
                whenEnabled.H();
                d0_2 whenEnabled2 = measurement.v;
                if (referrerService != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", str1);
                    try {
                        BaseProxy proxy = (i0_2) referrerService;
                        // The bundle is written into the request parcel, and the reply is read
                        // with Bundle.CREATOR before it is recycled.
                        Parcel request = proxy.obtainData();
                        com.google.android.gms.internal.measurement.f0_2.c(request, bundle);
                        Parcel reply = proxy.transact(request, 1);
                        Bundle bundle2 = (Bundle) com.google.android.gms.internal.measurement.f0_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        if (bundle2 == null) {
                            b1_2.i(whenEnabled2);
                            whenEnabled2.p.b("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e2) {
                        String message = e2.getMessage();
                        b1_2.i(whenEnabled2);
                        whenEnabled2.p.c("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    b1_2.i(whenEnabled2);
                    whenEnabled2.w.b("Attempting to use Install Referrer Service while it is not initialized");
                }
                y0_2 whenEnabled3 = measurement.w;
                b1_2.i(whenEnabled3);
                whenEnabled3.H();
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Kind 12: wraps the bundle in target in an event named dep for the app id in data,
            // then stores the event's serialized bytes in default_event_params.
            case 12: {
                Bundle bundle3 = (Bundle) obj;
                f1_2 service = (f1_2) obj3;
                String str2 = (String) obj2;

                com.google.android.gms.measurement.internal.g_2 store = service.e.d;
                m3_2.s(store);
                store.H();
                store.L();
                b1_2 measurement = (b1_2) store.c;
                o_2 event = new o_2(measurement, "", str2, "dep", 0L, bundle3);
                // The bytes come from store.I().T(event), and their length is logged with the app
                // id.
                byte[] parameters = store.I().T(event).c();
                d0_2 whenEnabled5 = store.d();
                String c2 = store.E().c(str2);
                Integer dataSize = parameters.length;
                whenEnabled5.C.d("Saving default event parameters, appId, data size", c2, dataSize);
                ContentValues values = new ContentValues();
                values.put("app_id", str2);
                values.put("parameters", parameters);

                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // breaks a uniqueness constraint replaces the old row instead of failing. A -1
                    // return or an SQLiteException is logged, and the case returns normally.
                    if (store.O().insertWithOnConflict("default_event_params", null, values, 5) == -1)
                        store.d().p.c("Failed to insert default event parameters (got -1). appId", d0_2.L(str2));
                } catch (SQLiteException e2) {
                    d0_2 dD3 = store.d();
                    com.google.android.gms.measurement.internal.i0_2 zzw = d0_2.L(str2);
                    dD3.p.d("Error storing default event parameters. appId", zzw, e2);
                }
                return;
            }
            case 13: {
                zzae zzae = (zzae) obj3;
                f1_2 service = (f1_2) obj;

                service.e.a0();

                if (zzae.d.a() == null) {
                    service.e.p(zzae, (zzo) obj2);
                } else {
                    service.e.I(zzae, (zzo) obj2);
                }
                return;
            }
            // Kind 14: renames certain _cmp events, optionally runs the event through a per-app
            // engine w, then hands the result and any events it created to service.e.q, calling
            // a0() before each.
            case 14: {
                f1_2 service = (f1_2) obj;
                zzbd zzbd = (zzbd) obj3;
                service.getClass();

                // z6 becomes true only for an event named _cmp whose non-empty parameters have
                // _cis equal to referrer broadcast or referrer API.
                boolean z6 = false;

                if ("_cmp".equals(zzbd.a_2)) {
                    zzbc zzbc_object = zzbd.c;
                    if (zzbc_object != null && zzbc_object.a.size() != 0) {
                        String cis = zzbc_object.c0("_cis");
                        if ("referrer broadcast".equals(cis) || "referrer API".equals(cis)) z6 = true;
                    }
                }

                if (z6) {
                    d0_2 d0_22 = service.e.d();

                    String bd22 = zzbd.toString();

                    d0_22.z.c("Event has been filtered ", bd22);

                    // The filtered event keeps its parameters and its other two fields but is
                    // renamed _cmpx, so it is still processed under the new name.
                    zzbd = new zzbd("_cmpx", zzbd.c, zzbd.d, zzbd.e);

                }
                String str3 = zzbd.a_2;
                zzo zzo = (zzo) obj2;

                m3_2 whenEnabled18 = service.e;
                u0_2 whenEnabled19 = whenEnabled18.a_2;
                p3_2 whenEnabled20 = whenEnabled18.p;
                m3_2.s(whenEnabled19);

                // When e0 finds nothing for the app id, the whole block is skipped and the event
                // goes straight to the default processing at the end.
                if (whenEnabled19.e0(zzo.a_2)) {
                    com.google.android.gms.measurement.internal.g0_2 g0_23 = whenEnabled18.d().C;
                    String str4 = zzo.a_2;
                    g0_23.c("EES config found for", str4);
                    u0_2 configStore = whenEnabled18.a_2;
                    m3_2.s(configStore);

                    com.google.android.gms.internal.measurement.w_2 w = null;
                    // An empty app id skips the cache lookup and leaves w null. That is logged as
                    // not loaded and falls through to default processing.
                    if (!TextUtils.isEmpty(str4)) {
                        w = (com.google.android.gms.internal.measurement.w_2) configStore.x.b(str4);
                    }

                    if (w == null) {
                        whenEnabled18.d().C.c("EES not loaded for", str4);
                    } else {
                        boolean applied = false;
                        // applied stays false if w.b returns false or throws zzc. In both cases
                        // the event falls to the default processing below, with an extra error log
                        // in the zzc case.
                        try {
                            m3_2.s(whenEnabled20);

                            Map map = p3_2.c0(zzbd.c.U(), true);

                            // The engine receives the name that i0 maps through the two t4_2
                            // tables when a mapping exists; an unmapped name is sent unchanged.
                            String asString = org.immutables.value.internal.$processor$.meta.d_2.i0(str3, t4_2.e, t4_2.c);

                            String name = asString == null ? str3 : asString;

                            applied = w.b(new com.google.android.gms.internal.measurement.c_2(name, zzbd.e, map));
                        } catch (zzc zzc) {
                            d0_2 d0_22 = whenEnabled18.d();
                            String str5 = zzo.c;
                            d0_22.p.d("EES error. appId, eventName", str5, str3);
                        }

                        if (applied) {
                            com.google.common.reflect.x_2 c_23 = w.c;
                            boolean z7 = !((com.google.android.gms.internal.measurement.c_2) c_23.d)
                                    .equals((com.google.android.gms.internal.measurement.c_2) c_23.c);
                            // The event is replaced only when the engine's two stored events
                            // differ. Otherwise the current event, possibly the renamed _cmpx, is
                            // processed as it was.
                            com.google.common.reflect.x_2 c1 = w.c;
                            if (z7) {
                                whenEnabled18.d().C.c("EES edited event", str3);
                                m3_2.s(whenEnabled20);
                                zzbd = p3_2.W((com.google.android.gms.internal.measurement.c_2) c1.d);
                            }
                            // The main event is processed before any created events. The early
                            // return keeps the fallback below from processing it a second time.
                            m3_2 processor = service.e;
                            processor.a0();
                            processor.q(zzbd, zzo);
                            // Each created event is converted and processed in list order with the
                            // same zzo, each preceded by its own a0() call.
                            if (!((List) w.c.e).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.c_2 createdEvent : (List<com.google.android.gms.internal.measurement.c_2>) c1.e) {
                                    d0_2 d0_23 = whenEnabled18.d();
                                    String n = createdEvent.a_2;
                                    d0_23.C.c("EES logging created event", n);
                                    m3_2.s(whenEnabled20);
                                    zzbd created = p3_2.W(createdEvent);
                                    m3_2 createdProcessor = service.e;
                                    createdProcessor.a0();
                                    createdProcessor.q(created, zzo);
                                }
                            }
                            return;
                        }
                        // Falls through to the default path, so an event the engine did not apply
                        // to is still processed once, unchanged.
                        whenEnabled18.d().C.c("EES was not applied to event", str3);
                    }
                }
                m3_2 processor = service.e;
                processor.a0();
                processor.q(zzbd, zzo);
                return;
            }
            // Kind 15: after a0(), forwards the zzbd in holder and the String in data to r.
            case 15: {
                m3_2 processor = ((f1_2) obj).e;

                processor.a0();
                processor.r((zzbd) obj3, (String) obj2);
                return;
            }
            // Kind 16: after a0(), calls y with only zzntVar.c and the zzo when zzntVar.a() is
            // null, and t with the whole value otherwise.
            case 16: {
                f1_2 service = (f1_2) obj;
                zznt zzntVar = (zznt) obj3;
                m3_2 whenEnabled23 = service.e;
                whenEnabled23.a0();

                if (zzntVar.a() == null) {
                    whenEnabled23.y(zzntVar.c, (zzo) obj2);
                } else {
                    whenEnabled23.t(zzntVar, (zzo) obj2);
                }
                return;
            }
            // Kind 17: fetches the app instance id with the same consent and service checks as
            // fetchAppInstanceId, but reports through the listener in data instead of an
            // AtomicReference.
            case 17: {
                zzo zzo2 = (zzo) obj3;
                w0_2 listener = (w0_2) obj2;
                n2_2 client = (n2_2) obj;
                String str6 = null;
                // str6 starts as null and is handed to the listener in finally on every exit:
                // consent denied, no service, RemoteException or success. The listener therefore
                // gets null in every case except a successful non-null fetch.
                try {
                    if (!client.F().V().t()) {
                        client.d().y.b("Analytics storage consent denied; will not get app instance id");
                        client.K().a0(null);
                        client.F().v.h(null);
                        return;
                    }
                    y_2 service = client.f;
                    if (service == null) {
                        client.d().p.b("Failed to get app instance id");
                        return;
                    }

                    RequestHelper.requireNotNull(zzo2);
                    str6 = service.v(zzo2);
                    if (str6 != null) {
                        client.K().a0(str6);
                        client.F().v.h(str6);
                    }
                    client.d0();
                } catch (RemoteException e2) {
                    client.d().p.c("Failed to get app instance id", e2);
                } finally {
                    client.G().j0(str6, listener);
                }
                return;
            }
            case 18:
                fetchAppInstanceId();
                return;
            // Kind 19: sends the bundle in data, with the zzo in holder, to the bound service. It
            // logs and returns when no service is bound or the call raises RemoteException.
            case 19: {
                Bundle bundle4 = (Bundle) obj2;
                n2_2 client = (n2_2) obj;
                y_2 service = client.f;
                if (service == null) {
                    client.d().p.b("Failed to send default event parameters to service");
                    return;
                }
                try {
                    RequestHelper.requireNotNull((zzo) obj3);
                    service.e(bundle4, (zzo) obj3);
                } catch (RemoteException e4) {
                    client.d().p.c("Failed to send default event parameters to service", e4);
                }
                return;
            }
            // Kind 20: logs that the last upload request was processed, then passes the
            // JobParameters in target to b on the job service's c.
            case 20: {
                com.google.android.gms.measurement.internal.e_2 jobService = (com.google.android.gms.measurement.internal.e_2) obj3;
                JobParameters params = (JobParameters) obj;
                d0_2 logger = (d0_2) obj2;
                jobService.getClass();
                logger.C.b("AppMeasurementJobService processed last upload request.");
                ((z2_2) (Context) jobService.c).b(params);
                return;
            }
            case 21:
                if (((View) obj2) != null) {
                    ((ViewTracker) obj).getClass();
                }
                break;
            // Kind 22: sends the report, resets the queue's count to 0, then blocks the calling
            // thread for a computed delay before run() returns.
            case 22: {
                ReportQueue queue = (ReportQueue) obj;
                com.google.firebase.crashlytics.internal.common.a report = (com.google.firebase.crashlytics.internal.common.a) obj3;
                TaskSource completionSource = (TaskSource) obj2;
                // The count reset and the delay follow sendReport, so if sendReport throws,
                // neither happens.
                queue.sendReport(report, completionSource);
                ((AtomicInteger) queue.stats.count).set(0);
                // Base delay in milliseconds from a per-minute rate; a ratePerMinute of 10, for
                // example, gives 6000 ms.
                double d2 = 60000.0 / queue.ratePerMinute;
                double a2 = queue.backoffExponent();
                // The base delay is multiplied by backoffBase raised to backoffExponent() and
                // capped at one hour. For example, 6000 ms with base 2 and exponent 3 gives 48000
                // ms, logged as 48.00 s.
                double min = Math.min(3600000.0, d2 * Math.pow(queue.backoffBase, a2));
                FirebaseLogger logger = FirebaseLogger.INSTANCE;
                double v1 = min / 1000.0;
                Object[] objArr = new Object[1];
                objArr[0] = v1;
                StringBuilder sb = new StringBuilder();
                // Locale.US keeps the decimal separator a dot in the log whatever the device
                // locale.
                String fullDelay = String.format(Locale.US, "%.2f", objArr);
                sb.append("Delay for: " + fullDelay + " s for report: " + report.b);
                String str = sb.toString();
                logger.log(str, (Throwable) null);

                long millis = (long) min;
                // An interrupt cuts the delay short, and run() returns normally.
                try {
                    Thread.sleep(millis);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
            }
            // Default, reached by any kind without its own case: passes the Runnable in data to
            // target's a and puts the returned disposable into the SequentialDisposable in holder.
            // Per RxJava, replace swaps it in without disposing the previous one.
            default:
                ((SequentialDisposable) obj3).replace(((io.reactivex.internal.schedulers.g_2) obj).a((Runnable) obj2));
                return;
        }
    }
}
