/*
 * Holds one object of varying type in a single field, and most of the interface methods cast that
 * field to the type they need. Those types include key sets, performance traces, Crashlytics
 * breadcrumb sources, navigation insets, swipe dismissal, JSON options, constructors, type maps
 * and telephony managers. The constructor used sets both the field and the integer kind, so only
 * the methods matching that object work, and the others fail at their cast. Key creation draws
 * random ids and checks them against the keyset while holding the instance lock. SIM
 * authentication runs the static hex helpers on the nonce before the telephony call and on the
 * response after it.
 */
package app.telemetry.bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.a2_2;
import androidx.core.view.b1_2;
import androidx.core.view.k0_2;
import androidx.core.view.l0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k2_2;

import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.g_2;
import com.google.android.material.internal.s_2;
import com.google.android.material.internal.u_2;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.f_2;
import com.google.common.reflect.j_2;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.firebase.crashlytics.internal.common.o_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.l_2;
import com.google.gson.r_2;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.keyset.KeyData;
import app.keyset.KeyProto;
import app.keyset.KeysetBuilder;
import app.keyset.KeysetProto;
import app.keyset.KeyTemplate;

import app.perfmetrics.PerfSessionProto;
import app.perfmetrics.TraceMetricBuilder;
import app.perfmetrics.TraceMetricProto;

import app.bytes.ByteWrapper;

import app.jsonencoding.JsonEncoder;
import app.jsonencoding.JsonWriterOptions;

import app.brirono.FirebaseLogger;

import app.swipe.SwipeDrawer;

import app.connector.AnalyticsBase;
import app.connector.AnalyticsConnector;

import app.dismiss.DismissListener;

import app.response.ResponseHolder;

import app.simaka.SimAkaCodec;

import app.insets.InsetsConstants;

import app.reflection.ReflectionHelper;

import app.events.EventLogger;
import app.events.EventSink;

import app.extras.ExtraSink;

import app.keymanagement.KeyDataFactory;
import app.keymanagement.KeysetHandle;

import app.listeners.AnalyticsListener;

import app.interceptors.RequestContext;
import app.interceptors.RequestInterceptor;

import app.access.SecretKeyAccess;

import app.parcel.AuthResponse;

import app.task.MenuBuilder;
import app.task.MenuPresenter;

import app.format.FieldFormatter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method below reads the shared value field, so a maintainer must pair each method with a
 * constructor that stored the matching type; calling one against another kind throws
 * ClassCastException at the cast.
 */
public class TaggedWrapper implements
        AnalyticsListener, com.google.android.material.button.a,
        g_2, OnApplyWindowInsetsListener, MenuPresenter, EventLogger, ExtraSink, EventSink, RequestInterceptor, ObjectConstructor, r_2, l_2 {
    /**
     * Set once by a constructor and read by the methods, except registerReceiver, which replaces
     * it later; no method checks kind before casting it.
     */
    public Object value;
    public int kind;

    /**
     * Kind 13 starts with an empty mutable HashMap and kind 22 leaves value null; every other kind
     * gets an empty ImmutableMap, which is the shape resolveTypeVariable expects.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.value = new HashMap<>();
                break;
            case 22:
                break;
            default:
                this.value = ImmutableMap.of();
        }
    }

    /**
     * Sets only the kind and leaves value null, so a later assignment must supply the object
     * before any method that casts it runs.
     */
    public TaggedWrapper(int kind, int unused) {
        this.kind = kind;
    }

    public TaggedWrapper(ResponseHolder view1) {
        // Delegates to the general constructor, which already stores kind 26; the reassignment
        // below repeats that value.
        this(view1,26);
        kind = 26;

    }

    public TaggedWrapper(Canvas canvas, RecyclerView view1, k2_2 viewHolder, float hosler,
                         float vSweep, int nrt, boolean f) {
        // The swipe drawing state is built here from the canvas, view, holder, offset and count.
        kind = 29;
        value = new SwipeDrawer(canvas, view1, viewHolder, hosler, nrt);
    }

    /**
     * Value stays null when the chosen slot has no active subscription, and performSimAuth then
     * has no TelephonyManager to call.
     */
    public TaggedWrapper(Context context, int simSlotId) {
        super();
        kind = 28;
        value = null;
        if (simSlotId == -1) {
            simSlotId = 0; // use first SIM card
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        SubscriptionInfo info = sm.getActiveSubscriptionInfoForSimSlotIndex(simSlotId);

        if (info != null) {
            value = tm.createForSubscriptionId(info.getSubscriptionId());
        }

    }

    /**
     * Converts two hex characters per byte, so "1aF0" gives two bytes, 0x1A and 0xF0. A null input
     * yields an empty array, and an odd length or any non-hex character throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexchars) {
        int hexbytelength = 0;
        byte[] bytes;

        if(hexchars != null)
        {
            if(hexchars.length() % 2 != 0)
            {
                throw new NumberFormatException(hexchars + " is not a valid hex string");
            }
            hexbytelength = hexchars.length() / 2;
            // The result is built with a leading length byte at index 0, which is removed again by
            // the copy below before returning.
            bytes = new byte[hexbytelength + 1];
            int index = 1;
            bytes[0] = (byte) hexbytelength;

            for(int i = 0; i< hexchars.length(); i += 2)
            {
                int byte_hi_nibble = hexDigitValue(hexchars.charAt(i));
                // High nibble times 16 plus the low nibble; for "aF" that is 10*16 + 15 = 175,
                // stored as the byte 0xAF.
                bytes[index++] = (byte)((byte_hi_nibble*16 + hexDigitValue(hexchars.charAt(i+1)) & 255));

            }
        }
        else
        {
            bytes = new byte[0];
        }

        // Drops the leading length byte; the null case's empty array skips this and is returned as
        // is.
        if(bytes.length > 0) {
            byte[] newresult = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, newresult, 0, bytes.length - 1);
            return newresult;
        }
        return bytes;
    }

    /**
     * Accepts digits and both letter cases, so 'b' and 'B' both give 11; anything else throws,
     * which is how callers reject malformed hex.
     */
    public static int hexDigitValue(char c)
    {
        int result;

        if ('0' <= c && c <= '9')
        {
            result = c - '0';
        }
        else if ('a' <= c && c <= 'f')
        {
            result = (c - 'a') + 10;
        }
        else if ('A' <= c && c <= 'F')
        {
            result = (c - 'A') + 10;
        }
        else
        {
            throw new NumberFormatException(c + " is not a valid hex digit");
        }
        return result;
    }


    /**
     * Wraps {@code secret}; a {@code SecretKeyAccess} token is required.
     */
    public static TaggedWrapper ofSecretKey(byte[] secret, SecretKeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        // Stores the wrapped bytes under kind 14, the object getByteLength reads.
        return new TaggedWrapper(ByteWrapper.of(secret),14);
    }


    public TaggedWrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Both defaults are clamped into the range 0 to 1 before being stored on the behavior, so
     * editing either constant cannot push a stored value outside that range.
     */
    public TaggedWrapper(SwipeDismissBehavior view) {
        this.kind = 8;
        this.value = view;
        // Default values.
        view.getClass();
        float sensitivity = 0.1F;
        float f = Math.min(Math.max(0.0F, sensitivity), 1.0F);
        view.f = f;
        float dragDismissThreshold = 0.6F;
        view.g = Math.min(Math.max(0.0F, dragDismissThreshold), 1.0F);
        view.d = 0;
    }

    public TaggedWrapper(MaterialButtonToggleGroup view) {
        this(view, 1);
        this.kind = 1;
    }

    /**
     * Returns true only when the behavior's r check accepts the child; the view is then shifted a
     * full width off screen, made transparent and reported to the dismiss listener if one is set.
     */
    @Override
    public final boolean dismissView(View child) {
        boolean interceptingOutsideTouches = false;
        if (((SwipeDismissBehavior)value).r(child)) {
            // The start and end edges swap sides in RTL layouts.
            WeakHashMap tmp = b1_2.a;
            boolean isRtl = l0_2.d(child) == 1;
            int dragDirection = ((SwipeDismissBehavior)value).d;
            // Direction 0 in RTL or direction 1 in LTR counts as moving toward the start; for a
            // 300-pixel-wide child in LTR with direction 1 the offset is -300, otherwise +300.
            boolean swipingToStart = dragDirection == 0 && isRtl || dragDirection == 1 && !isRtl;
            int distance = child.getWidth();

            child.offsetLeftAndRight( swipingToStart ? -distance : distance);
            child.setAlpha(0.0F);
            DismissListener listener = ((SwipeDismissBehavior)value).b;
            if (listener != null) {
                listener.onDismiss(child);
            }
            interceptingOutsideTouches = true;
        }
        return interceptingOutsideTouches;
    }

    /**
     * Key creation and the append run under one lock, so newKey's uniqueness check still holds
     * when the key is appended.
     */
    public final void addKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyProto key;
        synchronized (this){
            key = newKey(KeyDataFactory.create(keyTemplate), keyTemplate.getOutputPrefixType());
            KeysetBuilder builder = ((KeysetBuilder)value);
            builder.f();
            KeysetProto.appendKey((KeysetProto) builder.c, key);
        }
    }

    public final int getByteLength() {
        final int result = ((ByteWrapper)value).bytes.length;
        return result;

    }

    /**
     * Scans the current key list linearly and is synchronized on the same instance as newKey and
     * addKey.
     */
    public final synchronized boolean hasKeyId(int keyId) {
        for (KeyProto key : Collections.unmodifiableList(((KeysetProto)(((KeysetBuilder)value).c)).getKeyList())){
            if (key.getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds an enabled key with a fresh id. It throws before building when the prefix type is
     * UNKNOWN_PREFIX, but only after an id has been drawn.
     */
    public final KeyProto newKey(KeyData keyData, OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        KeyProto key;
        int keyId = 0;
        synchronized (this){

            // The outer loop redraws until the id is not already in the keyset, and the inner loop
            // redraws a zero id.
            do {
                // loads Tink's random helper before the id is drawn
                int randomInit = com.google.crypto.tink.internal.z_2.a_2;
                SecureRandom random = new SecureRandom();
                byte[] bytes = new byte[4];
                int key2 = 0;
                while (key2 == 0) {
                    random.nextBytes(bytes);
                    // Masking the first byte with 127 clears the sign bit, so ids are positive
                    // 31-bit values; bytes FF 00 00 01 give 0x7F000001.
                    key2 = bytes[0] & 127;
                    key2 = (key2 << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);

                }

                keyId = key2;
            } while(hasKeyId(keyId));

            if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            }

            e0_2 newBuilder = KeyProto.newBuilder();
            newBuilder.f();
            KeyProto.setKeyData((KeyProto) newBuilder.c, keyData);
            newBuilder.f();
            KeyProto.setKeyId((KeyProto) newBuilder.c, keyId);
            KeyStatusType enabled = KeyStatusType.ENABLED;
            newBuilder.f();
            KeyProto.setStatus((KeyProto) newBuilder.c, enabled);
            newBuilder.f();
            KeyProto.setOutputPrefixType((KeyProto) newBuilder.c, outputPrefixType);
            key = (KeyProto) newBuilder.c();
        }
        return key;
    }


    /**
     * Builds the keyset from the builder under the instance lock, so it cannot interleave with
     * addKey.
     */
    public final synchronized KeysetHandle getKeysetHandle() throws GeneralSecurityException {
        return (KeysetHandle) KeysetHandle.fromProto((KeysetProto) ((KeysetBuilder)value).c());
    }

    /**
     * Replaces value with the breadcrumb source; recordEvent does nothing until this has stored a
     * non-null source.
     */
    @Override
    public final void registerReceiver(p_2 crashlyticsBreadcrumbSource) {
        this.value = crashlyticsBreadcrumbSource;
        FirebaseLogger.LOGGER.info("Registered Firebase Analytics event receiver for breadcrumbs", null);

    }
    @Override
    public final void recordEvent(Bundle analyticsBundle, String origin) {
        p_2 mCrashlyticsBreadcrumbSource = (p_2)value;
        if (mCrashlyticsBreadcrumbSource != null) {

            try {
                String breadcrumb;
                breadcrumb = bundleToJson(analyticsBundle, origin);
                // The breadcrumb is the JSON from bundleToJson with the "$A$:" prefix, and its
                // timestamp is the current time minus the core's d field before the write task is
                // queued.
                String message = "$A$:" + breadcrumb;
                com.google.firebase.crashlytics.internal.common.r_2 core = mCrashlyticsBreadcrumbSource.a;
                long timestamp = System.currentTimeMillis() - core.d;
                o_2 controller = core.g;
                controller.e.p(new com.google.firebase.crashlytics.internal.common.l_2(controller, timestamp, message));
            } catch (JSONException e) {
                FirebaseLogger.LOGGER.warning("Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }

    }

    @Override
    public final a2_2 onApplyWindowInsets(View navigationView, a2_2 insets) {
        u_2 thisNavigationView = (u_2) value;
        if (thisNavigationView.c == null) {
            thisNavigationView.c = new Rect();
        }
        ((u_2)value).c.set(insets.b(), insets.d(), insets.c(), insets.a());
        s_2 presenter = ((NavigationView)((u_2)value)).p;
        presenter.getClass();
        int top = insets.d();
        // Padding is recomputed only when the top inset changes. The menu view receives it as top
        // padding only when the list has no children and Q is set; otherwise it receives 0.
        if (presenter.S != top) {
            presenter.S = top;
            int listTopInset = presenter.c.getChildCount() != 0 || !presenter.Q ? 0 : presenter.S;
            View menuView = presenter.a;
            menuView.setPadding(0, listTopInset, 0, menuView.getPaddingBottom());
        }
        View listView = presenter.a;
        // The bottom inset is always applied as the list's bottom padding, whether or not the top
        // changed.
        listView.setPadding(0, presenter.a.getPaddingTop(), 0, insets.a());
        b1_2.b(presenter.c, insets);
        ((u_2)value).setWillNotDraw(insets.a.j().equals(InsetsConstants.EMPTY) || ((u_2)value).a_2 == null);
        k0_2.k((u_2)value);
        return insets.a.c();

    }

    @Override
    public final void logAnalyticsEvent(Bundle analyticsBundle) {
        ((AnalyticsConnector)((AnalyticsBase)value)).logEvent("clx", "_ae", analyticsBundle);
    }

    @Override
    public final void initForMenu(MenuBuilder context) {
        // do nothing
    }

    /**
     * Returns false when no item listener is set; otherwise the listener's answer decides.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return ((NavigationView)(this.value)).u != null && ((NavigationView)(this.value)).u.a(item);
    }

    /**
     * Calls the stored constructor with no arguments; a failure inside the constructor is rethrown
     * wrapped around its cause, not around the InvocationTargetException.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor)value).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.b(((Constructor)value)) + "'"
                            + " with no args",
                    e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.b(((Constructor)value)) + "'"
                            + " with no args",
                    e.getCause());
        } catch (IllegalAccessException e) {
            t4_2 logger = ReflectionHelper.a_2;
            throw new RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain"
                            + " ReflectionAccessFilter features require Java >= 9 to work correctly. If you are"
                            + " not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    /**
     * Always returns null, whatever the request.
     */
    @Override
    public Object intercept(RequestContext context) {
        return null;
    }

    /**
     * Produces an object with "name" and "parameters" keys; a bundle {a=1} named "x" gives name
     * "x" and parameters {"a":1}. Every bundle key is copied with its raw value.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException{
        JSONObject payload = new JSONObject();
        JSONObject bundleJson = new JSONObject();
        for (String key : bundle.keySet()){
            bundleJson.put(key,bundle.get(key));
        }

        payload.put("name",name);
        payload.put("parameters",bundleJson);

        return payload.toString();

    }

    /**
     * An IOException from writeJson is swallowed, so the caller receives whatever text was written
     * before it.
     */
    public final String toJsonString(Object src) {
        StringWriter writer = new StringWriter();
        try {
            writeJson(src, writer);
        } catch (IOException e) {
            // Writes to StringWriter should never throw an IOException
        }
        return writer.toString();
    }

    /**
     * Calls finish before the flush so that pending output reaches the writer.
     */
    public final void writeJson(Object src, Writer writer) throws IOException {
        JsonWriterOptions options = (JsonWriterOptions)value;
        JsonEncoder jsonWriter =
                new JsonEncoder(
                        writer,
                        options.indent,
                        options.htmlSafe,
                        options.serializeNulls,
                        options.lenient);
        jsonWriter.writeValue(src);
        jsonWriter.finish();
        jsonWriter.out.flush();
    }

    /**
     * Converts the trace into a proto; nested traces are converted recursively by wrapping each
     * one under kind 23 and calling this method on it.
     */
    public final TraceMetricProto buildTraceProto() {
        TraceMetricBuilder traceBuilder = TraceMetricProto.newBuilder();
        traceBuilder.setName(((Trace)value).e);
        traceBuilder.setClientStartTimeUs(((Trace)value).x.a);
        // Duration is end minus start from the two timers, so a start of 1000 and an end of 1500
        // record 500.
        long durationUs = ((Trace)value).y.c - ((Trace)value).x.c;
        traceBuilder.setDurationUs(durationUs);
        if (!((Trace)value).f.isEmpty()) {
            for (Counter counter : (Collection<Counter>) ((Trace)value).f.values()) {
                traceBuilder.putCounter(counter.a, counter.c.get());
            }
        }
        ArrayList<Trace> subtraces = ((Trace)value).u;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                traceBuilder.addSubtrace(new TaggedWrapper(subtrace,23).buildTraceProto());
            }
        }
        Map<String, String> customAttributes = ((Trace)value).getAttributes();
        traceBuilder.ensureMutable();
        TraceMetricProto.mutableCustomAttributes((TraceMetricProto) traceBuilder.c).putAll(customAttributes);
        List<PerfSession> sessionList;
        // Sessions are copied while holding the list's own lock, and null entries are skipped so
        // the conversion below never sees them.
        synchronized (((Trace)value).p) {
            ArrayList<PerfSession> nonNullSessions = new ArrayList<>();
            for (PerfSession session : (List<PerfSession>) ((Trace)value).p) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessionList = Collections.unmodifiableList(nonNullSessions);
        }
        PerfSessionProto[] sessions =
                PerfSession.b(sessionList);
        // The session list is attached only when the conversion returns an array; a null result
        // leaves the field unset.
        if (sessions != null) {
            List<PerfSessionProto> perfSessionsList = Arrays.asList(sessions);
            traceBuilder.ensureMutable();
            TraceMetricProto.setPerfSessions((TraceMetricProto) traceBuilder.c, perfSessionsList );
        }
        return (TraceMetricProto) traceBuilder.build();
    }
    /**
     * Returns null when the card gives no response. Otherwise the flag is true only for a response
     * whose first two characters are "DC" in either case, and false for all others.
     */
    public final AuthResponse performSimAuth(String nonce){
        String base64Nonce;
        // The nonce arrives as hex but the telephony call takes Base64, so "0A0B" is sent as the
        // Base64 of the bytes 0A 0B.
        byte[] bytes = hexToBytes(nonce);
        base64Nonce = Base64.encodeToString(bytes, Base64.NO_WRAP);
        String result;
        final int APPTYPE_USIM=2;
        final int AUTHTYPE_EAP_AKA=129;

        result = ((TelephonyManager)value).getIccAuthentication(APPTYPE_USIM,AUTHTYPE_EAP_AKA,base64Nonce);
        // the response carries key material, so only whether one arrived is logged
        AsdkLog.d(FieldFormatter.join("IccAkaAuthResponse build: ", result != null ? "[redacted]" : "null"));

        AuthResponse response = null;
        String decodedresult;
        byte[] resultBytes = result != null ? Base64.decode(result, Base64.NO_WRAP) : null;
        decodedresult = resultBytes != null ? SimAkaCodec.bytesToString(resultBytes) : null;
        if(decodedresult != null) {
            String tag = decodedresult.substring(0,2);
            // rejects a response that is not valid hex
            hexToBytes(decodedresult);
            // Set before the tag check so that a tag other than "DB" or "DC" still yields a
            // response with the flag false.
            response = new AuthResponse(SimAkaCodec.extractPayload(decodedresult),false);
            AsdkLog.d(FieldFormatter.join("Response tag: ", tag));
            if (tag.equalsIgnoreCase("DB")) {
                response = new AuthResponse(SimAkaCodec.extractPayload(decodedresult),false);
            } else if(tag.equalsIgnoreCase("DC")){
                response = new AuthResponse(SimAkaCodec.extractPayload(decodedresult),true);
            }
        } else {
            AsdkLog.d("IccAkaAuthResponse build failed!");
        }
        return response;
    }


    @Override
    public String toString() {
        // Only kind 24 is printed as its URL; every other kind uses Object's default form.
        switch (kind) {
            case 24:
                return ((URL)this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The guard built from the variable and this wrapper is passed on so that the bounds are
     * resolved through the same resolver.
     */
    public final Type resolveType(TypeVariable<?> var) {
        return resolveTypeVariable(var, new f_2(var, this));
    }

    public Type resolveTypeVariable(TypeVariable<?> var, f_2 unguarded) {
        final TypeVariable<?> typeVariable = var;
        {
            // Looks the variable up in the stored map; a mapped variable resolves its mapped type,
            // while an unmapped one with no bounds is returned unchanged.
            Type arg = (Type)((ImmutableMap)value).get(new com.google.common.reflect.g_2(typeVariable));
            if (arg == null) {
                Type[] bounds = typeVariable.getBounds();
                if (bounds.length == 0) {
                    return typeVariable;
                }
                else {
                    Type[] resolvedBounds = new j_2(unguarded).c(bounds);
                    // The original variable is reused only when u_2.a is set and the resolved
                    // bounds equal the originals; otherwise a new variable with the resolved
                    // bounds is made.
                    return (com.google.common.reflect.u_2.a && Arrays.equals(bounds, resolvedBounds))
                            ? typeVariable
                            : com.google.common.reflect.z_2.e(
                            typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
                }
            }
            else {
                return new j_2(unguarded).b(arg);
            }
        }
    }
}
