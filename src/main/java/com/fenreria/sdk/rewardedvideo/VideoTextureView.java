package com.fenreria.sdk.rewardedvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The show screen's video surface: once the player knows the video's size (m wide, n high;
 * VideoSizeListener), it measures to the largest size of that aspect ratio that fits its space.
 */
public class VideoTextureView extends TextureView {
    public int m;
    public int n;

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(m, widthMeasureSpec);
        int height = getDefaultSize(n, heightMeasureSpec);
        if (m > 0 && n > 0) {
            if (m * height > width * n) {
                height = width * n / m;
            } else {
                width = height * m / n;
            }
        }
        setMeasuredDimension(width, height);
    }
}
