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
   * Every override below only narrows the return type so chained calls stay on GlideOptions; each
   * cast relies on the superclass returning this or a copy of the same class.
   */
  @Override
  public GlideOptions clone() {
    // Cloning keeps the runtime class, so the copy is still a GlideOptions and the cast holds.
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
  public GlideOptions l(int placeholderId) {
    return (GlideOptions) super.l(placeholderId);
  }

  /**
   * Unlike the other overrides, this returns this rather than the superclass result, so the caller
   * keeps the same instance typed as GlideOptions.
   */
  @Override
  public GlideOptions S() {
    super.S();
    return this;
  }

  @Override
  public GlideOptions T() {
    return (GlideOptions) super.T();
  }

  @Override
  public GlideOptions U() {
    return (GlideOptions) super.U();
  }

  @Override
  public GlideOptions V() {
    return (GlideOptions) super.V();
  }

  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions b0(int size) {
    return (GlideOptions) super.b0(size);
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

  @Override
  public GlideOptions m0(boolean isCacheable) {
    return (GlideOptions) super.m0(isCacheable);
  }

  @Override
  public GlideOptions o0(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.o0(transformation);
  }

  @Override
  public GlideOptions s0(boolean skip) {
    return (GlideOptions) super.s0(skip);
  }

  /**
   * Options from a plain RequestOptions are merged into this instance; the result stays typed as
   * GlideOptions for further chaining.
   */
  @Override
  public GlideOptions apply(BaseRequestOptions<?> other) {
    return (GlideOptions) super.apply(other);
  }

  @Override
  public GlideOptions b() {
    return (GlideOptions) super.b();
  }

  @Override
  public GlideOptions c() {
    return (GlideOptions) super.c();
  }

  @Override
  public GlideOptions f() {
    return (GlideOptions) super.f();
  }
}
