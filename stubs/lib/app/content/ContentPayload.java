// Stand-in for AndroidX core's ContentInfoCompat: nothing of it is called.
package app.content;

public final class ContentPayload {
}
