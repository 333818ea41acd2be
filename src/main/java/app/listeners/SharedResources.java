package app.listeners;

import app.adapter.MultiRoleHandler;

import java.util.ArrayList;

public abstract class SharedResources {
    /**
     * This is one shared instance, and startLoad reaches the ad queue manager through it.
     */
    public static final MultiRoleHandler handler = new MultiRoleHandler(4);

    /** The rewarded-video loads waiting for their result (AdResultCallback). */
    public static final ArrayList pool = new ArrayList();

}
