// Stand-in for play-services-auth's GoogleSignInAccount (not on the class path), built by
// ObjectCreator case 13. Sign-in is not available in this build; only the constructor is used.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.ArrayList;

public final class GoogleSignInAccount {
    /**
     * Fields are public here with no getters, unlike the SDK class, which exposes getId, getEmail
     * and the like.
     */
    public final int versionCode;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedIdentifier;
    public final ArrayList grantedScopes;
    public final String givenName;
    public final String familyName;

    /** Arguments follow the parcel's field ids 1 to 12. */
    public GoogleSignInAccount(int versionCode, String id, String idToken, String email,
            String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
            String obfuscatedIdentifier, ArrayList grantedScopes, String givenName,
            String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
