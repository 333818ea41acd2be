// Stand-in for the consent SDK's (UMP) configuration provider: only the member AppSetHelper calls.
package app.util2;

public interface ConfigSource {
    ConfigCreator create();
}
