/*
 * Serves many unrelated roles, picked by the integer kind given at construction; most methods cast
 * delegate to the type their role expects, so calling a method meant for another role throws
 * ClassCastException. The Bundle constructor sets up notification-parameter reading, where
 * getStringParam underlies the integer, boolean, JSON and localized lookups. A SessionTracker
 * delegate drives session start logic, with state shared through the tracker's session prefs.
 * Result and task callbacks either fill playlist, song-selection and artist screens or complete a
 * CompletionSource or CountDownLatch. The kind-only constructor builds its own delegate and, for
 * kind 0 from getInstance, sets up remote config.
 */
package analytics;

import app.activity.DispatchingCallback;

import config.ConfigSettings;
import config.FetchTask;
import config.RemoteConfig;
import config.RemoteConfigComponent;

import ads.AdRequestState;

import experiment.ExperimentConfig;
import experiment.ExperimentConfigBuilder;
import experiment.FetchDefaults;

import resource.LoadRequest;
import resource.LoaderRegistry;
import resource.ResourceCallback;
import resource.ResourceLoaderFactory;
import resource.ResourceResult;
import resource.StreamLoaderFactory;

import result.ResultListener;

import core.AppRegistry;
import listener.DirectExecutor;

import app.worker.AppContext;
import app.worker.ServiceLogger;
import app.worker.SessionPrefs;
import app.worker.SessionTracker;

import viewcompat.ViewCompatCache;

import util.ActionHandler;
import util.PageItem;
import util.ParamReader;

import async.AsyncResult;
import async.FailureListener;
import async.PendingTask;

import app.billing.MusicUtils2;
import app.proxy.IntentHelper;
import app.crashlytics.SessionFileProvider;

import dispatch.CompletionSource;

import app.audio.MainPresenter;

import menu.CommandHandler;
import menu.MenuItemListener;
import menu.PageChangeListener;

import app.compat.SessionStore;
import app.compat.SessionStoreImpl;

import image.ImageOptions;

import widget.TextViewWrapper;

import app.home.adapter.SongListAdapter;
import app.home.adapter.TrackListAdapter;
import app.home.touch.ItemTouchCallback;

import event.Message;

import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.ArtistPageActivity;
import com.zallatix.backtrackit.activities.PlaylistActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.activities.songspage.SongsListActivity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements many callback interfaces at once; which of these methods do real work depends on
 * kind, and several return false or null or do nothing for every kind.
 */
public class ComponentAdapter implements ResourceCallback, FailureListener, WebViewStartUpConfigBoundaryInterface, ResultListener, ParamReader, PageChangeListener, SessionFileProvider, MenuItemListener, CommandHandler {
	
	/**
	 * Created lazily by getInstance with kind 0, so it always takes the remote-config branch of
	 * the kind-only constructor.
	 */
	public static ComponentAdapter instance;
	// Selects which role this adapter plays; delegate holds the role's target object.
	public final int kind;
	public Object delegate;

	/**
	 * The caller must pass a delegate of the type that this kind's methods cast to; nothing here
	 * checks that the two match.
	 */
	public ComponentAdapter (int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * Leaves delegate null, so on such an adapter only methods that never read delegate can be
	 * called without a NullPointerException.
	 */
	public ComponentAdapter (int kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * Kinds 1, 3, 8 and 9 get a fresh delegate; every other kind, including 0, fetches the remote
	 * config, schedules its fetch settings, loads XML defaults and keeps the remote config as
	 * delegate.
	 */
	public ComponentAdapter (int kind) {
		this.kind = kind;
		switch (kind) {
		case 1:
			delegate = new HashMap<>();
			new HashMap<>();
			return;
		case 3:
			delegate = new LoaderRegistry(7);
			return;
		case 8:
			delegate = new ActionHandler(this);
			return;
		case 9:
			delegate = new AsyncResult();
			return;
		default:
			// A null result from the registry fails here with a NullPointerException; the remote
			// config kept as delegate is what isTrackSplitterEnabled later reads.
			RemoteConfig firebaseRemoteConfig = ((RemoteConfigComponent) AppRegistry.getInstance().get(RemoteConfigComponent.class)).get();
			delegate = firebaseRemoteConfig;
			ConfigSettings builder = new ConfigSettings();
			builder.fetchInterval = FetchDefaults.DEFAULT_FETCH_INTERVAL;
			long v = 3600;
			if (v < 0L) {
			    throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + v + " is an invalid argument");
			}
			builder.fetchInterval = v;
			// The task below receives this separate settings object carrying only the final
			// interval, not the builder itself.
			ConfigSettings configSettings = new ConfigSettings();
			configSettings.fetchInterval = builder.fetchInterval;
			firebaseRemoteConfig.getClass();
			com.bumptech.glide.d_2.h(new FetchTask(firebaseRemoteConfig, 0, configSettings), firebaseRemoteConfig.executor);

            Context context = firebaseRemoteConfig.context;
            HashMap defaultsMap = new HashMap();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    // Each entry element is expected to hold a key child and a value child, whose
                    // text becomes one pair in the defaults map.
                    XmlPullParser xml = resources.getXml(2132213762);
                    int eventType = xml.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // 1 = end of document, 2 = start tag, 3 = end tag, 4 = text
                    for (; eventType != 1; eventType = xml.next()) {
                        // Remembering the open tag lets the following text event decide whether
                        // its text is a key or a value.
                        if (eventType == 2) {
                            tagName = xml.getName();
                        } else if (eventType == 3) {
                            // Only the closing entry tag commits a pair: for an entry with key a
                            // and value 1, a maps to 1; an entry lacking either is logged and
                            // dropped, a repeated key overwrites the earlier value, and both are
                            // cleared so nothing carries into the next entry.
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaultsMap.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            // Clearing the tag on every end tag means whitespace text between
                            // elements finds tagName null and cannot overwrite key or value.
                            tagName = null;
                        } else if (eventType == 4 && tagName != null) {
                            switch (tagName) {
                                case "key":
                                    key = xml.getText();
                                    break;
                                case "value":
                                    value = xml.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Pairs gathered before a parse error stay in the map and are still stored as
                // defaults below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            }
            ExperimentConfig config;
            try {
                // A JSON failure logs and returns from the constructor before any defaults reach
                // the config store.
                ExperimentConfigBuilder newBuilder = ExperimentConfig.builder();
                newBuilder.defaults = new JSONObject(defaultsMap);
                config = newBuilder.build();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                com.bumptech.glide.d_2.r(null);
                return;
            }
            firebaseRemoteConfig.configStore.setDefaults(config).addOnSuccessListener(DirectExecutor.INSTANCE, new DispatchingCallback(1));
			return;
		}
	}

	/**
	 * Works on a copy, so later changes to the caller's bundle do not change what the parameter
	 * getters read.
	 */
	public ComponentAdapter (Bundle data) {
		this.kind = 22;
		this.delegate = new Bundle(data);
	}

	public ComponentAdapter (TextView view) {
		this.kind = 19;
		this.delegate = new TextViewWrapper(view);
	}

	private void onIncomingEvent(Message message) {}

	private void onDeliveryEvent(Message message) {}

	private void onOutgoingEvent(Message message) {}

	/**
	 * In this class it only shortens keys for log messages: gcm.n.title becomes title, and any key
	 * without the six-character prefix comes back unchanged.
	 */
	public static String stripKeyPrefix(String key) {
		return key.startsWith("gcm.n.") ? key.substring(6) : key;
	}

	/**
	 * Synchronized so concurrent first calls build a single instance; whichever call comes first
	 * also pays for the remote-config setup in the constructor.
	 */
	public static synchronized ComponentAdapter getInstance () {
		if (instance == null) {
			instance = new ComponentAdapter(0);
		}
		return instance;
	}

	/**
	 * True only when the short key gcm.n.e or its long form gcm.notification.e holds exactly the
	 * string 1; a missing key or any other value gives false.
	 */
	public static boolean isNotification(Bundle bundle) {
		return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
	}

	private void reportError(Throwable throwable) {}

	/**
	 * Keeps the from key and keys starting with google.c.a., e.g. {from, google.c.a.x,
	 * gcm.n.title} gives {from, google.c.a.x}; removals hit the copy while the original's key set
	 * is iterated, so the set being looped over is never modified.
	 */
	public Bundle getAnalyticsParams() {
		Bundle bundle2 = (Bundle) delegate;
		Bundle bundle3 = new Bundle(bundle2);
		for (String str2 : bundle2.keySet()) {
			if (!str2.startsWith("google.c.a.") && !str2.equals("from")) {
				bundle3.remove(str2);
			}
		}
		return bundle3;
	}

	@Override
	public boolean onCommandSubmitted(String query) {
		return false;
	}

	public boolean performAction(int requestCode, int resultCode, Bundle launchBundle) {
		return false;
	}

	/**
	 * When the saved session has expired the flag is set; a session starts at once only if the
	 * process importance is 100, the foreground level, otherwise the set flag makes the next
	 * onActivityStarted start it.
	 */
	public void checkForegroundSession() {
		SessionTracker sessionTracker = (SessionTracker) delegate;
		sessionTracker.checkOnWorker();
		SessionPrefs prefs = sessionTracker.getSessionPrefs();
		AppContext appContext = (AppContext) sessionTracker.app;
		appContext.sessionConfig.getClass();
		if (prefs.isExpired(System.currentTimeMillis())) {
			sessionTracker.getSessionPrefs().sessionFlag.set(true);
			// getMyMemoryState fills this fresh info object with the current process's state,
			// including its importance.
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(info);
			if (info.importance == 100) {
				sessionTracker.getLog().verbose.log("Detected application was in foreground");
				appContext.sessionConfig.getClass();
				startSession(System.currentTimeMillis());
			}
		}
	}

	/**
	 * Expiry is tested before lastSessionStart is overwritten with the new timestamp; an expired
	 * session sets the flag and flushes the session controller, and a flag still set from earlier
	 * also triggers startSession.
	 */
	public void onActivityStarted(long timestamp) {
		SessionTracker sessionTracker = (SessionTracker) delegate;
		sessionTracker.checkOnWorker();
		sessionTracker.ensureHandler();
		if (sessionTracker.getSessionPrefs().isExpired(timestamp)) {
            sessionTracker.getSessionPrefs().sessionFlag.set(true);
            ((AppContext) sessionTracker.app).getSessionController().flush();
        }
        sessionTracker.getSessionPrefs().lastSessionStart.set(timestamp);
        if (sessionTracker.getSessionPrefs().sessionFlag.get()) {
            startSession(timestamp);
        }
	}

	/**
	 * Returns early while the app context is disabled. The session id is the timestamp in whole
	 * seconds, e.g. 12,345 ms gives 12; it is logged as _sid, sent in an _s event and saved, and
	 * an _ssr event follows only when a referrer is stored.
	 */
	public void startSession(long currentTimestamp) {
		SessionTracker sessionTracker = (SessionTracker) delegate;
		sessionTracker.checkOnWorker();
		AppContext appContext = (AppContext) sessionTracker.app;
		if (!appContext.isEnabled()) {
            return;
        }
        sessionTracker.getSessionPrefs().lastSessionStart.set(currentTimestamp);
        appContext.sessionConfig.getClass();
        // The logged start time comes from the elapsed-realtime clock, not from currentTimestamp.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ServiceLogger logger = sessionTracker.getLog();
        Long valueOf = elapsedRealtime;
        logger.verbose.logValue(valueOf, "Session started, time");
        long sessionId = currentTimestamp / 1000L;
        valueOf = sessionId;
        sessionTracker.getAnalytics().logEventAt(currentTimestamp, valueOf, "auto", "_sid");
        sessionTracker.getSessionPrefs().sessionStartSeconds.set(sessionId);
        // Clearing the flag stops onActivityStarted from starting a second session for the same
        // start.
        sessionTracker.getSessionPrefs().sessionFlag.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        sessionTracker.getAnalytics().logEventWithBundle(currentTimestamp, bundle, "auto", "_s");
        String str = sessionTracker.getSessionPrefs().referrer.get();
        if (!TextUtils.isEmpty(str)) {
        	Bundle bundle1 = new Bundle();
            bundle1.putString("_ffr", str);
            sessionTracker.getAnalytics().logEventWithBundle(currentTimestamp, bundle1, "auto", "_ssr");
        }
	}

	@Override
	public File getSessionDir() {
		return ((com.google.firebase.crashlytics.ndk.g_2) delegate).d;
	}

	@Override
	public void onEvent(Message event) {
		int kind = this.kind;
	}

	@Override
	public File getReportsDir() {
		return ((com.google.firebase.crashlytics.ndk.g_2) delegate).f;
	}

	@Override
	public boolean dismissView(View child) {
		// When the behavior allows it, the view is slid one full width off-screen, made fully
		// transparent and handed to the listener, and true is returned; otherwise nothing changes.
		SwipeDismissBehavior<View> behavior = (SwipeDismissBehavior<View>) delegate;
		if (behavior.canSwipeDismissView(child)) {
            WeakHashMap cache = ViewCompatCache.viewMap;
            // Layout direction 1 is right-to-left.
            boolean rtl = child.getLayoutDirection() == 1;
            int direction = com.google.android.material.behavior.SwipeDismissFields.swipeDirection(behavior);
            // Direction 0 in right-to-left layout or direction 1 in left-to-right moves the view
            // left by its width; every other pair moves it right, e.g. width 300, direction 0,
            // left-to-right gives +300.
            child.offsetLeftAndRight(direction == 0 && rtl || direction == 1 && !rtl ? -child.getWidth() : child.getWidth());
            child.setAlpha(0.0f);
            MainPresenter dragCallback = (MainPresenter) com.google.android.material.behavior.SwipeDismissFields.listener(behavior);
            if (dragCallback != null) {
                dragCallback.hideView(child);
            }
            return true;
        }
        return false;
	}

	@Override
	public void onTaskComplete(PendingTask task) {
		// Kind 5 forwards the outcome to the completion source: an exception is wrapped, a
		// cancelled task gives null, and otherwise the result passes through; the task must be an
		// AsyncResult when it has no exception.
		switch (kind) {
			case 5:
				Exception exception = task.getException();
				if (exception == null) {
					if (((AsyncResult) task).cancelled) {
						((CompletionSource) delegate).setResult(null);
					} else {
						((CompletionSource) delegate).setValue(task.getResult());
					}
				} else {
					((CompletionSource) delegate).setValue(IntentHelper.wrapException(exception));
				}
				return;
			default:
				((CountDownLatch) delegate).countDown();
				return;
		}
	}

	@Override
	public File getFilesDir() {
		return ((com.google.firebase.crashlytics.ndk.g_2) delegate).e;
	}

	@Override
	public SessionStore getSessionStore() {
		com.android.billingclient.api.d_2 sessionFiles = ((com.google.firebase.crashlytics.ndk.g_2) delegate).a;
		return sessionFiles != null ? (SessionStoreImpl) sessionFiles.x : null;
	}

	@Override
	public Executor getBackgroundExecutor() {
		return (AbstractExecutorService) ((AdRequestState) delegate).executorService;
	}

	@Override
	public void onStateChanged(int newState) {}

	@Override
	public File getNativeDir() {
		return (File) ((com.google.firebase.crashlytics.ndk.g_2) delegate).a.w_3;
	}

	@Override
	public File getCacheDir() {
		return ((com.google.firebase.crashlytics.ndk.g_2) delegate).c;
	}

	@Override
	public void onScrollStateChanged(int state) {}

	@Override
	public void onSlideOffset(int position, float slideOffset) {}

	@Override
	public File getCrashDir() {
		return ((com.google.firebase.crashlytics.ndk.g_2) delegate).b;
	}

	public PageItem getTabAt(int position) {
		return null;
	}

	/** Node-provider role (kind 8): performs an accessibility action on a virtual view. */
	public boolean onActivityResult(int virtualViewId, int action, Bundle arguments) {
		return false;
	}

	/** Node-provider role (kind 8): the node holding the given kind of focus, or null. */
	public PageItem getFragmentAt(int focusType) {
		return null;
	}

	public PageItem getPageAt(int position) {
		return null;
	}

	@Override
	public void onError(Throwable e) {
		// Kind 10 ignores errors, kind 11 only ends the playlist loading state, and every other
		// kind only hides the song-selection progress.
		switch (kind) {
			case 10:
				break;
			case 11:
				int defaultIndex = PlaylistActivity.DEFAULT_INDEX;
				((PlaylistActivity) delegate).setLoading(false);
				break;
			default:
				int defaultSelection = SelectSongsActivity.DEFAULT_SELECTION;
				((SelectSongsActivity) delegate).setProgressVisible(false);
				return;
		}
	}

	@Override
	public void onSuccess(Object object) {
		switch (kind) {
			case 10:
				// Kind 10 loads the artist image only for a non-null, non-empty URI, with the
				// placeholder drawable as thumbnail; any exception during the load is swallowed.
				Uri on = (Uri) object;
				ArtistPageActivity activity = (ArtistPageActivity) delegate;
				if (on != null) {
					try {
						if (!on.toString().isEmpty()) {
							ImageOptions copy = (ImageOptions) new ImageOptions().copy();
							com.bumptech.glide.Glide.with(activity).load(on).apply(copy)
									.thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.ph_artist)).into(activity.artistImage);
						}
					} catch (Exception e) {}
				}
				return;
			case 11:
				// Kind 11 stores the songs, then either leaves display to groupByTempo when
				// grouping is on or builds the flat track list here.
				ArrayList songs = (ArrayList) object;
				int defaultIndex = PlaylistActivity.DEFAULT_INDEX;
				PlaylistActivity activity2 = (PlaylistActivity) delegate;
				activity2.setLoading(false);
				activity2.songs = songs;
				if (activity2.grouped) {
					activity2.groupByTempo();
				} else {
					activity2.setLoading(false);
					ArrayList songList = activity2.songs;
					if (songList != null) {
						// A null or empty list shows the empty view (0 is View.VISIBLE, 8 is
						// View.GONE); a null list also skips building the adapter.
						if (songList.isEmpty()) {
							activity2.emptyView.setVisibility(0);
						} else {
							activity2.emptyView.setVisibility(8);
						}
						int size = activity2.songs.size();
						try {
					 		androidx.appcompat.app.ActionBar supportActionBar = activity2.getSupportActionBar();
							int[] scale = MusicUtils2.naturalMinorScale;
							String str;
							// Subtitle by count: 0 gives an empty string, 1 gives 1 track, 5 gives
							// 5 tracks; a missing action bar throws and the exception is
							// swallowed.
							if (size == 0) {
								str = "";
							} else if (size == 1) {
								str = "1 track";
							} else {
								str = size + " tracks";
							}
							supportActionBar.setSubtitle(str);
						} catch (Exception e3) {}
						// The adapter gets its own list, so items it adds, removes or moves do not
						// change activity2.songs.
						ArrayList songList2 = new ArrayList<>();
						songList2.addAll(activity2.songs);
						TrackListAdapter adapter = new TrackListAdapter(songList2, activity2, activity2, activity2);
						activity2.songAdapter = adapter;
	                    adapter.showDivider = false;
	                    adapter.transparentBackground = false;
						// Orientation 1 is vertical, and the layout is not reversed.
						LinearLayoutManager layoutManager = new LinearLayoutManager(activity2, 1, false);
	                    activity2.recyclerView.setLayoutManager(layoutManager);
						// Drag and swipe handling is bound to the new adapter and kept on the
						// activity in itemTouchHelper.
						ItemTouchCallback itemTouchCallback = new ItemTouchCallback(activity2.songAdapter, false);
						(activity2.itemTouchHelper = new ItemTouchHelper(itemTouchCallback)).attachToRecyclerView(activity2.recyclerView);
						activity2.recyclerView.setAdapter(activity2.songAdapter);
					} else {
						activity2.emptyView.setVisibility(0);
					}
				}
				return;
			default:
				// Every other kind builds a selection-mode adapter without icons for a non-empty
				// list, with the activity as selection listener; a null or empty list shows the
				// secondary view instead.
				ArrayList songs2 = (ArrayList) object;
				int defaultSelection = SelectSongsActivity.DEFAULT_SELECTION;
				SelectSongsActivity activity3 = (SelectSongsActivity) delegate;
				activity3.setProgressVisible(false);
				activity3.setProgressVisible(false);
				if (songs2 != null && !songs2.isEmpty()) {
					SongListAdapter songListAdapter = new SongListAdapter(activity3, songs2, null);
					activity3.songAdapter = songListAdapter;
					songListAdapter.selectionListener = activity3;
					songListAdapter.selectionMode = true;
					songListAdapter.showIcon = false;
					activity3.songList.setAdapter(songListAdapter);
				} else {
					activity3.secondaryView.setVisibility(0);
				}
				return;
		}
	}

	/**
	 * True for 1 or for true in any letter case; a missing key gives null, which parseBoolean
	 * treats as false.
	 */
	public boolean getBooleanParam(String str2) {
		String string2 = getStringParam(str2);
		return "1".equals(string2) || Boolean.parseBoolean(string2);
	}

	@Override
	public ResourceResult createLoader(LoadRequest format) {
		// Kind 3 wraps the registry built in the constructor; every other kind needs a Context
		// delegate and first builds an Integer-to-AssetFileDescriptor loader from the request.
		switch (kind) {
			case 3:
				LoaderRegistry registry = (LoaderRegistry) delegate;
				return new StreamLoaderFactory(1, registry);
			default:
				ResourceResult loader = format.build(Integer.class, AssetFileDescriptor.class);
				Context context = (Context) delegate;
				return new ResourceLoaderFactory(context, loader);
		}
	}

	/**
	 * Null for a missing, empty or non-numeric value; a bad number such as 12a is logged with the
	 * shortened key rather than thrown.
	 */
	public Integer getIntegerParam(String key) {
		String param = getStringParam(key);
		if (!TextUtils.isEmpty(param)) {
			try {
				return Integer.valueOf(Integer.parseInt(param));
			} catch (NumberFormatException e) {
				Log.w("NotificationParams", "Couldn't parse value of " + stripKeyPrefix(key) + "(" + param + ") into an int");
			}
		}
		return null;
	}

	@Override
	public boolean shouldRunUiThreadStartUpTasks() {
		return ((AdRequestState) delegate).uiStartUp;
	}

	/**
	 * Null when the value is missing, empty or not a JSON array: [1,2] parses, while 1,2 is logged
	 * and gives null.
	 */
	public JSONArray getJsonArrayParam(String key) {
		String param = getStringParam(key);
		if (!TextUtils.isEmpty(param)) {
			try {
				return new JSONArray(param);
			} catch (JSONException e) {
				Log.w("NotificationParams", "Malformed JSON for key " + stripKeyPrefix(key) + ": " + param + ", falling back to default");
			}
		}
		return null;
	}

	/**
	 * Resolves in order: the literal value under key; else the string resource named by
	 * key_loc_key, formatted with key_loc_args when present. Null when no loc key exists, the
	 * resource name is unknown (identifier 0), or the format needs more arguments than given.
	 */
	public String getLocalizedString(Resources resources, String packageName, String key) {
		String[] array;
		String stringParam = getStringParam(key);
		if (!TextUtils.isEmpty(stringParam)) {
			return stringParam;
		}
		String stringParam2 = getStringParam(key.concat("_loc_key"));
		if (TextUtils.isEmpty(stringParam2)) {
			return null;
		}
		int identifier = resources.getIdentifier(stringParam2, "string", packageName);
		if (identifier == 0) {
			String locKey = stripKeyPrefix(key.concat("_loc_key"));
			Log.w("NotificationParams", locKey + " resource not found: " + key + " Default value will be used.");
			return null;
		}
		JSONArray array2 = getJsonArrayParam(key.concat("_loc_args"));
		if (array2 == null) {
			array = null;
		} else {
			int length = array2.length();
			String[] strArr = new String[length];
			// optString turns each element into text, so numeric arguments such as [3] are passed
			// to the format as strings.
			for (int i = 0; i < length; i++) {
				strArr[i] = array2.optString(i);
			}
			array = strArr;
		}
		// With no args array the resource comes back unformatted, so format specifiers in it stay
		// as written.
		if (array == null) {
			return resources.getString(identifier);
		}
		try {
			return resources.getString(identifier, array);
		} catch (MissingFormatArgumentException e) {
			Log.w("NotificationParams", "Missing format argument for " + stripKeyPrefix(key) + ": " + Arrays.toString(array) + " Default value will be used.", e);
			return null;
		}
	}

	@Override
	public boolean handleCommand(String query) {
		// Filters only when the list adapter exists; the query is ignored otherwise, and false is
		// returned either way.
		TrackListAdapter adapter = ((SongsListActivity) delegate).songListAdapter;
		if (adapter != null) {
			adapter.filter(query);
		}
		return false;
	}

	/**
	 * The key is tried as given; only when it is absent and starts with gcm.n. is the long form
	 * gcm.notification. tried, e.g. gcm.n.title reads gcm.notification.title when only that
	 * exists, and a key absent in both forms gives null.
	 */
	public String getStringParam(String key) {
		Bundle bundle = (Bundle) delegate;
		if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
			String key2 = key;
			if (key2.startsWith("gcm.n.")) {
				key2 = key2.replace("gcm.n.", "gcm.notification.");
			}
			if (bundle.containsKey(key2)) {
				key = key2;
			}
		}
		return bundle.getString(key);
	}

	/**
	 * Needs the remote-config delegate; true only when the flag is on and the device runs API
	 * level 28 or higher.
	 */
	public boolean isTrackSplitterEnabled() {
		return ((RemoteConfig) delegate).getBoolean("track_splitter_enabled") && Build.VERSION.SDK_INT > 27;
	}
}
