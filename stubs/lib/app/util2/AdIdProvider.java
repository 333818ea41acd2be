// Stand-in for the consent SDK's (UMP) advertising-id reader: only the field OfflineStore reads.
package app.util2;

import android.content.Context;

public final class AdIdProvider {
    public Context context;
}
