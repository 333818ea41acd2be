// Stand-in for Firebase Analytics' measurement internals (a core component): only the field that BridgeTask names.
package measurement;

public class MeasurementComponent {
    public MeasurementCore core;
}
