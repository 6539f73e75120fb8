// Stand-in for the Adobe AIR runtime (a host): thrown when an ActionScript value can't be read.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
