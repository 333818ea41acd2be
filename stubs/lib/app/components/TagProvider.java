// Stand-in for Firebase components' ComponentFactory: getTag() is create(container).
package app.components;

public interface TagProvider {
    Object getTag(Task container);
}
