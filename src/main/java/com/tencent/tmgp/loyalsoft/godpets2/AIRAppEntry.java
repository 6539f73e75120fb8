/*
 * Declares the app's entry activity by extending the imported AppEntry unchanged.
 */
package com.tencent.tmgp.loyalsoft.godpets2;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry
{
}
