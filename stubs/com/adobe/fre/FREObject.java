// Stand-in for the Adobe AIR runtime (a host): an ActionScript value, here only a String.
package com.adobe.fre;

public class FREObject {
    private final String value;

    private FREObject(String value) {
        this.value = value;
    }

    /** The host's way to make an ActionScript String. */
    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException {
        return value;
    }
}
