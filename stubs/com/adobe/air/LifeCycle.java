// Stand-in for the Adobe AIR runtime (a host): a listener of the runtime activity's results and states.
package com.adobe.air;

import android.content.Intent;
import android.content.res.Configuration;

public interface LifeCycle {
    void onConfigurationChanged(Configuration config);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);
}
