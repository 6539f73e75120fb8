// Stand-in for the Adobe AIR runtime (a host): the extension context that ActionScript talks to.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {
    /** Whoever plays the AIR host hears the status events (what ActionScript would hear). */
    public interface StatusEventListener {
        void onStatusEvent(String code, String level);
    }

    public static StatusEventListener host;

    /** The runtime's activity, as it reported itself to the activity wrapper. */
    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    public void dispatchStatusEventAsync(String code, String level) {
        if (host != null) {
            host.onStatusEvent(code, level);
        }
    }

    /** "type.name", for example "layout.main", answered from the app's resources. */
    public int getResourceId(String typeDotName) {
        Activity activity = getActivity();
        int dot = typeDotName.indexOf('.');
        return activity.getResources().getIdentifier(typeDotName.substring(dot + 1),
                typeDotName.substring(0, dot), activity.getPackageName());
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();
}
