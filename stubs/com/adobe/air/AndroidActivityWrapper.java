// Stand-in for the Adobe AIR runtime (a host): hands the runtime activity's results and states on.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityWrapper {
    public enum ActivityState { RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();
    private final List<LifeCycle> resultListeners = new CopyOnWriteArrayList<>();
    private final List<LifeCycle> stateListeners = new CopyOnWriteArrayList<>();
    private Activity activity;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return wrapper;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(LifeCycle listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(LifeCycle listener) {
        resultListeners.remove(listener);
    }

    public void addActivityStateChangeListner(LifeCycle listener) {
        stateListeners.add(listener);
    }

    public void removeActivityStateChangeListner(LifeCycle listener) {
        stateListeners.remove(listener);
    }

    /** Called by the runtime's activity. */
    public void onCreate(Activity created) {
        activity = created;
    }

    public void onStateChanged(ActivityState state) {
        for (LifeCycle listener : stateListeners) {
            listener.onActivityStateChanged(state);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifeCycle listener : resultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
