/*
 * Provides a request builder that extends Glide's RequestBuilder. Each option method calls the
 * base implementation or stores a Glide option, then casts the result back to this subclass so
 * that chained calls keep the subclass type. The casts hold because the base methods return this
 * builder or a clone of it, and a clone keeps the runtime class. Decode and encode settings such
 * as compression, decode format and video frame go through set as key/value options. Transform
 * helpers pair a downsample strategy with a bitmap transformation, either required or optional.
 * The error and thumbnail helpers build nested builders that Glide runs when the main load fails
 * or while it is still in progress.
 */
package com.valsaro.visualvoicemail.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import x2.h_2;
import x2.l_2;

/**
 * {@link RequestBuilder} whose option methods return {@link GlideRequest}, so calls can be chained.
 *
 * @see GlideRequests
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * This copy constructor switches the result type while carrying over the other builder's model
   * and settings, as getDownloadOnlyRequest does to make a File request.
   */
  public GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * GlideRequests.as calls this constructor for every new builder, and the request manager passed
   * in ties the load to that manager's lifecycle.
   */
  public GlideRequest(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * The new File request keeps this request's model and options, and DOWNLOAD_ONLY_OPTIONS is
   * applied on top, so the result is the fetched file and not a decoded resource.
   */
  @Override
  public GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * CENTER_OUTSIDE downsampling keeps the decoded image at least as large as the target on both
   * sides, so CenterCrop has enough pixels to fill it before it trims the overflow.
   */
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
  }

  /**
   * scaleOnlyTransform with isRequired true stores the downsample strategy and a required
   * CenterInside together, so the whole image fits within the target.
   */
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) scaleOnlyTransform(
            DownsampleStrategy.CENTER_INSIDE, new CenterInside(), /*isRequired=*/ true);
  }

  /**
   * This method downsamples with CENTER_INSIDE before the circle crop, while optionalCircleCrop
   * uses CENTER_OUTSIDE, so the two methods can decode the same image at different sizes.
   */
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) transform(DownsampleStrategy.CENTER_INSIDE, new CircleCrop());
  }

  /**
   * Turning off ALLOW_HARDWARE_CONFIG keeps decoded bitmaps out of Android's hardware config,
   * whose pixels cannot be read or drawn into by software.
   */
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
  }

  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) set(f3.j_2.b, Boolean.TRUE);
  }

  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * The format is stored under BitmapEncoder.COMPRESSION_FORMAT, which the encoder reads when it
   * writes bitmaps to the disk cache.
   */
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    androidx.profileinstaller.i_2.d(format);
    return (GlideRequest<TranscodeType>) set(BitmapEncoder.COMPRESSION_FORMAT, format);
  }

  /**
   * The quality is boxed to an Integer and stored unchanged, and BitmapEncoder hands it to
   * Bitmap.compress, which takes values from 0 to 100.
   */
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    return (GlideRequest<TranscodeType>) set(BitmapEncoder.COMPRESSION_QUALITY, quality);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * Uses a copy of this request, without its own error and thumbnail requests, to load the given
   * model when this request fails. A null model clears the error request.
   */
  public GlideRequest<TranscodeType> error(Object model) {
    // The clone is taken before the new error request is attached, so later changes to this
    // builder do not reach the fallback. For example, load(a).error(b) falls back to a copy with
    // the same options that loads b.
    return (GlideRequest<TranscodeType>) (model == null
        ? error((RequestBuilder<TranscodeType>) null)
        : error(clone().error((RequestBuilder<TranscodeType>) null)
            .thumbnail((RequestBuilder<TranscodeType>) null).load(model)));
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * FIT_CENTER downsampling plus a required FitCenter scales the whole image up or down so that it
   * fits inside the target.
   */
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) scaleOnlyTransform(
            DownsampleStrategy.FIT_CENTER, new FitCenter(), /*isRequired=*/ true);
  }

  /**
   * The same format is stored under two keys, Downsampler.DECODE_FORMAT and f3.j_2.a. Setting only
   * one of them would leave the other key at its default.
   */
  public GlideRequest<TranscodeType> format(DecodeFormat format) {
    androidx.profileinstaller.i_2.d(format);
    return (GlideRequest<TranscodeType>) set(Downsampler.DECODE_FORMAT, format).set(
            f3.j_2.a, format);
  }

  /**
   * VideoDecoder reads TARGET_FRAME to choose which frame of a video to decode, and the value is
   * in microseconds.
   */
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) set(VideoDecoder.TARGET_FRAME, frameTimeMicros);
  }

  /**
   * After lock, further option changes on this builder are rejected unless autoClone is on, in
   * which case each change works on a clone. This method returns this, since locking does not
   * create a new builder.
   */
  @Override
  public GlideRequest<TranscodeType> lock() {
    super.lock();
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * This uses CENTER_OUTSIDE downsampling, unlike circleCrop, and because the transform is
   * optional, a resource type that CircleCrop cannot handle loads uncropped instead of failing.
   */
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) optionalTransform(
            DownsampleStrategy.CENTER_OUTSIDE, new CircleCrop());
  }

  /**
   * With isRequired false, a resource type that has no matching transformation loads untransformed
   * and does not cause the load to fail.
   */
  public GlideRequest<TranscodeType> optionalTransform(l_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) transform(transformation, false /*isRequired*/);
  }

  /**
   * This overload limits the optional transformation to resources of resourceClass, and other
   * resource types skip it.
   */
  public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceClass,
      l_2<Y> transformation) {
    return (GlideRequest<TranscodeType>)
            transform(resourceClass, transformation, false /*isRequired*/);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * A single size becomes a square, so override(100) asks for 100 by 100 pixels.
   */
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) override(size, size);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequest<TranscodeType> signature(x2.e_2 signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  public GlideRequest<TranscodeType> timeout(int timeout) {
    return (GlideRequest<TranscodeType>) set(c3.a.b, timeout);
  }

  /**
   * This is the required counterpart of the optionalTransform overload above: a resource of
   * resourceClass that cannot be transformed makes the load fail instead of loading untransformed.
   */
  public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceClass,
      l_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) transform(resourceClass, transformation, true /*isRequired*/);
  }

  @Override
  public GlideRequest<TranscodeType> transform(l_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) transform(transformation, true /*isRequired*/);
  }

  @Override
  public GlideRequest<TranscodeType> transform(l_2<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * @deprecated Use {@link #transform(l_2)} if only one transformation is
   * passed in.
   */
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      l_2<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) transform(new x2.f_2(transformations),
            true /*isRequired*/);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> autoClone() {
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(h_2<Y> option,
      Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> requestBuilder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> thumbnails) {
    // Nests the builders so that each one uses the next non-null one in the list as its thumbnail.
    RequestBuilder<TranscodeType> chain = null;
    // A null or empty list leaves chain null, so the final call clears any thumbnail.
    if (thumbnails != null && !thumbnails.isEmpty()) {
      int index = thumbnails.size();
      // The list is walked from the end. For [a, null, b, c], chain becomes c, then
      // b.thumbnail(c), the null is skipped, and then a.thumbnail(chain) becomes this request's
      // thumbnail.
      while (--index >= 0) {
        RequestBuilder<TranscodeType> builder = thumbnails.get(index);
        if (builder == null) {
          continue;
        }
        if (chain == null) {
          chain = builder;
          continue;
        }
        chain = builder.thumbnail(chain);
      }
    }
    return (GlideRequest<TranscodeType>) thumbnail(chain);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... thumbnails) {
    // A null or empty array clears the thumbnail. Otherwise Arrays.asList wraps the array without
    // copying it, and the list overload nests the builders.
    return (GlideRequest<TranscodeType>) (thumbnails != null && thumbnails.length != 0
        ? thumbnail(Arrays.asList(thumbnails))
        : thumbnail((RequestBuilder<TranscodeType>) null));
  }

  /**
   * addListener appends to the listeners already set, while listener below replaces them with the
   * single one given.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> listener(
      RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> requestBuilder) {
    return (GlideRequest<TranscodeType>) super.error(requestBuilder);
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  /**
   * The String, URL, Uri, File and Object overloads store the model through loadGeneric. The
   * Bitmap, Drawable, Integer and byte[] overloads go through super.load, which can attach options
   * specific to that model type.
   */
  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) loadGeneric(string);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) loadGeneric(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) loadGeneric(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) loadGeneric(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) loadGeneric(model);
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }
}
