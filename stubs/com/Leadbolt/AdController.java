// Stand-in for the Leadbolt ad SDK, which no package registry serves: an ad service is not rebuilt
// here. It keeps the members that the app calls and shows no ad.
package com.Leadbolt;

import android.app.Activity;

public class AdController {
    public AdController(Activity activity, String sectionId) {
    }

    public void loadAd() {
    }

    public void destroyAd() {
    }
}
