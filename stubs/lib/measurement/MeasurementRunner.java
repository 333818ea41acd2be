// Stand-in for Firebase Analytics' measurement internals (a task holding the core): only the field that BridgeTask names.
package measurement;

public class MeasurementRunner {
    public MeasurementCore core;
}
