/*
 * Runs one of nine jobs picked by type and returns its result to whatever executor calls it;
 * target and arg are cast to the types that job expects, so a mismatched pair fails with
 * ClassCastException. Types 0 to 2 read measurement data: a stored record, a bundle for an app id,
 * or an app instance id that depends on analytics-storage consent. Type 3 pages through owned
 * in-app purchases from the billing service and reports them to a PurchaseHandler. Type 4 loads a
 * Lottie composition from an asset and type 5 diffs a track list, while 6, 7 and the default
 * delete a loop, list an album's songs and update one song through DatabaseHelper's DAOs.
 */
package app.worker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.zallatix.backtrackit.data.TrackDiffCallback;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.SongFile;

import com.airbnb.lottie.LottieCompositionFactory;
import app.billing.MusicUtils2;
import app.billing.PurchaseHandler;
import com.android.billingclient.api.BillingResult;
import app.billingutil.ResponseParser;
import app.common.CodedValue;
import app.database.DatabaseHelper;
import app.database.TrackComparator;
import app.home.adapter.TrackListAdapter;
import app.support.WorkUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several tasks, chosen by {@code type}, against the target object.
 */
public final class DispatchCallable implements Callable {

    /**
     * Values 0 to 7 pick a job; any other value runs the song update.
     */
    public final int type;
    public final Object arg;
    public final Object target;

    public DispatchCallable(Object target, int type, Object arg) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final Object call() throws SQLException {
        switch (this.type) {
            case 0: {
                ServiceHolder holder = (ServiceHolder) this.target;
                holder.service.ensureReady();
                MeasurementStore store = holder.service.store;
                AppMeasurementService.requireInitialized(store);
                // arg is the string key passed straight to loadRecord.
                return store.loadRecord((String) this.arg);
            }
            case 1: {
                ServiceHolder holder = (ServiceHolder) this.target;
                holder.service.ensureReady();
                // Only the request's appId is used here; the bundle is returned wrapped in a
                // BundleResult.
                Bundle bundle = holder.service.loadBundle(((RequestInfo) this.arg).appId);
                return new BundleResult(bundle);
            }
            case 2: {
                RequestInfo requestInfo = (RequestInfo) this.arg;
                String appId = requestInfo.appId;
                // An empty or null appId throws before any consent is checked.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
                AppMeasurementService appMeasurementService = (AppMeasurementService) this.target;
                // Both the stored consent for the app and the consent parsed from the request's
                // consentData must grant ANALYTICS_STORAGE; if either denies it, a verbose line is
                // logged and null is returned.
                if (appMeasurementService.getConsent(appId).isGranted(ConsentType.ANALYTICS_STORAGE) && ConsentSettings.parse(100, requestInfo.consentData).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    return appMeasurementService.resolveApp(requestInfo).getInstanceId();
                }
                appMeasurementService.logger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            case 3: {
                com.android.billingclient.api.BillingClientImpl client = (com.android.billingclient.api.BillingClientImpl) this.target;
                com.google.android.gms.internal.play_billing.m_2.d("BillingClient", "Querying owned items, item type: inapp");
                // Purchases from every page collect in this one list.
                ArrayList purchases = new ArrayList();
                boolean pendingEnabled = client.l;
                String libraryVersion = client.b;
                // The bundle names the library version and optionally enables pending purchases;
                // it is sent only on the branch that passes an extra bundle.
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                if (pendingEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                // A null token asks for the first page; each reply's token asks for the next.
                String continuationToken = null;
                com.android.billingclient.api.d_2 queryResult;
                // The label lets a decode failure inside the inner loop end paging for the whole
                // query.
                queryLoop:
                while (true) {
                    Bundle ownedItems;
                    try {
                        if (client.l) {
                            com.google.android.gms.internal.play_billing.c0_2 service = client.g;
                            // Version 9 is sent unless the flag read from client.q is set, in
                            // which case 19.
                            int apiVersion = true != client.q ? 9 : 19;
                            String packageName = client.e.getPackageName();
                            com.google.android.gms.internal.play_billing.v_2 proxy = (com.google.android.gms.internal.play_billing.v_2) service;
                            Parcel request = proxy.o();
                            request.writeInt(apiVersion);
                            request.writeString(packageName);
                            request.writeString("inapp");
                            request.writeString(continuationToken);
                            int parcelFlag = com.google.android.gms.internal.play_billing.I0_2.a;
                            // The 1 written before the bundle follows the Parcel convention of
                            // marking that a non-null parcelable comes next.
                            request.writeInt(1);
                            bundle.writeToParcel(request, 0);
                            Parcel reply = proxy.M0(11, request);
                            ownedItems = (Bundle) com.google.android.gms.internal.play_billing.I0_2.a(reply, Bundle.CREATOR);
                            // The reply parcel is recycled once the bundle has been read from it.
                            reply.recycle();
                        } else {
                            com.google.android.gms.internal.play_billing.c0_2 service = client.g;
                            String packageName = client.e.getPackageName();
                            com.google.android.gms.internal.play_billing.v_2 proxy = (com.google.android.gms.internal.play_billing.v_2) service;
                            Parcel request = proxy.o();
                            request.writeInt(3);
                            request.writeString(packageName);
                            request.writeString("inapp");
                            request.writeString(continuationToken);
                            // This branch sends version 3 and no extra bundle, under a different
                            // transaction code from the one above.
                            Parcel reply = proxy.M0(4, request);
                            ownedItems = (Bundle) com.google.android.gms.internal.play_billing.I0_2.a(reply, Bundle.CREATOR);
                            reply.recycle();
                        }
                    } catch (Exception e) {
                        com.android.billingclient.api.d_2 logger = client.f;
                        BillingResult errorResult = com.android.billingclient.api.m_2.j;
                        logger.t(WorkUtils.buildProgressProto(52, 9, errorResult));
                        com.google.android.gms.internal.play_billing.m_2.f("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                        queryResult = new com.android.billingclient.api.d_2(errorResult, 2, null);
                        break;
                    }
                    CodedValue response = ResponseParser.parse("getPurchase()", ownedItems);
                    BillingResult responseResult = (BillingResult) response.value;
                    // The parsed result is compared by identity with one constant; any other value
                    // ends paging and is logged with the parser's code.
                    if (responseResult != com.android.billingclient.api.m_2.i) {
                        client.f.t(WorkUtils.buildProgressProto(response.code, 9, responseResult));
                        queryResult = new com.android.billingclient.api.d_2(responseResult, 2, null);
                        break;
                    }
                    ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseData = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean missingToken = false;
                    // The three lists are read in parallel by index, and purchaseData sets the
                    // count, so skus and signatures must be at least as long.
                    for (int index = 0; index < purchaseData.size(); index++) {
                        String data = purchaseData.get(index);
                        String signature = signatures.get(index);
                        StringBuilder message = new StringBuilder("Sku is owned: ");
                        message.append((String) skus.get(index));
                        com.google.android.gms.internal.play_billing.m_2.d("BillingClient", message.toString());
                        Purchase purchase;
                        try {
                            // A JSONException ends the whole query, not just this page, with entry
                            // 51 logged and a null list.
                            purchase = new Purchase(data, signature);
                        } catch (JSONException e) {
                            com.google.android.gms.internal.play_billing.m_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                            com.android.billingclient.api.d_2 logger = client.f;
                            BillingResult decodeResult = com.android.billingclient.api.m_2.h;
                            logger.t(WorkUtils.buildProgressProto(51, 9, decodeResult));
                            queryResult = new com.android.billingclient.api.d_2(decodeResult, 2, null);
                            break queryLoop;
                        }
                        JSONObject json = purchase.c;
                        // The token is read from "token", falling back to "purchaseToken"; a
                        // purchase without one is still added, and entry 26 is logged once per
                        // page at most.
                        if (TextUtils.isEmpty(json.optString("token", json.optString("purchaseToken")))) {
                            com.google.android.gms.internal.play_billing.m_2.e("BillingClient", "BUG: empty/null token!");
                            missingToken = true;
                        }
                        purchases.add(purchase);
                    }
                    if (missingToken) {
                        client.f.t(WorkUtils.buildProgressProto(26, 9, com.android.billingclient.api.m_2.h));
                    }
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    StringBuilder tokenMessage = new StringBuilder("Continuation token: ");
                    tokenMessage.append(continuationToken);
                    com.google.android.gms.internal.play_billing.m_2.d("BillingClient", tokenMessage.toString());
                    // An empty or null token ends paging with the success constant and every
                    // purchase gathered so far.
                    if (TextUtils.isEmpty(continuationToken)) {
                        queryResult = new com.android.billingclient.api.d_2(com.android.billingclient.api.m_2.i, 2, purchases);
                        break;
                    }
                }
                ArrayList queried = (ArrayList) queryResult.w_3;
                // A null list, as on the error paths, is replaced by a library-provided constant
                // before the handler is called.
                if (queried != null) {
                    ((PurchaseHandler) this.arg).onPurchasesQueried((BillingResult) queryResult.x, queried);
                } else {
                    PurchaseHandler purchaseHandler = (PurchaseHandler) this.arg;
                    BillingResult billingResult = (BillingResult) queryResult.x;
                    com.google.android.gms.internal.play_billing.K0_2 emptyList = com.google.android.gms.internal.play_billing.M0_2.w;
                    purchaseHandler.onPurchasesQueried(billingResult, com.google.android.gms.internal.play_billing.b_2.z);
                }
                // The outcome reaches the caller only through the handler; the callable itself
                // returns null.
                return null;
            }
            case 4: {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                String fileName = (String) this.arg;
                // When caching is on, the key is "asset_" plus the file name, so "drums.json" is
                // cached under "asset_drums.json"; otherwise a null key is passed.
                if (com.airbnb.lottie.LottieViewFields.cacheComposition(lottieAnimationView)) {
                    Context context = lottieAnimationView.getContext();
                    StringBuilder cacheKey = new StringBuilder("asset_");
                    cacheKey.append(fileName);
                    return LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey.toString());
                }
                return LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), fileName, null);
            }
            case 5: {
                ArrayList newItems = (ArrayList) this.arg;
                // The new list must be non-empty, as its first element picks callback mode 1 for
                // InteractiveDrumTrack and mode 0 for anything else.
                if (newItems.get(0) instanceof InteractiveDrumTrack) {
                    ArrayList oldItems = ((TrackListAdapter) this.target).visibleItems;
                    TrackDiffCallback trackDiffCallback = new TrackDiffCallback(1);
                    trackDiffCallback.newList = newItems;
                    trackDiffCallback.oldList = oldItems;
                    // The diff runs on the thread that calls this callable and compares against
                    // the adapter's current visibleItems.
                    return DiffUtil.calculateDiff(trackDiffCallback);
                }
                ArrayList oldItems = ((TrackListAdapter) this.target).visibleItems;
                TrackDiffCallback trackDiffCallback = new TrackDiffCallback(0);
                trackDiffCallback.newList = newItems;
                trackDiffCallback.oldList = oldItems;
                return DiffUtil.calculateDiff(trackDiffCallback);
            }
            case 6: {
                try {
                    // Every row whose id equals the loop's id is deleted, and TRUE is returned
                    // whatever the row count; any exception is caught and becomes FALSE instead of
                    // propagating.
                    DeleteBuilder deleteBuilder = ((DatabaseHelper) this.target).getLoopDao().deleteBuilder();
                    deleteBuilder.where().eq("id", ((Loop) this.arg).id);
                    deleteBuilder.delete();
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }
            case 7: {
                Album album = (Album) this.arg;
                DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
                List songs;
                // Artist-wide albums query songs by artist name; other albums load every song and
                // keep those whose album id equals the album's.
                if (album.allArtistTracks) {
                    Dao songFileDao = databaseHelper.getSongFileDao();
                    String artistName = album.artist.name;
                    int[] scale = MusicUtils2.naturalMinorScale;
                    // Single quotes are doubled, as the value goes into the query as a quoted literal.
                    songs = songFileDao.queryForEq("artistName", artistName.replace("'", "''"));
                } else {
                    new HashMap();
                    List allSongs = databaseHelper.getSongFileDao().queryForAll();
                    ArrayList albumSongs = new ArrayList();
                    for (SongFile songFile : (List<SongFile>) allSongs) {
                        if (songFile.getAlbumId().equals(album.albumId)) {
                            albumSongs.add(songFile);
                        }
                    }
                    songs = albumSongs;
                }
                // Both paths sort by TrackComparator(0) and return a new ArrayList holding the
                // sorted songs.
                Collections.sort(songs, new TrackComparator(0));
                return new ArrayList(songs);
            }
            default:
                // TRUE only when exactly one row was updated; a SQLException from the update
                // propagates out of call.
                return Boolean.valueOf(((DatabaseHelper) this.target).getSongFileDao().update((SongFile) this.arg) == 1);
        }
    }
}
