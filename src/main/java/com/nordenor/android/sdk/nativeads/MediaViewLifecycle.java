package com.nordenor.android.sdk.nativeads;

// A network's media view that an AdClientMediaView pauses, resumes and destroys with the ad
public interface MediaViewLifecycle {

    void pause();

    void resume();

    void destroy();
}
