// Stand-in for Play services app set's internal GmsClient subclass: only what AssetCache (kind 12) names.
package bridge;

import clients.BaseClient;

public class AppSetClient extends BaseClient {
}
