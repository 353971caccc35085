// Stand-in for the IronSource SDK: listener for IronSource.init completion.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
