// Stands in for a Firebase measurement internal event handler (Firebase is not served), handed to
// the upload batcher (app.billing.BillingManager.setCallback); nothing calls members on it.
package com.google.android.gms.internal.measurement;

public interface n1_2 {
}
