// Stand-in for WorkManager's WorkSpec: only the members AppSetHelper and BridgeTask use.
package app.work.model;

import app.work.Constraints;

public final class Payload {
    public String id;
    public String workerClassName;
    public String inputMergerClassName;
    public Constraints constraints = new Constraints();
    public boolean expedited;
    public int state;

    public Payload(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public Payload(Payload other) {
        this(other.id, other.workerClassName);
        inputMergerClassName = other.inputMergerClassName;
        constraints = other.constraints;
        expedited = other.expedited;
    }
}
