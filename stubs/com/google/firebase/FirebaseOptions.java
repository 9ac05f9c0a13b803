// Stand-in for Firebase (not served; no Firebase service here): the ids a Firebase app was set up with.
package com.google.firebase;

public final class FirebaseOptions {
    private final String mApplicationId;
    private final String mProjectId;

    FirebaseOptions(String applicationId, String projectId) {
        mApplicationId = applicationId;
        mProjectId = projectId;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getProjectId() {
        return mProjectId;
    }
}
