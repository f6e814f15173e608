/*
 * Gives Glide image requests an options type whose chained setters keep returning GlideOptions
 * rather than the base option classes. Most instance methods call the base class and cast its
 * result, while others store a value under a library Option key through set. The base-named
 * methods such as centerCrop or timeout are redirected to the matching method ending in Options.
 * Static factories each start from a new instance and apply one setting; six of them build their
 * instance once, lock it with autoClone and keep it in a static field for reuse.
 */
package com.valsaro.visualvoicemail.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.profileinstaller.i_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each cast to GlideOptions below relies on the base class returning either this object or a clone
 * of it, and a clone keeps GlideOptions as its runtime class.
 */
public final class GlideOptions extends RequestOptions {
  /**
   * Filled on the first call to centerCropTransform and returned by every later call; because it
   * went through autoClone, a caller that changes it gets a modified copy while the shared
   * instance stays as built. The other five static fields follow the same pattern, each with its
   * own factory.
   */
  private static GlideOptions centerCropInstance;

  private static GlideOptions centerInsideInstance;

  private static GlideOptions circleCropInstance;

  private static GlideOptions fitCenterInstance;

  private static GlideOptions noAnimationInstance;

  private static GlideOptions noTransformationInstance;

  /**
   * Builds a new instance on each call, so the result is not shared and callers may keep changing
   * it.
   */
  public static GlideOptions errorOf(int resourceId) {
    return (new GlideOptions()).error(resourceId);
  }

  /**
   * The single size becomes both width and height through override(int) below, so overrideOf(64)
   * asks for 64 by 64.
   */
  public static GlideOptions overrideOf(int size) {
    return (new GlideOptions()).override(size);
  }

  public static GlideOptions placeholderOf(int resourceId) {
    return (new GlideOptions()).placeholder(resourceId);
  }

  /**
   * Routes the base class method to centerCropOptions, so a call through a BaseRequestOptions
   * reference still runs this class's version and hands back a GlideOptions.
   */
  public BaseRequestOptions centerCrop() {
    return centerCropOptions();
  }

  public BaseRequestOptions centerInside() {
    return centerInsideOptions();
  }

  public BaseRequestOptions circleCrop() {
    return circleCropOptions();
  }

  /**
   * Forwards to disallowHardwareConfigOptions, which stores Boolean false under Downsampler.i.
   */
  public BaseRequestOptions disallowHardwareConfig() {
    return disallowHardwareConfigOptions();
  }

  public BaseRequestOptions dontAnimate() {
    return dontAnimateOptions();
  }

  /**
   * Forwards to encodeFormatOptions, where the format is passed to i_2.d before it is stored.
   */
  public BaseRequestOptions encodeFormat(Bitmap.CompressFormat format) {
    return encodeFormatOptions(format);
  }

  public BaseRequestOptions encodeQuality(int quality) {
    return encodeQualityOptions(quality);
  }

  public BaseRequestOptions fitCenter() {
    return fitCenterOptions();
  }

  public BaseRequestOptions format(DecodeFormat format) {
    return formatOptions(format);
  }

  public BaseRequestOptions frame(long frameTime) {
    return frameOptions(frameTime);
  }

  public BaseRequestOptions optionalCircleCrop() {
    return optionalCircleCropOptions();
  }

  /**
   * Goes through optionalTransformOptions, which passes false as the last argument of transform,
   * while transform(Class, Transformation) passes true; that flag is the only difference between
   * the two paths.
   */
  public BaseRequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
    return optionalTransformOptions(resourceClass, transformation);
  }

  public BaseRequestOptions timeout(int timeoutMs) {
    return timeoutOptions(timeoutMs);
  }

  public BaseRequestOptions transform(Class resourceClass, Transformation transformation) {
    return transformOptions(resourceClass, transformation);
  }

  /**
   * Passes the array to the varargs transformsOptions, which wraps it in a single
   * MultiTransformation.
   */
  @Deprecated
  public BaseRequestOptions transforms(Transformation[] transformations) {
    return transformsOptions(transformations);
  }

  public static GlideOptions errorOf(Drawable drawable) {
    return (new GlideOptions()).error(drawable);
  }

  public static GlideOptions overrideOf(int width, int height) {
    return (new GlideOptions()).override(width, height);
  }

  public static GlideOptions placeholderOf(Drawable drawable) {
    return (new GlideOptions()).placeholder(drawable);
  }

  @Override
  public GlideOptions apply(BaseRequestOptions options) {
    return (GlideOptions)super.apply(options);
  }

  @Override
  public GlideOptions autoClone() {
    return (GlideOptions)super.autoClone();
  }

  /**
   * A new CenterCrop is created on each call and paired with DownsampleStrategy.c in the base
   * transform(DownsampleStrategy, Transformation).
   */
  public GlideOptions centerCropOptions() {
    return (GlideOptions)transform(DownsampleStrategy.c, new CenterCrop());
  }

  /**
   * Unlike center crop, this goes through the base method c, passing strategy b, a new
   * CenterInside and true.
   */
  public GlideOptions centerInsideOptions() {
    return (GlideOptions)c(DownsampleStrategy.b, new CenterInside(), true);
  }

  /**
   * Circle crop is paired with DownsampleStrategy.b here but with c in optionalCircleCropOptions,
   * so changing one leaves the other as it is.
   */
  public GlideOptions circleCropOptions() {
    return (GlideOptions)transform(DownsampleStrategy.b, new CircleCrop());
  }

  @Override
  public GlideOptions clone() {
    return (GlideOptions)super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions)super.decode(resourceClass);
  }

  /**
   * Key and value are fixed, so repeated calls leave the same state.
   */
  public GlideOptions disallowHardwareConfigOptions() {
    return (GlideOptions)set(Downsampler.i, Boolean.valueOf(false));
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions)super.diskCacheStrategy(strategy);
  }

  /**
   * noAnimation caches an instance built from this.
   */
  public GlideOptions dontAnimateOptions() {
    return (GlideOptions)set(GifOptions.b, Boolean.valueOf(true));
  }

  @Override
  public GlideOptions dontTransform() {
    return (GlideOptions)super.dontTransform();
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions)super.downsample(strategy);
  }

  /**
   * The key is read into a local first, and the format goes to i_2.d before set stores it under
   * that key.
   */
  public GlideOptions encodeFormatOptions(Bitmap.CompressFormat format) {
    Option<Bitmap.CompressFormat> option = BitmapEncoder.d;
    i_2.d(format);
    return (GlideOptions)set(option, format);
  }

  public GlideOptions encodeQualityOptions(int quality) {
    return (GlideOptions)set(BitmapEncoder.c, Integer.valueOf(quality));
  }

  /**
   * Same shape as centerInsideOptions: strategy a, a new FitCenter and true are passed to c.
   */
  public GlideOptions fitCenterOptions() {
    return (GlideOptions)c(DownsampleStrategy.a, new FitCenter(), true);
  }

  /**
   * One DecodeFormat is stored under two keys, Downsampler.f and then GifOptions.a; the second set
   * is called on the object the first set returned, so if that was a copy both keys still land on
   * the same object.
   */
  public GlideOptions formatOptions(DecodeFormat format) {
    i_2.d(format);
    return (GlideOptions)((GlideOptions)set(Downsampler.f, format)).set(GifOptions.a, format);
  }

  public GlideOptions frameOptions(long frameTime) {
    return (GlideOptions)set(VideoDecoder.d, Long.valueOf(frameTime));
  }

  /**
   * Returns this directly instead of casting super's result, since locking changes this object in
   * place.
   */
  @Override
  public GlideOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions)super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions)super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions)super.optionalCenterInside();
  }

  /**
   * Same CircleCrop as circleCropOptions, but through optionalTransform, which marks it not
   * required.
   */
  public GlideOptions optionalCircleCropOptions() {
    return (GlideOptions)optionalTransform(DownsampleStrategy.c, new CircleCrop());
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions)super.optionalFitCenter();
  }

  /**
   * The single-argument form reaches transform with false through
   * optionalTransformOptions(Transformation).
   */
  public BaseRequestOptions optionalTransform(Transformation transformation) {
    return optionalTransformOptions(transformation);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions)super.priority(priority);
  }

  /**
   * The generic signature ties the value to the Option's type parameter, so a mismatched value is
   * rejected at compile time.
   */
  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    return (GlideOptions)super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions)super.signature(key);
  }

  @Override
  public GlideOptions sizeMultiplier(float multiplier) {
    return (GlideOptions)super.sizeMultiplier(multiplier);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions)super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions theme(Resources.Theme theme) {
    return (GlideOptions)super.theme(theme);
  }

  /**
   * The static timeoutOf builds a fresh instance through here.
   */
  public GlideOptions timeoutOptions(int timeoutMs) {
    return (GlideOptions)set(HttpGlideUrlLoader.b, Integer.valueOf(timeoutMs));
  }

  /**
   * All transformations are wrapped in one MultiTransformation, which applies them in array order,
   * and that single transformation is applied as required.
   */
  @Deprecated
  @SafeVarargs
  public final GlideOptions transformsOptions(Transformation... transformations) {
    return (GlideOptions)transform(new MultiTransformation(transformations), true);
  }

  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions)super.useAnimationPool(flag);
  }

  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideOptions error(int resourceId) {
    return (GlideOptions)super.error(resourceId);
  }

  @Override
  public GlideOptions fallback(int resourceId) {
    return (GlideOptions)super.fallback(resourceId);
  }

  /**
   * The false flag marks the transformation as optional for that resource class; transformOptions
   * below differs only by passing true.
   */
  public <Y> GlideOptions optionalTransformOptions(Class<Y> resourceClass, Transformation transformation) {
    return (GlideOptions)transform(resourceClass, transformation, false);
  }

  /**
   * Calls this class's two-argument override, which reaches super.override(width, height);
   * override(120) ends as width 120 and height 120.
   */
  @Override
  public GlideOptions override(int size) {
    return (GlideOptions)override(size, size);
  }

  @Override
  public GlideOptions placeholder(int resourceId) {
    return (GlideOptions)super.placeholder(resourceId);
  }

  @Override
  public GlideOptions error(Drawable drawable) {
    return (GlideOptions)super.error(drawable);
  }

  @Override
  public GlideOptions fallback(Drawable drawable) {
    return (GlideOptions)super.fallback(drawable);
  }

  @Override
  public GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions)super.placeholder(drawable);
  }

  public <Y> GlideOptions transformOptions(Class<Y> resourceClass, Transformation transformation) {
    return (GlideOptions)transform(resourceClass, transformation, true);
  }

  public GlideOptions optionalTransformOptions(Transformation transformation) {
    return (GlideOptions)transform(transformation, false);
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions)super.override(width, height);
  }

  /**
   * Uses the base transform(Transformation, boolean) with true, the same call transformsOptions
   * makes after wrapping.
   */
  @Override
  public GlideOptions transform(Transformation transformation) {
    return (GlideOptions)transform(transformation, true);
  }

  @Override
  @SafeVarargs
  public final GlideOptions transform(Transformation... transformations) {
    return (GlideOptions)super.transform(transformations);
  }

  /**
   * Builds a new instance and applies the transformation as required; nothing is cached, unlike
   * centerCropTransform.
   */
  public static GlideOptions bitmapTransform(Transformation transformation) {
    return (new GlideOptions()).transform(transformation);
  }

  /**
   * The first call builds center crop options, locks them with autoClone and stores them; later
   * calls skip building and return that same object.
   */
  public static GlideOptions centerCropTransform() {
    if (centerCropInstance == null)
      centerCropInstance = (new GlideOptions()).centerCropOptions().autoClone(); 
    return centerCropInstance;
  }

  public static GlideOptions centerInsideTransform() {
    if (centerInsideInstance == null)
      centerInsideInstance = (new GlideOptions()).centerInsideOptions().autoClone(); 
    return centerInsideInstance;
  }

  public static GlideOptions circleCropTransform() {
    if (circleCropInstance == null)
      circleCropInstance = (new GlideOptions()).circleCropOptions().autoClone(); 
    return circleCropInstance;
  }

  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    return (new GlideOptions()).decode(resourceClass);
  }

  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    return (new GlideOptions()).diskCacheStrategy(strategy);
  }

  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return (new GlideOptions()).downsample(strategy);
  }

  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return (new GlideOptions()).encodeFormatOptions(format);
  }

  public static GlideOptions encodeQualityOf(int quality) {
    return (new GlideOptions()).encodeQualityOptions(quality);
  }

  public static GlideOptions fitCenterTransform() {
    if (fitCenterInstance == null)
      fitCenterInstance = (new GlideOptions()).fitCenterOptions().autoClone(); 
    return fitCenterInstance;
  }

  public static GlideOptions formatOf(DecodeFormat format) {
    return (new GlideOptions()).formatOptions(format);
  }

  public static GlideOptions frameOf(long frameTime) {
    return (new GlideOptions()).frameOptions(frameTime);
  }

  /**
   * Same lazy caching as the transform factories, built from dontAnimateOptions.
   */
  public static GlideOptions noAnimation() {
    if (noAnimationInstance == null)
      noAnimationInstance = (new GlideOptions()).dontAnimateOptions().autoClone(); 
    return noAnimationInstance;
  }

  /**
   * Cached instance built from the base dontTransform rather than from any transform method of
   * this class.
   */
  public static GlideOptions noTransformation() {
    if (noTransformationInstance == null)
      noTransformationInstance = (new GlideOptions()).dontTransform().autoClone(); 
    return noTransformationInstance;
  }

  /**
   * Works for any Option key; the value's type must match the Option's type parameter.
   */
  public static <T> GlideOptions option(Option<T> option, T value) {
    return (new GlideOptions()).set(option, value);
  }

  public static GlideOptions priorityOf(Priority priority) {
    return (new GlideOptions()).priority(priority);
  }

  public static GlideOptions signatureOf(Key key) {
    return (new GlideOptions()).signature(key);
  }

  public static GlideOptions sizeMultiplierOf(float multiplier) {
    return (new GlideOptions()).sizeMultiplier(multiplier);
  }

  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return (new GlideOptions()).skipMemoryCache(skip);
  }

  /**
   * A fresh instance on each call, like the other uncached factories, so one caller's timeout is
   * never seen by another.
   */
  public static GlideOptions timeoutOf(int timeoutMs) {
    return (new GlideOptions()).timeoutOptions(timeoutMs);
  }
}
