// Stand-in for a bound service's event sinks (Google Mobile Ads video events): only the fields MultiRoleHandler reads.
package app.service;

public class ServiceState {
    public Sink impressionSink;
    public Sink playSink;
    public Sink loadSink;
    public Sink endCardSink;
    public Sink errorSink;
    public Sink skipSink;
    public Sink pauseSink;
    public Sink closeSink;
    public Sink startSink;
}
