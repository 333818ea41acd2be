// Stand-in for Google Mobile Ads' AdSize: the fixed banner sizes (dp).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50, "BANNER");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "LARGE_BANNER");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "MEDIUM_RECTANGLE");

    private final int width;
    private final int height;
    private final String name;

    public AdSize(int width, int height) {
        this(width, height, width + "x" + height);
    }

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The size that a layout's ads:adSize names ("BANNER", "LARGE_BANNER", "MEDIUM_RECTANGLE" or "WxH"). */
    static AdSize parse(String value) {
        if (value == null) {
            return null;
        }
        // Only these three names are known, so names the library accepts, such as FULL_BANNER or
        // SMART_BANNER, give null; "300x250" gives 300 by 250 dp.
        for (AdSize size : new AdSize[]{BANNER, LARGE_BANNER, MEDIUM_RECTANGLE}) {
            if (size.name.equals(value)) {
                return size;
            }
        }
        String[] parts = value.split("x");
        if (parts.length == 2) {
            try {
                return new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
