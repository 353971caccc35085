// Stand-in for the IronSource SDK: integration check that only logs.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {
    private IntegrationHelper() {}

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "IronSource stand-in: integration not validated (no ad networks bundled)");
    }
}
