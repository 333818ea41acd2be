/*
 * Carries its controller and kind as final fields that callers may read; run() itself returns at
 * once.
 */
package app.events;

/** A controller's task by kind (1 QueryAdController, 2 HandlerAdController); the controllers make it and keep none. */
public final class ControllerTask implements Runnable {
    public final Object controller;
    public final int kind;

    public ControllerTask(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
