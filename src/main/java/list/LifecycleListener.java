package list;

/**
 * Two hooks, resume and pause, for objects that follow their host's visible lifecycle.
 */
public interface LifecycleListener {

    void onResume();

    void onPause();
}
