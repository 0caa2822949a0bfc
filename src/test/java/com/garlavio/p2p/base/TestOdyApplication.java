package com.garlavio.p2p.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's stand-in for OdyApplication: Fresco's native loader has nothing to load here.
 */
public class TestOdyApplication extends OdyApplication {
    @Override
    public void onCreate() {
        // This is set before super.onCreate() so any loading done there already runs in test mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
