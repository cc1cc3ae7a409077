/*
 * Holds the settings for loading a drawable with Glide types (DecodeFormat, Key,
 * DownsampleStrategy) and exposes them only through getters. Values come solely from the nested
 * Builder: the private constructor copies each Builder field once, and the options class has no
 * setters. The Builder shown sets only the fallback id, so every other field keeps its Builder
 * initializer or the Java default.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * drawable 加载参数，通过 {@link Builder} 构造
 */

public class DrawableLoadOptions {
    /**
     * Drawable and other object references are assigned as is from the Builder, so built options
     * and the Builder point to the same Drawable, Theme and Key objects.
     */
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private int placeholderId;
    private int errorId;
    private int fallbackId;
    /**
     * Initializers here would not matter, because the constructor overwrites every field; the
     * Builder initializers decide the values, e.g. thumbnailMultiplier arrives as -1.
     */
    private float thumbnailMultiplier;
    private Key signature;
    private int transitionId;
    private int overrideWidth;
    private int overrideHeight;
    private DecodeFormat decodeFormat;
    private float sizeMultiplier;
    private DownsampleStrategy downsampleStrategy;
    private boolean isTransformationSet;
    private boolean isCacheable;
    private Resources.Theme theme;
    private int timeoutMs;
    private boolean isMemoryCacheable;
    private boolean isAutoClone;
    private int priority;
    private int retryCount;

    /**
     * Returns null with the shown Builder, since nothing assigns decodeFormat; the getters return
     * stored values without checks or defaults.
     */
    public DecodeFormat getDecodeFormat() {
        DecodeFormat format = decodeFormat;
        return format;
    }

    public Drawable getPlaceholderDrawable() {
        Drawable drawable = placeholderDrawable;
        return drawable;
    }

    public Drawable getErrorDrawable() {
        Drawable drawable = errorDrawable;
        return drawable;
    }

    public int getPlaceholderId() {
        int i = placeholderId;
        return i;
    }

    public int getErrorId() {
        int i = errorId;
        return i;
    }

    public int getFallbackId() {
        int i = fallbackId;
        return i;
    }

    public float getThumbnailMultiplier() {
        float f = thumbnailMultiplier;
        return f;
    }

    public Key getSignature() {
        Key key = signature;
        return key;
    }

    public int getTransitionId() {
        int i = transitionId;
        return i;
    }

    /**
     * Returns -1 unless the Builder changes it, because both override sizes start at -1 rather
     * than 0.
     */
    public int getOverrideWidth() {
        int i = overrideWidth;
        return i;
    }

    public int getOverrideHeight() {
        int i = overrideHeight;
        return i;
    }

    public float getSizeMultiplier() {
        float f = sizeMultiplier;
        return f;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        DownsampleStrategy strategy = downsampleStrategy;
        return strategy;
    }

    public Resources.Theme getTheme() {
        Resources.Theme theme = this.theme;
        return theme;
    }

    /**
     * timeoutMs, priority and retryCount stay at 0 with the shown Builder.
     */
    public int getTimeoutMs() {
        int ms = timeoutMs;
        return ms;
    }

    public int getPriority() {
        int pr = priority;
        return pr;
    }

    public int getRetryCount() {
        int i = retryCount;
        return i;
    }

    /**
     * Private, so Builder.build is the only way to create options; all 21 fields are copied one by
     * one, so a field added to both classes must also be copied here or it keeps its Java default.
     */
    private DrawableLoadOptions(Builder builder) {
        this.priority = builder.priority;
        this.retryCount = builder.retryCount;
        this.transitionId = builder.transitionId;
        this.fallbackId = builder.fallbackId;
        this.overrideWidth = builder.overrideWidth;
        this.overrideHeight = builder.overrideHeight;
        this.errorId = builder.errorId;
        this.placeholderId = builder.placeholderId;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.isCacheable = builder.isCacheable;
        this.isMemoryCacheable = builder.isMemoryCacheable;
        this.isTransformationSet = builder.isTransformationSet;
        this.isAutoClone = builder.isAutoClone;
        this.sizeMultiplier = builder.sizeMultiplier;
        this.thumbnailMultiplier = builder.thumbnailMultiplier;
        this.downsampleStrategy = builder.downsampleStrategy;
        this.decodeFormat = builder.decodeFormat;
        this.theme = builder.theme;
        this.signature = builder.signature;
        this.timeoutMs = builder.timeoutMs;
    }

    /**
     * Defaults: both multipliers and both override sizes start at -1, isCacheable at true, other
     * ints at 0 and references at null. Example: new Builder().setFallbackId(7).build() gives
     * fallbackId 7, overrideWidth -1, sizeMultiplier -1, timeoutMs 0 and a null theme.
     */
    public static final class Builder {
        private int fallbackId;
        private Resources.Theme theme;
        private Drawable placeholderDrawable;
        private boolean isMemoryCacheable;
        private DecodeFormat decodeFormat;
        private Drawable errorDrawable;
        private int placeholderId;
        private Key signature;
        private int transitionId;
        private boolean isAutoClone;
        private boolean isTransformationSet;
        private int priority;
        private int retryCount;
        private int timeoutMs;
        private float thumbnailMultiplier = -1;
        private DownsampleStrategy downsampleStrategy;
        private float sizeMultiplier = -1;
        private int overrideHeight = -1;
        private int overrideWidth = -1;
        private boolean isCacheable = true;
        private int errorId;


        /**
         * Returns the same Builder so calls can chain; any int is stored without a check, and a
         * second call replaces the first value.
         */
        public Builder setFallbackId(@NonNull int fallBackResId) {
            fallbackId = fallBackResId;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current values, so one Builder can
         * yield several options objects, and later setter calls do not change one already built.
         */
        public DrawableLoadOptions build() {
            DrawableLoadOptions options = new DrawableLoadOptions(this);
            return options;
        }
    }
}
