/*
 * Part of the stand-in phone for the start command and the tests: its shared storage is mounted,
 * as on a phone, so that the app's external files folder exists (Robolectric's default is
 * "removed"). Registered in robolectric.properties.
 */
package com.hq.stubs;

import android.os.Environment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
