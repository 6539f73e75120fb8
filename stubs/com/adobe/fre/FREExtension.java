// Stand-in for the Adobe AIR runtime (a host): what the runtime loads from a native extension.
package com.adobe.fre;

public interface FREExtension {
    FREContext createContext(String contextType);

    void dispose();

    void initialize();
}
