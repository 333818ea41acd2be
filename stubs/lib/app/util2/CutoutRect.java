// Stand-in for the consent SDK's (UMP) display-cutout rectangle of the request body.
package app.util2;

public final class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
