/*
 * Runs one of several unrelated background jobs in call(), chosen by the kind fixed at
 * construction, so it can be wrapped by Single.fromCallable as the detail fragment does. The only
 * state is kind and target; each case casts target to the type it expects, so a mismatched pair
 * throws ClassCastException. The jobs include favorite lookups, running a Runnable, saving songs
 * to a playlist, loading songs, probing billing support levels, paging purchase history, parsing
 * and wrapping Lottie compositions, grouping library songs into albums or artists, and cache
 * upkeep. Several kinds return null and report their outcome through side effects instead.
 */
package app.ui;

import app.worker.AppMeasurementService;
import app.worker.WorkScheduler;
import app.worker.MeasurementHost;
import app.worker.AppContext;
import app.worker.ServiceHolder;
import app.worker.UserEvent;

import app.ui2.ChordListBaseActivity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.play_billing.I0_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.google.android.gms.internal.play_billing.m_2;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.AlbumsActivity;
import com.zallatix.backtrackit.activities.ArtistsActivity;
import com.zallatix.backtrackit.activities.BackingTrackPageActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.SongFile;

import app.songs.SongFetchHelper;
import app.database.TrackComparator;
import app.player.PlaylistChangedEvent;
import app.support.WorkUtils;
import org.greenrobot.eventbus.EventBus;
import com.android.billingclient.api.BillingResult;
import app.common.ResultPair;
import app.responses.ResponseChecker;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import app.cache.CacheStore;

import app.handlers.ErrorConsumer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task whose kind selects which job {@link #call()} runs.
 */
public final class TaskCallable implements Callable {
    /**
     * Never changes after construction; any value not handled by a case (13 and up, or negative)
     * falls through to the cache-maintenance default.
     */
    public final int kind;
    /**
     * Public and mutable: the no-argument constructor leaves it null, so kind 2 needs a
     * MeasurementHost assigned here before call().
     */
    public Object target;

    public TaskCallable() {
        this.kind = 2;
    }

    public TaskCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public TaskCallable(com.android.billingclient.api.BillingClientImpl billingClient, ErrorConsumer errorConsumer) {
        this.kind = 8;
        this.target = billingClient;
    }

    public TaskCallable(ServiceHolder serviceHolder, UserEvent userEvent, String detailType) {
        this.kind = 3;
        this.target = serviceHolder;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        Bundle bundle;
        Bundle responseBundle;
        switch (this.kind) {
            case 0:
                // Kind 0 returns the database favorite flag for the detail fragment's track; kind
                // 4 does the same for the track page activity.
                return BacktrackitApp.databaseHelper.isFavorite(((BackingTrackDetailFragment) this.target).track);
            case 1:
                ((Runnable) this.target).run();
                return null;
            case 2:
                return new f2_2(((MeasurementHost) this.target).dataSource);
            case 3:
                // Kind 3 runs the readiness and worker-thread checks first, so any of them can
                // throw its own error; if all pass, it always ends in IllegalStateException.
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                serviceHolder.service.ensureReady();
                WorkScheduler scheduler = serviceHolder.service.getScheduler();
                AppMeasurementService.requireInitialized(scheduler);
                scheduler.checkOnWorker();
                ((AppContext) scheduler.host).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            case 4:
                return BacktrackitApp.databaseHelper.isFavorite(((BackingTrackPageActivity) this.target).backingTrack);
            case 5:
                // The selected songs are copied into a new list, and that same list is both stored
                // and carried by the PlaylistChangedEvent. The event's list is therefore separate
                // from the activity's selectedSongs collection.
                ArrayList<SongFile> selectedList = new ArrayList<>();
                SelectSongsActivity selectSongsActivity = (SelectSongsActivity) this.target;
                Iterator<SongFile> it = selectSongsActivity.selectedSongs.iterator();
                while (it.hasNext()) {
                    selectedList.add(it.next());
                }
                BacktrackitApp.databaseHelper.addSongsToPlaylist(selectSongsActivity.playlist, selectedList);
                // The playlist id is turned into a String for the event. Subscribers on the
                // default EventBus receive the event on this background thread unless their own
                // thread mode says otherwise.
                EventBus.getDefault().post(new PlaylistChangedEvent(String.valueOf(selectSongsActivity.playlist.mId), selectedList));
                return true;
            case 6:
                return new ArrayList(((ChordListBaseActivity) this.target).loadSongs());
            case 7:
                com.android.billingclient.api.l_2 serviceConnection = (com.android.billingclient.api.l_2) this.target;
                synchronized (serviceConnection.v) {
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", null);
                } else {
                    bundle = null;
                }
                // Starting at a non-zero code means that an exception thrown before any reply
                // leaves the probe counted as failed.
                int responseCode = 3;
                int reasonCode;
                try {
                    String packageName = serviceConnection.x.e.getPackageName();
                    // Find the highest API level that supports subscriptions.
                    int subsLevel = 20;
                    while (true) {
                        if (subsLevel < 3) {
                            subsLevel = 0;
                            break;
                        }
                        if (bundle == null) {
                            com.google.android.gms.internal.play_billing.v_2 billingService = (com.google.android.gms.internal.play_billing.v_2) serviceConnection.x.g;
                            Parcel request = billingService.o();
                            // The request carries the level, this app's package name and the item
                            // type, in that order. The int read from the reply becomes
                            // responseCode, and the reply parcel is recycled once read.
                            request.writeInt(subsLevel);
                            request.writeString(packageName);
                            request.writeString("subs");
                            Parcel reply = billingService.M0(1, request);
                            int readInt = reply.readInt();
                            reply.recycle();
                            responseCode = readInt;
                        } else {
                            responseCode = ((com.google.android.gms.internal.play_billing.v_2) serviceConnection.x.g).j(subsLevel, packageName, "subs", bundle);
                        }
                        if (responseCode == 0) {
                            m_2.d("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                            break;
                        }
                        subsLevel--;
                    }
                    serviceConnection.x.getClass();
                    // x.i is true only when some level from 3 upward accepted "subs"; reasonCode
                    // records 9 when none did, else 1.
                    serviceConnection.x.i = subsLevel >= 3;
                    if (subsLevel < 3) {
                        m_2.d("BillingClient", "In-app billing API does not support subscription on this device.");
                        reasonCode = 9;
                    } else {
                        reasonCode = 1;
                    }
                    // Find the highest API level that supports in-app purchases.
                    int inAppLevel = 20;
                    while (true) {
                        if (inAppLevel < 3) {
                            break;
                        }
                        if (bundle == null) {
                            com.google.android.gms.internal.play_billing.v_2 billingService = (com.google.android.gms.internal.play_billing.v_2) serviceConnection.x.g;
                            Parcel request = billingService.o();
                            request.writeInt(inAppLevel);
                            request.writeString(packageName);
                            request.writeString("inapp");
                            Parcel reply = billingService.M0(1, request);
                            int readInt = reply.readInt();
                            reply.recycle();
                            responseCode = readInt;
                        } else {
                            responseCode = ((com.google.android.gms.internal.play_billing.v_2) serviceConnection.x.g).j(inAppLevel, packageName, "inapp", bundle);
                        }
                        if (responseCode == 0) {
                            serviceConnection.x.j = inAppLevel;
                            m_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                            break;
                        }
                        inAppLevel--;
                    }
                    com.android.billingclient.api.BillingClientImpl client = serviceConnection.x;
                    // Each flag is true when the recorded in-app level reaches its threshold. For
                    // example, j = 17 sets p, o, n, m, l and k true, and leaves r and q false.
                    int inAppVersion = client.j;
                    client.r = inAppVersion >= 20;
                    client.q = inAppVersion >= 19;
                    client.p = inAppVersion >= 17;
                    client.o = inAppVersion >= 16;
                    client.n = inAppVersion >= 15;
                    client.m = inAppVersion >= 14;
                    client.l = inAppVersion >= 9;
                    client.k = inAppVersion >= 6;
                    // Below level 3, reasonCode becomes 36 and replaces the 9 or 1 set earlier.
                    if (inAppVersion < 3) {
                        m_2.e("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        reasonCode = 36;
                    }
                    // Here responseCode is the last in-app probe answer, so subscription support
                    // alone does not decide the outcome. x.a becomes 2 on success; otherwise it
                    // becomes 0 and x.g is cleared.
                    if (responseCode == 0) {
                        serviceConnection.x.a = 2;
                    } else {
                        serviceConnection.x.a = 0;
                        serviceConnection.x.g = null;
                    }
                } catch (Exception e) {
                    // Any exception during probing resets x.a and x.g the same way and records
                    // reasonCode 42.
                    m_2.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    serviceConnection.x.a = 0;
                    serviceConnection.x.g = null;
                    reasonCode = 42;
                }
                // A zero responseCode is reported through x.f.v and passes m_2.i to
                // serviceConnection.a. Any other code is reported through x.f.t with the
                // reasonCode and passes m_2.a instead.
                if (responseCode == 0) {
                    serviceConnection.x.f.v(WorkUtils.newResponseCode(6));
                    serviceConnection.a(com.android.billingclient.api.m_2.i);
                } else {
                    serviceConnection.x.f.t(WorkUtils.buildProgressProto(reasonCode, 6, com.android.billingclient.api.m_2.a));
                    serviceConnection.a(com.android.billingclient.api.m_2.a);
                }
                return null;
            case 8:
                com.android.billingclient.api.BillingClientImpl billingClient = (com.android.billingclient.api.BillingClientImpl) this.target;
                String continuationToken = null;
                m_2.d("BillingClient", "Querying purchase history, item type: ".concat("inapp"));
                ArrayList purchases = new ArrayList();
                // The extras always carry the library version string, and they add
                // enablePendingPurchases only when billingClient.l is set. The same Bundle is sent
                // with every page.
                boolean enablePending = billingClient.l;
                String libraryVersion = billingClient.b;
                Bundle extraParamsBundle = new Bundle();
                extraParamsBundle.putString("playBillingLibraryVersion", libraryVersion);
                if (enablePending) {
                    extraParamsBundle.putBoolean("enablePendingPurchases", true);
                }
                // Page through the purchase history until no continuation token is returned.
                while (billingClient.k) {
                    try {
                        c0_2 service = billingClient.g;
                        String packageName = billingClient.e.getPackageName();
                        com.google.android.gms.internal.play_billing.v_2 billingService = (com.google.android.gms.internal.play_billing.v_2) service;
                        Parcel request = billingService.o();
                        // The continuation token is null on the first page and holds the previous
                        // page's token afterwards.
                        request.writeInt(6);
                        request.writeString(packageName);
                        request.writeString("inapp");
                        request.writeString(continuationToken);
                        int parcelMarker = I0_2.a;
                        // The 1 before the bundle marks a non-null Parcelable argument, following
                        // the usual AIDL parcel layout.
                        request.writeInt(1);
                        extraParamsBundle.writeToParcel(request, 0);
                        Parcel reply = billingService.M0(9, request);
                        responseBundle = (Bundle) I0_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                    } catch (RemoteException e) {
                        m_2.f("BillingClient", "Got exception trying to get purchase history, try to reconnect", e);
                        billingClient.f.t(WorkUtils.buildProgressProto(59, 11, com.android.billingclient.api.m_2.j));
                        return null;
                    }
                    // The check result is compared by reference with m_2.i; any other result is
                    // reported with the parsed code and ends the query.
                    ResultPair parsed = ResponseChecker.check("getPurchaseHistory()", responseBundle);
                    BillingResult billingResult = (BillingResult) parsed.result;
                    BillingResult successResult = com.android.billingclient.api.m_2.i;
                    if (billingResult != successResult) {
                        billingClient.f.t(WorkUtils.buildProgressProto(parsed.code, 11, billingResult));
                        return null;
                    }
                    // The three lists are read in parallel by index, so signatureList and skuList
                    // must be at least as long as dataList, and dataList must be non-null.
                    ArrayList<String> skuList = responseBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> dataList = responseBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = responseBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean hasEmptyToken = false;
                    for (int index = 0; index < dataList.size(); index++) {
                        String purchaseData = dataList.get(index);
                        String signature = signatureList.get(index);
                        m_2.d("BillingClient", "Purchase record found for sku : ".concat(String.valueOf(skuList.get(index))));
                        try {
                            PurchaseHistoryRecord purchaseHistoryRecord = new PurchaseHistoryRecord(purchaseData, signature);
                            JSONObject purchasesJson = purchaseHistoryRecord.c;
                            // The token is looked up under "token" and then "purchaseToken". A
                            // record with an empty token is still added to purchases but marks the
                            // page as flawed.
                            if (TextUtils.isEmpty(purchasesJson.optString("token", purchasesJson.optString("purchaseToken")))) {
                                m_2.e("BillingClient", "BUG: empty/null token!");
                                hasEmptyToken = true;
                            }
                            purchases.add(purchaseHistoryRecord);
                        } catch (JSONException e) {
                            m_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                            billingClient.f.t(WorkUtils.buildProgressProto(51, 11, com.android.billingclient.api.m_2.h));
                            return null;
                        }
                    }
                    // A page with one or more empty tokens is reported once, with code 26, not
                    // once per record.
                    if (hasEmptyToken) {
                        billingClient.f.t(WorkUtils.buildProgressProto(26, 11, com.android.billingclient.api.m_2.h));
                    }
                    continuationToken = responseBundle.getString("INAPP_CONTINUATION_TOKEN");
                    m_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                    // An empty or missing continuation token means the last page has been read.
                    if (TextUtils.isEmpty(continuationToken)) {
                        BillingResult defaultResult = com.android.billingclient.api.m_2.a;
                        return null;
                    }
                }
                // Reached only when billingClient.k is false at a loop check.
                m_2.e("BillingClient", "getPurchaseHistory is not supported on current device");
                BillingResult defaultResult = com.android.billingclient.api.m_2.a;
                return null;
            case 9:
                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) this.target;
                // Parses the composition from the stream on the calling thread, with null passed
                // as the cache key.
                return LottieCompositionFactory.fromJsonInputStreamSync(byteArrayInputStream, null);
            case 10:
                return new LottieResult((LottieComposition) this.target);
            case 11:
                // Each song first becomes a one-track album; songs whose album name is null are
                // dropped. Duplicates are found with indexOf, so matching depends on Album.equals.
                List<SongFile> songs = SongFetchHelper.syncSongsWithLibrary((AlbumsActivity) this.target);
                ArrayList albums = new ArrayList();
                Iterator<SongFile> songIterator = songs.iterator();
                while (songIterator.hasNext()) {
                    SongFile song = songIterator.next();
                    Album album = new Album();
                    album.albumId = song.getAlbumId();
                    album.albumName = song.getAlbumName();
                    album.albumArtId = song.getAlbumArtId().toString();
                    album.trackCount = 1;
                    Artist artist = new Artist();
                    artist.name = song.getArtistName();
                    album.artist = artist;
                    if (album.albumName != null) {
                        int indexOf = albums.indexOf(album);
                        if (indexOf > -1) {
                            Album existingAlbum = (Album) albums.get(indexOf);
                            // For example, an album with songs by A, A, B in that order ends with
                            // trackCount 3; its artist stays A after the second song and changes
                            // at the third.
                            existingAlbum.trackCount++;
                            Artist existingArtist = existingAlbum.artist;
                            // An album with songs by more than one artist is credited to "Various Artists".
                            if (existingArtist == null || artist.equals(existingArtist)) {
                                existingAlbum.artist = artist;
                            } else {
                                Artist variousArtists = new Artist();
                                variousArtists.name = "Various Artists";
                                existingAlbum.artist = variousArtists;
                            }
                        } else {
                            albums.add(album);
                        }
                    }
                }
                // The resulting albums are ordered by TrackComparator mode 3.
                Collections.sort(albums, new TrackComparator(3));
                return albums;
            case 12:
                // Builds one entry per artist, matched through Artist.equals via indexOf, and
                // skips songs with a null artist name. Each artist keeps the album art id of its
                // first song, and its trackCount counts every song matched to it.
                List<SongFile> artistSongs = SongFetchHelper.syncSongsWithLibrary((ArtistsActivity) this.target);
                ArrayList artists = new ArrayList();
                Iterator<SongFile> artistSongIterator = artistSongs.iterator();
                while (artistSongIterator.hasNext()) {
                    SongFile artistSong = artistSongIterator.next();
                    Artist songArtist = new Artist();
                    songArtist.name = artistSong.getArtistName();
                    songArtist.albumArtId = artistSong.getAlbumArtId().toString();
                    songArtist.trackCount = 1;
                    if (songArtist.name != null) {
                        int artistIndex = artists.indexOf(songArtist);
                        if (artistIndex > -1) {
                            ((Artist) artists.get(artistIndex)).trackCount++;
                        } else {
                            artists.add(songArtist);
                        }
                    }
                }
                Collections.sort(artists, new TrackComparator(4));
                return artists;
            default:
                CacheStore cache = (CacheStore) this.target;
                // Locking the cache keeps other code that synchronizes on the same instance from
                // interleaving with the trim and rebuild.
                synchronized (cache) {
                    CacheStore lockedCache = (CacheStore) this.target;
                    // Nothing is done without a writer. With one, the cache is trimmed, and a
                    // rebuild also resets operationCount to 0, restarting whatever count
                    // needsRebuild relies on.
                    if (lockedCache.writer != null) {
                        lockedCache.trim();
                        if (((CacheStore) this.target).needsRebuild()) {
                            ((CacheStore) this.target).rebuild();
                            ((CacheStore) this.target).operationCount = 0;
                        }
                    }
                }
                return null;
        }
    }
}
