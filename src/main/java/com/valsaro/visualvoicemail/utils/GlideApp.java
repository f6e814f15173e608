/*
 * Static entry points over Glide: getting the Glide object, cache directories, a hardware-bitmap
 * switch, installing or tearing down the global setup, and request managers for an activity,
 * fragment, context or view. Each with overload obtains a retriever from Glide.d and asks it for
 * the manager matching the caller, then casts it to GlideRequests, so a manager of any other type
 * throws ClassCastException. Both init overloads hold the Glide class lock and call Glide.f first
 * when Glide.w is set, then install the new setup.
 */
package com.valsaro.visualvoicemail.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import h3.m_2;

import java.io.File;

import n3.l_2;

public final class GlideApp {
    private GlideApp() {
    }

    public static void enableHardwareBitmaps() {
        HardwareConfigState pool = HardwareConfigState.a();
        l_2.a();
        pool.f.set(true);
    }

    public static Glide get(Context context) {
        return Glide.a(context);
    }

    public static File getPhotoCacheDir(Context context) {
        // The single-argument form always uses the image_manager_disk_cache folder name; the
        // two-argument overload below takes any name.
        return Glide.c(context, "image_manager_disk_cache");
    }

    /**
     * Glide.b is evaluated outside the lock; the lock then keeps concurrent init or deprecated
     * init calls from interleaving their teardown and install steps.
     */
    public static void init(Context context, GlideBuilder builder) {
        GeneratedAppGlideModule module = Glide.b(context);
        synchronized (Glide.class) {
            if (Glide.w != null) {
                Glide.f();
            }
            Glide.e(context, builder, module);
        }
    }

    public static void tearDown() {
        Glide.f();
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.d(activity).e(activity);
    }

    @Deprecated
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.d(fragment.getActivity()).f(fragment);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.c(context, cacheName);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.d(context).g(context);
    }

    public static GlideRequests with(View view) {
        // Resolves the view to the fragment that owns it if any, else its activity, else the
        // application context.
        m_2 retriever = Glide.d(view.getContext());
        RequestManager requestManager;
        // When l_2.h() is true the view hierarchy is not examined and the application context is
        // used directly.
        if (!l_2.h()) {
            if (view.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            // A null result here sends the request to the application context.
            Activity activity = m_2.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    p.b_2 supportFragmentViews = retriever.g;
                    // The shared map is cleared before filling and again after the walk, so
                    // entries from an earlier call cannot match and no view references are kept
                    // between calls.
                    supportFragmentViews.clear();
                    m_2.c(fragmentActivity.getSupportFragmentManager().c.f(), supportFragmentViews);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    androidx.fragment.app.Fragment fragment = null;
                    // Walk up from the view until a fragment owning it or the content root is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = (androidx.fragment.app.Fragment) supportFragmentViews.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    supportFragmentViews.clear();
                    // No owning fragment found means the activity-level manager is used.
                    requestManager = fragment != null ? retriever.h(fragment) : retriever.i(fragmentActivity);
                } else {
                    // Same walk for platform fragments, which use a separate map.
                    p.b_2 fragmentViews = retriever.p;
                    fragmentViews.clear();
                    m_2.b(activity.getFragmentManager(), fragmentViews);
                    View content = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = (Fragment) fragmentViews.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    fragmentViews.clear();
                    requestManager = fragment == null ? retriever.e(activity) : retriever.f(fragment);
                }
            } else {
                requestManager = retriever.g(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.g(view.getContext().getApplicationContext());
        }
        return (GlideRequests) requestManager;
    }

    public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.d(fragment.getContext()).h(fragment);
    }

    public static GlideRequests with(FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.d(fragmentActivity).i(fragmentActivity);
    }

    @Deprecated
    public static void init(Glide glide) {
        synchronized (Glide.class) {
            if (Glide.w != null) {
                Glide.f();
            }
            Glide.w = glide;
        }
    }
}
