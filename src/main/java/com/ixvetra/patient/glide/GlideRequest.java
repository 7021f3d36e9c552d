/*
 * Narrows the return type of RequestBuilder's chained calls so that a load chain keeps its
 * GlideRequest type from load, through the options, to the final call. GlideRequests.as creates
 * these builders, and the casts in its asBitmap, asDrawable and load methods rely on that. Every
 * override except lock passes its arguments to the superclass and casts the returned builder. The
 * generic cast is unchecked, so the type parameter is not verified at run time.
 */
package com.ixvetra.patient.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 */

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private; GlideRequests.as calls it with itself as the request manager and with the
     * requested resource class.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  /**
   * Merges the given options into this builder's options rather than replacing them wholesale.
   */
  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * The copy keeps the runtime class, so it is still a GlideRequest and the cast holds.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy transformation) {
    return (GlideRequest<TranscodeType>) super.downsample(transformation);
  }

  /**
   * Drawable resource shown when the load fails.
   */
  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * Clears transformations set earlier in the chain, such as centerCrop.
   */
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /**
   * Unlike listener, which replaces the listeners, this adds one; only the return type is
   * narrowed.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * An Integer is taken as an Android resource ID to load.
   */
  @Override
  public GlideRequest<TranscodeType> load(Integer integer) {
    return (GlideRequest<TranscodeType>) super.load(integer);
  }

  /**
   * Accepts any model type; Glide picks a loader for the object's runtime class when the load
   * runs.
   */
  @Override
  public GlideRequest<TranscodeType> load(Object o) {
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * Returns this without a cast; a locked builder refuses later option changes.
   */
  @Override
  public GlideRequest<TranscodeType> lock() {
    super.lock();
    return this;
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
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int drawableRes) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawableRes);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Passing true bypasses the memory cache for this load.
   */
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean isCacheable) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(isCacheable);
  }

  /**
   * Also requests a smaller copy of the image, scaled by the multiplier; for example, 0.25 on a
   * 400 by 400 target requests 100 by 100.
   */
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /**
   * Sets the animation used when the resource is shown; the bound on TranscodeType limits which
   * transitions fit.
   */
  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Passing true runs the load on Glide's animation executor pool.
   */
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean skip) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(skip);
  }
}
