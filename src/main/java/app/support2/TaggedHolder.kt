/*
 * Implements many unrelated callback, factory and listener interfaces in one class. Each
 * instance's integer which is fixed by the constructor and picks the role it serves and what obj
 * holds. Constructors put a ByteBuffer, Bundle, application Context, GestureDetector, settings URL
 * or a read-only map copy into obj, or take obj from the caller. Each method casts obj back to the
 * type it needs, so calling a method meant for another role fails with a ClassCastException. Some
 * methods branch on which, such as 12 for album results or 4 for the resource loader. The
 * companion builds Firebase Crashlytics settings request headers and query parameters, and keeps
 * one shared instance.
 */
package app.support2

import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.webkit.WebView
import app.home.adapter.TrackListAdapter
import app.ui2.BacktrackitBaseActivity
import app.billing.MusicUtils2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zallatix.BacktrackitApp
import com.zallatix.backtrackit.activities.AlbumsActivity
import com.zallatix.backtrackit.activities.PlaylistsActivity
import com.zallatix.backtrackit.objects.Album
import org.json.JSONObject
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.coroutineContext
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

// Holds a single value whose meaning depends on [which].
class TaggedHolder : B6.b_2, G1.v_2, com.bumptech.glide.load.Option.CacheKeyUpdater<Any>, O0.n_2, U2.e_2, io.reactivex.rxjava3.core.SingleObserver<Any>, y5.f_2, retrofit2.Callback<Any>,
    androidx.emoji2.text.h, com.google.gson.internal.ObjectConstructor<Any>, r3.a_2, seekbar.OnSeekbarFinalValueListener {
    /**
     * Set once by each constructor. The map, URL, Context and gesture-detector constructors fix it
     * at 19, 21, 18 and 10. The other constructors take it from the caller.
     */
    @JvmField
    val which: Int
    /**
     * The payload for the role. Methods cast it to the type they expect, and putItem may replace
     * it on first use.
     */
    @JvmField
    var obj: Any? = null

    constructor(i : Int, o: Any?) {
        this.which = i
        this.obj = o
    }
    /**
     * Leaves obj null and ignores the flag. getInstance uses this form with which 0.
     */
    constructor(i: Int, flag: Boolean) {
        this.which = i
    }
    /**
     * Copies builder.a into a new HashMap and wraps it read-only, so later changes to the
     * builder's map are not seen here.
     */
    constructor(builder: G1.x_2) {
        this.which = 19
        this.obj = Collections.unmodifiableMap(HashMap(builder.a))
    }
    /**
     * 6 gets the 8-byte buffer that update writes one long into, 17 gets the empty Bundle that
     * getValue fills, and any other value gets Y0.e_2(4), which q's default branch expects.
     */
    constructor(i : Int) {
        this.which = i
        when(i) {
            6 -> this.obj = ByteBuffer.allocate(8)
            17 -> this.obj = Bundle()
            else -> this.obj = Y0.e_2(4)
        }
    }
    /**
     * Rejects a null url. The url is kept in obj for the settings log messages, and config is not
     * stored.
     */
    constructor(url: String?, config: Q2.E_2?) {
        this.which = 21
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.obj = url
    }

    companion object {
        /**
         * Created lazily by getInstance under the companion's lock.
         */
        @JvmField
        var instance: TaggedHolder? = null
        /**
         * Each header goes through putHeader, so a null settings value leaves that header out
         * instead of storing a null.
         */
        @JvmStatic
        fun addHeaders(
            p: android.support.v4.media.session.p,
            settings: f4.c_2
        ) {
            putHeader(p, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.a)
            putHeader(p, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(p, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.0")
            putHeader(p, "Accept", "application/json")
            putHeader(p, "X-CRASHLYTICS-DEVICE-MODEL", settings.b)
            putHeader(p, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.c)
            putHeader(p, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.d)
            putHeader(p, "X-CRASHLYTICS-INSTALLATION-ID", settings.e.c().a)
        }

        /**
         * instance is added only when settings.f is non-empty. A null or empty id leaves the key
         * out entirely.
         */
        @JvmStatic
        fun buildQueryParams(
            settings: f4.c_2
        ): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params["build_version"] = settings.h
            params["display_version"] = settings.g
            params["source"] = settings.i.toString()
            val instanceId = settings.f
            if (!TextUtils.isEmpty(instanceId)) {
                params["instance"] = instanceId
            }
            return params
        }

        /**
         * Synchronized so that concurrent first calls create only one instance. Later calls return
         * the same instance whatever context is passed.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): TaggedHolder {
            if (instance == null) {
                context.applicationContext
                instance = TaggedHolder(0, false)
            }
            return instance!!
        }
        /**
         * Writes into p.y cast to a mutable HashMap. Null values are skipped, so the map holds no
         * null values.
         */
        @JvmStatic
        fun putHeader(
            p: android.support.v4.media.session.p,
            name: String,
            value: String?
        ) {
            if (value != null) {
                (p.y as HashMap<String, String>).put(name, value)
            }
        }
    }
    /**
     * Keeps the application context instead of the given one.
     */
    constructor(ctx: Context) {
        this.which = 18
        this.obj = ctx.applicationContext
    }
    constructor(ctx: Context, listener: GestureDetector.OnGestureListener) {
        this.which = 10
        this.obj = GestureDetector(ctx, listener, null)
    }

    private fun ignoreError(e: Throwable) {}

    private fun ignoreSubscription(disposable: io.reactivex.rxjava3.disposables.Disposable) {}

    /**
     * Feeds the key bytes and then the long value into the digest, reusing the 8-byte buffer from
     * the which-6 constructor. Locking the buffer and rewinding it to position 0 stops concurrent
     * calls from mixing their writes. putLong fills all 8 bytes, so the array holds only this
     * value. A null value fails at time!!.
     */
    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {
        val time = value as Long?
        digest.update(bytes)
        val buffer = obj as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(time!!).array())
        }
    }
    /**
     * Only role 12 adds the disposable to the activity's albumsSource. Other roles ignore it.
     */
    override fun onSubscribe(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        when(which) {
            12 -> (obj as AlbumsActivity).albumsSource.add(disposable)
            else -> {}
        }
    }
    /**
     * Builds a collector from collector and the current coroutine context through C6.h, then
     * passes it to g on obj. The finally block calls m on it even when collection throws or is
     * cancelled.
     */
    override suspend fun c(collector: B6.c_2) {
        val safeCollector = C6.h(collector, coroutineContext)
        try {
            (obj as Z.u_2).g(safeCollector)
        } finally {
            safeCollector.m()
        }
    }
    /**
     * Forwards to the factory in obj, then passes the result through U6.b_2.c with the boundary
     * interface class before casting. getProfileStore and getStatics follow the same pattern.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return U6.b_2.c(WebViewProviderBoundaryInterface::class.java, (obj as WebViewProviderFactoryBoundaryInterface).createWebView(view))
                as WebViewProviderBoundaryInterface
    }
    override fun d(): Array<String> {
        return (obj as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }
    /**
     * Wraps config and callback each in a handler and then in U6.a_2 before both go to
     * startUpWebView.
     */
    override fun e(config: C1.F_2, callback: A5.g_2) {
        val configHandler = x5.a_2(6, config)
        val configProxy = U6.a_2(configHandler)
        val callbackHandler = r1.d_2(7, callback)
        val callbackProxy = U6.a_2(callbackHandler)
        (obj as WebViewProviderFactoryBoundaryInterface).startUpWebView(configProxy, callbackProxy)
    }
    /**
     * At most one worker thread, an unbounded queue and a core size of 0 mean queued tasks run one
     * at a time. allowCoreThreadTimeOut lets the thread end after 15 idle seconds. The task
     * receives this, the callback and the executor itself.
     */
    override fun f(callback: G2.f_2) {
        val threadFactory = androidx.emoji2.text.a_2("EmojiCompatInitializer")
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(B5.J_2(this, callback, executor, 8))
    }
    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return U6.b_2.c(
            ProfileStoreBoundaryInterface::class.java,
            (obj as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return U6.b_2.c(
            StaticsBoundaryInterface::class.java,
            (obj as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }
    /**
     * Calls i(false) on the helper only when o returns true for the typeface.
     */
    override fun h(typeface: Typeface) {
        val helper = obj as n3.b_2
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }
    /**
     * Resumes the suspended caller with the error as a failure, so the call throws at its
     * suspension point.
     */
    override fun onFailure(call: retrofit2.Call<Any>, e: Throwable) {
        val failure = Result.failure<Any?>(e)
        (obj as kotlin.coroutines.Continuation<Any?>).resumeWith(failure)
    }
    /**
     * Only codes 200 to 203 parse the body. Any other code logs an error naming the URL, when
     * logger.d(6) allows it, and returns null. A body that fails to parse is logged together with
     * the URL and the body, and also gives null.
     */
    fun updateSettingsFromResponse(response: N0.b_2) : JSONObject? {
        val code = response.b
        val message = "Settings response code was: $code"
        val logger = U3.e_2.v
        logger.l(message)
        val url = obj as String?
        var json: JSONObject? = null
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val failure = "Settings request failed; (status: $code) from $url"
            if (logger.d(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
        } else {
            val body = response.c
            try {
                json = JSONObject(body)
            }
            catch (e: Exception) {
                logger.n(e, "Failed to parse settings JSON from $url")
                logger.n(null, "Settings response $body")
            }
        }
        return json
    }

    /**
     * Returns without loading when the app flag is enabled. Unless resumeAfterAd is set,
     * AdState.canShowAd must also allow the load. onLoadStarted fires before the load begins, and
     * InterstitialLoadCallback handles the result. Any exception, including a null adId at adId!!,
     * is recorded to Crashlytics instead of being thrown.
     */
    fun loadInterstitial(activity: Activity, listener: BackingTrackView, adId: String?, source: String?, resumeAfterAd: Boolean): Unit {
        if (BacktrackitApp.instance.isFlagEnabled()) {
            return
        }
        else if (!resumeAfterAd) {
            if (!AdState.canShowAd()) {
                return
            }
        }
        try {
            val adRequest : AdRequest = AdState.buildRequest(activity)
            listener.onLoadStarted()
            InterstitialAd.load(activity, adId!!, adRequest, InterstitialLoadCallback(this, listener, activity, source, resumeAfterAd))
        }
        catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    /**
     * Passes resumeAfterAd as false, so the canShowAd check always applies here.
     */
    fun loadDefaultInterstitial(activity: BacktrackitBaseActivity, listener: BackingTrackView, source: String?) {
        loadInterstitial(activity, listener, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", source, false)
    }
    /**
     * Role 12 clears the activity's loading state on failure. Other roles ignore the error.
     */
    override fun onError(e: Throwable) {
        when(which) {
            12 -> {
                (obj as AlbumsActivity).setLoading(false)
            }
            else -> {}
        }
    }
    /**
     * 11 ignores the result and calls n through obj's w chain. 12 fills the album list. Every
     * other role reads the result as a Boolean for a playlists activity.
     */
    override fun onSuccess(result: Any) {
        when(which) {
            11 -> {
                result as Void?
                (((obj as z5.e_2).w as U2.i).a).n()
            }
            12 -> {
                // Each album's viewType is set to 9 before it is copied into the adapter's list.
                // The subtitle follows the count: 0 gives an empty subtitle, 1 gives "1 album" and
                // 5 gives "5 albums". emptyView's visibility is 8 when items exist and 0 when the
                // list is empty.
                val list = result as List<*>
                val albumsActivity = obj as AlbumsActivity
                albumsActivity.setLoading(false)
                val items : ArrayList<Album> = ArrayList()
                for (index in 0 until list.size) {
                    (list[index] as Album).viewType = 9
                    items.add(list[index] as Album)
                }
                val size = list.size
                albumsActivity.setLoading(false)
                if (size == 0) {
                    albumsActivity.supportActionBar!!.setSubtitle("")
                }
                else if (size == 1) {
                    albumsActivity.supportActionBar!!.setSubtitle("1 album")
                }
                else {
                    albumsActivity.supportActionBar!!.setSubtitle("$size albums")
                }
                val adapter = TrackListAdapter(items, albumsActivity, null, null)
                albumsActivity.adapter = adapter
                albumsActivity.albumsRecycler.setAdapter(adapter)
                albumsActivity.emptyView.setVisibility(if (items.size != 0) 8 else 0)
                items.size
            }
            else -> {
                // true refreshes the playlist adapter, and false shows a toast with a string
                // resource.
                val success: Boolean = result as Boolean
                val playlistsActivity : PlaylistsActivity = obj as PlaylistsActivity
                if (success)  {
                    playlistsActivity.adapter.notifyDataSetChanged()
                }
                else {
                    MusicUtils2.showToast(playlistsActivity, 0, playlistsActivity.getString(2131951832))
                }
            }
        }
    }
    /**
     * Role 4 builds G1.b_2 from the Resources in obj and the loader the factory gives for Uri to
     * AssetFileDescriptor. Every other role needs the Y0.e_2 payload set by the int-only
     * constructor.
     */
    override fun q(factory: G1.B_2): G1.u_2 {
        when(which) {
            4 -> {
                val loader = factory.a(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = obj as Resources
                return G1.b_2(resources, loader)
            }
            else -> return H1.a_2(obj as Y0.e_2)
        }
    }
    /**
     * Calls the no-argument Constructor held in obj. Instantiation and invocation failures are
     * rethrown as RuntimeException naming the constructor, and the target's own cause is unwrapped
     * from InvocationTargetException. IllegalAccessException gets a fixed message.
     */
    override fun construct(): Any {
        val constructor = obj as Constructor<*>
        try {
            return constructor.newInstance()
        }
        catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + M4.c_2.b(constructor) + "' with no args", e)
        }
        catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '" + M4.c_2.b(constructor) + "' with no args", e.cause)
        }
        catch (e: IllegalAccessException) {
            val accessor = M4.c_2.a
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }
    /**
     * Holding the controller's lock for the whole call makes concurrent uncaught exceptions go
     * through one at a time. The handler is chained onto worker.x while worker.w is held, so it is
     * queued after earlier work. A timeout or any other exception from X3.C_2.a is logged, not
     * rethrown.
     */
    fun handleUncaughtException(settingsProvider: X0.j_2, thread: Thread, e: Throwable) {
        val controller = obj as X3.o_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // The time is captured before queuing, and the handler is built with this value.
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.e.a
            val handler = X3.m_2(controller, currentTimeMillis, e, thread, settingsProvider)
            val task = synchronized(worker.w) {
                worker.x = worker.x.e(worker.v, A5.g_2(25, handler))
                worker.x
            }
            try {
                X3.C_2.a(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (failure: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
        }
    }

    /**
     * Creates the map in obj the first time it is needed, then a list from E3.Z_2.q(4) the first
     * time a key is seen, and finally appends the item to that key's list.
     */
    fun putItem(key: Any?, item: Any?) {
        var map = obj as E3.B_2?
        if (map == null) {
            map = E3.B_2.a()
            obj = map
        }
        var list = map.get(key) as E3.T_2?
        if (list == null) {
            list = E3.Z_2.q(4)
            var target = obj as E3.B_2?
            if (target == null) {
                target = E3.B_2.a()
                obj = target
            }
            target.put(key, list)
        }
        list.c(item)
    }

    /**
     * Stores the value under key in the Bundle from the which-17 constructor. A null value is
     * stored as null.
     */
    fun getValue(key: String, value: String?): Unit {
        MediaMetadataCompat.Builder().putString(key, value)
        (obj as Bundle).putCharSequence(key, value)
    }
    /**
     * Converts the samples to 16-bit little-endian PCM, two bytes per sample written low byte
     * first. Each sample is scaled by 32767 and truncated, so 0.5 becomes 16383 and is written as
     * bytes 0xFF then 0x3F. All 2n bytes go to the AudioTrack in obj in a single write.
     */
    fun get(samples: DoubleArray): Unit {
        val size = samples.size * 2
        val bytes: ByteArray = ByteArray(size)
        var i: Int = 0
        for (d in samples) {
            val s = (d * 32767).toInt().toShort()
            val low: Int = i + 1
            bytes[i] = (s.toInt() and 255).toByte()
            i = low + 1
            // Masking bits 8 to 15 before the shift keeps the sign-extended upper bits out, so -1
            // gives a high byte of 0xFF.
            bytes[low] = ((65280 and s.toInt()) ushr 8).toByte()
        }
        (obj as AudioTrack).write(bytes, 0, size)
    }
    /**
     * A successful response resumes with its body, which may be null. Any other response resumes
     * with an HttpException, so the caller throws.
     */
    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
        val successful = response.isSuccessful
        val continuation = obj as kotlin.coroutines.Continuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(response.body()))
        }
        else {
            continuation.resumeWith(Result.failure(retrofit2.HttpException(response)))
        }
    }

    /**
     * Returns true only when source.w is empty and logger.p(3) allows it. Q2.s0.e is called on the
     * logger before that check.
     */
    fun isEmptyAndLoggable(): Boolean {
        val source = obj as Q2.s0
        if (TextUtils.isEmpty(source.w)) {
            val logger = source.D
            Q2.s0.e(logger)
            if (logger.p(3)) {
                return true
            }
        }
        return false
    }
}
