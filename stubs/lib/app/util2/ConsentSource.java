// Stand-in for the consent SDK's (UMP) JavaScript action handler: handleAction() runs one named action on the
// executor that getExecutor() gives.
package app.util2;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public interface ConsentSource {
    boolean handleAction(JSONObject args, String action);

    Executor getExecutor();
}
