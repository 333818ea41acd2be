// Stand-in for AndroidX core's ResourcesCompat.FontCallback: AppSetHelper only names the type.
package app.ui.tint;

public abstract class FontCallback {
}
