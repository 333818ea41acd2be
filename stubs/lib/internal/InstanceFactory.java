// Stand-in for Gson's internal ObjectConstructor: only what AssetCache names.
package internal;

public interface InstanceFactory {
    Object createContainer();
}
