// Stand-in for WorkManager's WorkSpec: only the members AppSetHelper and BridgeTask use.
package androidx.work.impl.model;

import androidx.work.Constraints;

public final class WorkSpec {
    public String id;
    public String workerClassName;
    public String inputMergerClassName;
    public Constraints constraints = new Constraints();
    public boolean expedited;
    public int state;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public WorkSpec(WorkSpec other) {
        this(other.id, other.workerClassName);
        inputMergerClassName = other.inputMergerClassName;
        // Shares other's Constraints object, which WorkManager copies, and leaves state unset.
        constraints = other.constraints;
        expedited = other.expedited;
    }
}
