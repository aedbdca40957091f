/*
 * Holds the API service and the Gson used for parsing, plus a static DAO that the response mappers
 * store raw JSON through.
 */
package com.zallatix.backtrackit.data;

import com.j256.ormlite.dao.Dao;
import com.zallatix.backtrackit.objects.CachedAPIResponse;

public final class ResponseCache {
    public final BacktrackApi service;
    public static Dao cacheDao;
    public final com.google.gson.Gson gson;

    public ResponseCache(BacktrackApi backtrackApi, Dao dao, com.google.gson.Gson gson) {
        this.service = backtrackApi;
        // Static, so each new instance replaces the DAO used by every cacheResponse call.
        cacheDao = dao;
        this.gson = gson;
    }

    public static void cacheResponse(CachedAPIResponse cachedAPIResponse) {
        // Before any instance is built, cacheDao is null, and the resulting exception is swallowed
        // like any other.
        try {
            cacheDao.createOrUpdate(cachedAPIResponse);
        } catch (Exception e) {
            // caching is best effort
        }
    }
}
