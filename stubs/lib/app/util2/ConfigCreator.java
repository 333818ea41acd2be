// Stand-in for the consent SDK's (UMP) request configuration: AppSetHelper only names the type.
package app.util2;

public final class ConfigCreator {
}
