package com.ixvetra.patient.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application-level Glide module without custom configuration.
 */
public class SampleGlideModule extends AppGlideModule {}
