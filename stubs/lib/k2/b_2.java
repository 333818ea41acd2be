// Stand-in for RxJava 2's EmptyDisposable (obfuscated k2.b_2): INSTANCE is always disposed.
package k2;

public enum b_2 implements h2.b_2 {
    INSTANCE;

    @Override
    public void a() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
