/*
 * Static, shared and mutable: any code may add ids, and HashSet adds no locking; the private
 * constructor blocks instances.
 */
package com.zallatix.backtrackit.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the backing tracks anyone may play without Premium, beside those the server marks
 * enabled. The tree holds no list of them, so the set starts empty.
 */
public final class FreeTracks {
    public static final Set<String> ids = new HashSet<>();

    private FreeTracks() {
    }
}
