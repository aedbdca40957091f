package com.bumptech.glide;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * In-app purchase security helpers: the app's public key and the check of a purchase's signature.
 */
public final class d_2 {
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhYU8rNLs8C3EU/QMH/hN+93t1U1OrlTybjv7hhijRhJ82+ugZbwkFXiOiqMCLKWgBHvktOUWCGAZnZbdCHNOiooH0DcYYv33+DNFe5eRtMtOKQTRM8uDnGs3Miekq9ohLmYE+4xlpR6Id+mHjJi1iZ8I1Kf0r4UxTIFSXZXyZ+JTIMq0oqAmUK8e1HQUICUYBDQ/nNDb7U8gAJ/eZgGTU/o1zMJDPYAaLPBffbuc+WE/15G+oQ3SoqU+9i3fnzTa26R6FH6ch+yaKkL9ikOrrtsa7niYWCB/8yME3wA2H6pI8jPMWJsI+EE898Sz0T8trVIy4JAAjhtSRA0PB43qIQIDAQAB";

    /** Builds the app's RSA public key; a malformed key is reported as an IOException. */
    public static PublicKey t() throws IOException {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    /** True only when signature is a valid SHA1withRSA signature of data under key. */
    public static boolean G(PublicKey key, String data, String signature) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            Log.w("IABUtil/Security", "Signature verification failed: " + e);
            return false;
        }
    }

    /** A result that is already finished with the given value. */
    public static tasks.AsyncResult r(Object value) {
        return tasks.AsyncResult.of(value);
    }

    /** A result that has already failed with the given exception. */
    public static tasks.AsyncResult q(Exception exception) {
        tasks.AsyncResult task = new tasks.AsyncResult();
        task.setException(exception);
        return task;
    }

    /** Runs the call on the executor; the result holds its value or its failure. */
    public static tasks.AsyncResult h(java.util.concurrent.Callable<?> call, java.util.concurrent.Executor executor) {
        tasks.AsyncResult task = new tasks.AsyncResult();
        executor.execute(() -> {
            try {
                task.setResult(call.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
