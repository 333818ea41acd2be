/*
 * Until the player stores both videoWidth and videoHeight from outside, onMeasure keeps the size
 * the parent offers. Once both are positive, it shrinks the longer side so the view keeps the
 * video's proportions.
 */
package com.fenreria.sdk.rewardedvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The show screen's video surface: once the player knows the video's size (videoWidth wide, videoHeight high;
 * VideoSizeListener), it measures to the largest size of that aspect ratio that fits its space.
 */
public class VideoTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY. It uses the video
        // dimension only when the spec is UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // This compares the two ratios by cross-multiplying, so no division is needed. For a
            // 1920x1080 video in a 1000x1000 space, 1920*1000 > 1000*1080, so the video is wider
            // than the space and the height becomes 1000*1080/1920 = 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                // Otherwise the video is relatively taller, or the ratios are equal, so the width
                // is cut instead. For a 1080x1920 video in 1000x1000, the width becomes
                // 1000*1080/1920 = 562.
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
