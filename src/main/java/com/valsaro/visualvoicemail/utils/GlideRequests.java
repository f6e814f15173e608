/*
 * Provides a Glide request manager whose builders are GlideRequest instances. The as method
 * creates each one, and the asBitmap, asDrawable and asGif overrides cast the base results to
 * GlideRequest. Every load shortcut starts from asDrawable, so it produces Drawables. Default
 * options are kept as GlideOptions: setRequestOptions converts any other RequestOptions by
 * applying it to a fresh GlideOptions. Methods that return the manager return this so calls can be
 * chained.
 */
package com.valsaro.visualvoicemail.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that creates {@link GlideRequest} builders and keeps its default
 * options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide,
      h3.h_2 lifecycle,
      h3.n_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions toSet) {
    // A GlideOptions instance is stored as given, and a plain RequestOptions is copied onto a new
    // GlideOptions, so the stored defaults keep the GlideOptions type.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions((GlideOptions)toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * The download request gets the model after the download-only options are in place, and its
   * result is the fetched File.
   */
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) downloadOnly().load(model);
  }

  @Override
  public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
    super.addDefaultRequestListener(listener);
    return this;
  }

  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
    super.applyDefaultRequestOptions(options);
    return this;
  }

  /**
   * Every typed builder made by this manager is created here, which is why the casts in asBitmap,
   * asDrawable, asGif and downloadOnly hold.
   */
  @Override
  public <ResourceType> com.valsaro.visualvoicemail.utils.GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    return new com.valsaro.visualvoicemail.utils.GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>)super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>)super.asDrawable();
  }

  @Override
  public GlideRequest<f3.d_2> asGif() {
    return (GlideRequest<f3.d_2>)super.asGif();
  }

  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
  }

  /**
   * These shortcuts all start from asDrawable, so a caller who wants a Bitmap, GIF or File must
   * call asBitmap, asGif or asFile first and then load.
   */
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    return (GlideRequest<Drawable>) asDrawable().load(bitmap);
  }

  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) asDrawable().load(drawable);
  }

  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) asDrawable().load(string);
  }

  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) asDrawable().load(url);
  }

  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) asDrawable().load(uri);
  }

  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) asDrawable().load(file);
  }

  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) asDrawable().load(resourceId);
  }

  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) asDrawable().load(model);
  }

  @Override
  public GlideRequest<Drawable> load(Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
    // This locks the same monitor as the synchronized applyDefaultRequestOptions, so replacing the
    // defaults and merging into them cannot interleave.
    synchronized (this) {
      setRequestOptions(requestOptions);
    }
    return this;
  }
}
