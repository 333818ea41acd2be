// Stand-in for Play services app set's internal GmsClient subclass: only what AssetCache (kind 12) names.
package bridge;

import com.google.android.gms.common.internal.GmsClient;

public class AppSetClient extends GmsClient {
}
