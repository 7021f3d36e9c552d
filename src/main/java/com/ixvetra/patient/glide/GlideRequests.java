package com.ixvetra.patient.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestManager} that hands out {@link GlideRequest} builders and keeps its
 * request options as {@link GlideOptions}.
 */

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    /**
     * Applies the given options, wrapping them in {@link GlideOptions} when needed.
     * @param requestOptions to apply
     */
  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    // Options already of the subclass are stored as given, so GlideOptions chaining works on them
    // directly.
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // If the request options aren't the correct type, wrap them.
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }

  /**
   * Every typed builder, including those made by asBitmap, asDrawable and load, passes through
   * here; that is why the casts in those methods hold.
   */
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
          Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * The Drawable result type comes from the superclass loading through asDrawable, which routes
   * back to as.
   */
  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
}
