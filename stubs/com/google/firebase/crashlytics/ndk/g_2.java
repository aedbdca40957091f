package com.google.firebase.crashlytics.ndk;

import java.io.File;

/**
 * Stand-in for Crashlytics NDK's session files holder: the session's files and directories.
 */
public final class g_2 {
    public com.android.billingclient.api.d_2 a;
    public File b;
    public File c;
    public File d;
    public File e;
    public File f;
}
