package app.listeners;

import app.adapter.MultiRoleHandler;

public abstract class SharedResources {
    /**
     * This is one shared instance, and start2 reaches the ad queue manager through it.
     */
    public static final MultiRoleHandler handler = new MultiRoleHandler(4);

}
