/*
 * Subclasses FirebaseMessagingService without overriding or adding any members.
 */
package com.zallatix.backtrackit.pushnotifications;

import com.google.firebase.messaging.FirebaseMessagingService;

public class PushNotificationService extends FirebaseMessagingService {
}
