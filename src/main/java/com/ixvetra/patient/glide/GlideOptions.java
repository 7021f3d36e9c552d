/*
 * Narrows the return type of RequestOptions' chained setters so that a chain started on
 * GlideOptions stays GlideOptions. Each override except lock calls the superclass and casts what
 * it returns. The cast relies on the superclass returning this object or a clone of it.
 * GlideRequests wraps any other RequestOptions into this type before storing it.
 */
package com.ixvetra.patient.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} whose chained calls return {@link GlideOptions}.
 */

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Object cloning keeps the runtime class, so the copy is a GlideOptions and the cast succeeds.
   */
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy transformation) {
    return (GlideOptions) super.downsample(transformation);
  }

  @Override
  public GlideOptions error(int placeholderId) {
    return (GlideOptions) super.error(placeholderId);
  }

  /**
   * Returns this directly instead of casting. Once the options are locked, the superclass refuses
   * further setters on this instance, so clone first to change it.
   */
  @Override
  public GlideOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * Sets a fixed target size in pixels, which sizeMultiplier then scales; for example,
   * override(200, 100) with sizeMultiplier(0.5f) loads at 100 by 50.
   */
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * The int is passed on as the placeholder drawable resource ID.
   */
  @Override
  public GlideOptions placeholder(int size) {
    return (GlideOptions) super.placeholder(size);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideOptions set(Option<Y> option, Y value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions signature(Key key) {
    return (GlideOptions) super.signature(key);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Passing true makes the load bypass the memory cache.
   */
  @Override
  public GlideOptions skipMemoryCache(boolean isCacheable) {
    return (GlideOptions) super.skipMemoryCache(isCacheable);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions useAnimationPool(boolean skip) {
    return (GlideOptions) super.useAnimationPool(skip);
  }

  /**
   * Copies the other options onto this one; GlideRequests uses it to turn plain RequestOptions
   * into GlideOptions.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> other) {
    return (GlideOptions) super.apply(other);
  }

  /**
   * After this call, a setter called on the locked object works on a clone instead of failing.
   */
  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  @Override
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  public GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }
}
