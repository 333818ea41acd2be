// Stand-in for Play services' telemetry transaction code.
package app.binder;

public final class TransactionCodes {
    public static final int CODE = 1;
}
