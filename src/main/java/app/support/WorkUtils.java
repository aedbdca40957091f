/*
 * Collects static helpers that callers use independently, plus two abstract callbacks, onError and
 * onResult, for subclasses. The only shared state is the three static fields used by
 * getDynamiteClassLoader, which runs under the class lock and caches both the thread it finds or
 * starts and that thread's context class loader. resolveDependencies indexes component descriptors
 * by the types they provide, links each one to its providers, and rejects duplicate single
 * providers and dependency cycles. buildChordGrid turns six per-string fret numbers into rows of
 * inflated cells, and the remaining helpers map integer codes, read icon fields, build billing
 * messages and copy or decode byte streams.
 */
package app.support;

import app.components.ComponentBuilder;
import app.components.ComponentDescriptor;
import app.components.ComponentNode;
import app.components.Dependency;
import app.components.DependencyCycleException;
import app.components.DependencyKey;
import app.components.InjectionType;

import app.util.FileNameHelper;
import app.dynamite.DynamiteThread;
import app.icons.IconCompatApi28;
import app.activity.DispatchingCallback;
import app.activity.EventDispatcher;
import app.activity.LibraryVersion;
import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import com.google.common.util.concurrent.ListenableFuture;
import app.prefs.PreferencesHolder;
import app.progress.ActivityHolder;
import app.resources.DrawableManager;
import app.ui.StatusBarUtils;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import app.compat.StringBuilderCompat;
import coroutines.DeferredJob;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.MI;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.gms.internal.play_billing.z0_2;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Chord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class WorkUtils {
    /**
     * Cached result of getDynamiteClassLoader; a null here, including a null loader found last
     * time, makes the next call search again.
     */
    public static ClassLoader dynamiteClassLoader;
    public static String label;
    /**
     * Thread found or started by the last search; once it is non-null, later searches skip the
     * thread-group enumeration and only read its loader.
     */
    public static Thread loaderThread;

    // Finds or starts the shared "GmsDynamite" thread and takes its context class loader.
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (dynamiteClassLoader == null) {
            Thread thread = loaderThread;
            ClassLoader classLoader = null;
            if (thread == null) {
                // The search starts from the group of the main looper's thread; if that group is
                // null, no thread is found and loaderThread stays null.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Locking Void.class serialises this lookup against any other code that locks
                    // the same class object, so a second caller enumerates after the first has
                    // started its thread.
                    synchronized (Void.class) {
                        try {
                            // The first enumerated group named dynamiteLoader is reused; enumerate
                            // also walks nested groups.
                            int activeGroupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            mainGroup.enumerate(threadGroupArr);
                            ThreadGroup threadGroup = null;
                            for (int groupIndex = 0; groupIndex < activeGroupCount; groupIndex++) {
                                ThreadGroup candidate = threadGroupArr[groupIndex];
                                if ("dynamiteLoader".equals(candidate.getName())) {
                                    threadGroup = candidate;
                                    break;
                                }
                            }
                            if (threadGroup == null) {
                                // Creating the group under the main group makes it visible to the
                                // next enumeration from that same group.
                                threadGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            int activeCount = threadGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            threadGroup.enumerate(threadArr);
                            Thread existing = null;
                            for (int threadIndex = 0; threadIndex < activeCount; threadIndex++) {
                                Thread candidate = threadArr[threadIndex];
                                if ("GmsDynamite".equals(candidate.getName())) {
                                    existing = candidate;
                                    break;
                                }
                            }
                            thread = existing;
                            if (thread == null) {
                                // A new thread starts with its context class loader cleared to
                                // null, so a non-null loader can be read only after something sets
                                // one on that thread; until then this method caches null and
                                // retries on the next call.
                                thread = new DynamiteThread(threadGroup, "GmsDynamite");
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                        }
                    }
                }
                // Stored even when null, so a failed search is repeated on the next call.
                loaderThread = thread;
            }
            if (thread != null) {
                // Reads under the thread's own monitor; at this point loaderThread is the same
                // object as thread.
                synchronized (thread) {
                    try {
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                    }
                }
            }
            dynamiteClassLoader = classLoader;
        }
        return dynamiteClassLoader;
    }


    /**
     * Returns an x0_2 whose only value set here is responseCode; c() is called on the builder
     * before the write into builder.w, the same order buildProgressProto uses for every field.
     */
    public static x0_2 newResponseCode(int responseCode) {
        u_2 builder = x0_2.l();
        builder.c();
        x0_2.m((x0_2) builder.w, responseCode);
        return (x0_2) builder.a();
    }

    /**
     * Subclasses receive failures here, and successful Yd values through onResult.
     */
    public abstract void onError(Throwable throwable);

    public abstract void onResult(Yd result);

    /**
     * Returns a future from CallbackToFutureAdapter.getFuture, so its completion depends on how
     * the a_2 resolver, built with 21 and dataSource, uses the completer it receives.
     */
    public static ListenableFuture createSourceFlow(DeferredJob dataSource) {
        return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new androidx.media3.exoplayer.trackselection.a_2(21, dataSource));
    }

    /**
     * Decodes a layout written as an int count followed by that many pairs of a UTF URI string and
     * a boolean; a count of 2, for example, yields two triggers read in order. Null input, or a
     * count of zero or less, gives an empty set, and an IOException is printed and returns the
     * triggers read before it. The LinkedHashSet keeps read order and drops entries equal to one
     * already added.
     */
    public static Set<androidx.work.Constraints.ContentUriTrigger> deserializeTriggers(byte[] bArr) {
        Set<androidx.work.Constraints.ContentUriTrigger> triggers = new java.util.LinkedHashSet<>();
        if (bArr == null) {
            return triggers;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        ObjectInputStream objectInputStream = null;
        try {
            // The ObjectInputStream constructor reads the stream header, so a bad header leaves it
            // null and only the byte stream is closed below.
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            for (int count = objectInputStream.readInt(); count > 0; count--) {
                triggers.add(new androidx.work.Constraints.ContentUriTrigger(Uri.parse(objectInputStream.readUTF()), objectInputStream.readBoolean()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return triggers;
    }

    /**
     * Passes whether value >> 8 is zero, meaning 0 to 255, to b_2.g with the out of range
     * template, then narrows. For 200 the shift gives 0 and the result is the byte -56; 256 shifts
     * to 1 and -1 shifts to -1, so both fail the test.
     */
    public static byte toByteExact(long value) {
        no.nordicsemi.android.support.v18.scanner.b_2.g(value, "out of range: %s", (value >> 8) == 0L);
        return (byte) value;
    }

    /**
     * Copies through an 8 KB buffer until read returns -1; a read of 0 writes nothing and loops
     * again. Neither stream is closed or flushed here, and an IOException leaves unchanged through
     * sneakyThrow even though the method declares nothing.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] bArr = new byte[8192];
            for (int read = inputStream.read(bArr); read >= 0; read = inputStream.read(bArr)) {
                outputStream.write(bArr, 0, read);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a LibraryVersion descriptor with componentType 1 whose factory, an ActivityHolder
     * built with 9, holds the one LibraryVersion made from the two strings.
     */
    public static ComponentDescriptor createAppComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        ComponentBuilder builder = ComponentDescriptor.builder(LibraryVersion.class);
        builder.componentType = 1;
        builder.factory = new ActivityHolder(9, libraryVersion);
        return builder.build();
    }

    /**
     * Checks a list of component descriptors as a graph and returns normally when it is valid. It
     * throws IllegalArgumentException when two components with cardinality 0 provide the same
     * type, and DependencyCycleException when a topological pass cannot consume every component.
     * Edges exist only for scope-0 dependencies that some component provides; a dependency nobody
     * provides is ignored here.
     */
    public static void resolveDependencies(ArrayList arrayList) {
        int size = arrayList.size();
        HashMap map = new HashMap(size);
        Iterator iterator = arrayList.iterator();
        while (true) {
            // isValue is reset for each descriptor and becomes true for cardinality 0; the key
            // stores its negation, so cardinality-0 and other registrations of one type sit under
            // different keys and never clash.
            boolean isValue = false;
            if (!iterator.hasNext()) {
                break;
            }
            ComponentDescriptor component = (ComponentDescriptor) iterator.next();
            ComponentNode node = new ComponentNode(component);
            for (InjectionType type : (Set<InjectionType>) component.provided) {
                if (component.cardinality == 0) {
                    isValue = true;
                }
                DependencyKey dependencyKey = new DependencyKey(type, !isValue);
                if (!map.containsKey(dependencyKey)) {
                    map.put(dependencyKey, new HashSet());
                }
                Set set = (Set) map.get(dependencyKey);
                // Only a cardinality-0 provider meeting an already filled set fails: two such
                // providers of one type throw on the second, while any number of other providers
                // share their set.
                if (!set.isEmpty() && isValue) {
                    StringBuilder message = new StringBuilder("Multiple components provide ");
                    message.append(type);
                    message.append(".");
                    throw new IllegalArgumentException(message.toString());
                }
                set.add(node);
            }
        }
        Iterator groupIterator = map.values().iterator();
        while (groupIterator.hasNext()) {
            for (ComponentNode node : (Set<ComponentNode>) groupIterator.next()) {
                for (Dependency dependency : (Set<Dependency>) node.descriptor.dependencies) {
                    if (dependency.scope == 0) {
                        // Dependency kind 2 looks up the key built with true, which is registered
                        // by components whose cardinality is not 0; every other kind looks up the
                        // cardinality-0 key.
                        boolean setRequired = dependency.kind == 2;
                        InjectionType type = dependency.type;
                        Set providers = (Set) map.get(new DependencyKey(type, setRequired));
                        // A missing provider set means no edge, not an error.
                        if (providers != null) {
                            for (ComponentNode provider : (Set<ComponentNode>) providers) {
                                node.providers.add(provider);
                                provider.dependents.add(node);
                            }
                        }
                    }
                }
            }
        }
        // Merging the groups counts a node once even when it provides several types, since the
        // same node object sits in each of its sets.
        HashSet allNodes = new HashSet();
        for (Set group : (Collection<Set>) map.values()) {
            allNodes.addAll(group);
        }
        // Kahn-style pass: start from nodes nothing depends on, and as each is taken, remove it
        // from its providers' dependents; a provider becomes ready when that set empties. For C
        // needing B needing A, pending holds C, then B, then A, giving processed 3.
        HashSet pending = new HashSet();
        Iterator nodeIterator = allNodes.iterator();
        while (nodeIterator.hasNext()) {
            ComponentNode node = (ComponentNode) nodeIterator.next();
            if (node.dependents.isEmpty()) {
                pending.add(node);
            }
        }
        int processed = 0;
        while (!pending.isEmpty()) {
            ComponentNode node = (ComponentNode) pending.iterator().next();
            pending.remove(node);
            processed++;
            Iterator providerIterator = node.providers.iterator();
            while (providerIterator.hasNext()) {
                ComponentNode provider = (ComponentNode) providerIterator.next();
                // Edges are removed in place, so the dependents sets are consumed by this pass.
                provider.dependents.remove(node);
                if (provider.dependents.isEmpty()) {
                    pending.add(provider);
                }
            }
        }
        // For A and B depending on each other, neither starts in pending, processed stays 0, and
        // both are reported because each still has providers and dependents.
        if (processed != arrayList.size()) {
            ArrayList cycle = new ArrayList();
            Iterator remainingIterator = allNodes.iterator();
            while (remainingIterator.hasNext()) {
                ComponentNode node = (ComponentNode) remainingIterator.next();
                // Only nodes still holding both dependents and providers are listed; a node that
                // feeds a cycle but depends on nothing left is not listed.
                if (!node.dependents.isEmpty() && !node.providers.isEmpty()) {
                    cycle.add(node.descriptor);
                }
            }
            StringBuilder message = new StringBuilder("Dependency cycle detected: ");
            message.append(Arrays.toString(cycle.toArray()));
            throw new DependencyCycleException(message.toString(), 6);
        }
    }

    /**
     * Like createAppComponent it describes LibraryVersion with componentType 1, but it declares a
     * required Context dependency and leaves creation to an EventDispatcher holding str, 0 and
     * viewFactory instead of a prebuilt value.
     */
    public static ComponentDescriptor createFactoryComponent(String str, DispatchingCallback viewFactory) {
        ComponentBuilder builder = ComponentDescriptor.builder(LibraryVersion.class);
        builder.componentType = 1;
        builder.addDependency(Dependency.required(Context.class));
        builder.factory = new EventDispatcher(str, 0, viewFactory);
        return builder.build();
    }

    /**
     * Delegates to the shared DrawableManager instance, passing the context through for the
     * lookup.
     */
    public static Drawable loadDrawable(Context context, int i) {
        return DrawableManager.getInstance().getDrawable(context, i);
    }

    /**
     * Picks the chord's fret array from StatusBarUtils.colorTable, laid out as 30 entries per
     * root, and draws it mirrored when the reverse fret order preference is on. For a root at
     * index 2 with chord type 5 the entry read is 2 * 30 + 5 = 65.
     */
    public static LinearLayout createChordLayout(Context context, Chord uberChord) {
        String str = uberChord.root;
        int chordType = MusicUtils.getChordType(uberChord.scale);
        int chordIndex = MusicUtils.getChordIndex(str);
        boolean enabled = PreferencesHolder.getInstance(context).isReverseFretOrder();
        return buildChordGrid(context, str, StatusBarUtils.colorTable[chordIndex * 30 + chordType], enabled);
    }

    /**
     * Builds a vertical stack of six-cell rows from per-string frets, where -1 marks a muted
     * string, 0 an open one and a positive number a pressed fret; columns read frets[0] to
     * frets[5], so frets needs at least six entries. Row 0 is the open or muted row, followed by
     * rows 1 up to the highest fret. Each cell's note name comes from the naming arrays at row * 6
     * + column, so those arrays need at least rowCount * 6 entries.
     */
    public static LinearLayout buildChordGrid(Context context, String root, int[] frets, boolean mirrored) {
        String str2;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.weight = 1.0f;
        int smallLineHeight = (int) MusicUtils2.dpToPx(4.0f, context);
        int largeLineHeight = (int) MusicUtils2.dpToPx(8.0f, context);
        int maxFret = 0;
        // minFret stays Integer.MAX_VALUE when no string is pressed, which puts every scanned fret
        // into emptyFrets.
        int minFret = Integer.MAX_VALUE;
        for (int fret : frets) {
            maxFret = fret > maxFret ? fret : maxFret;
            if (fret > 0) {
                minFret = Math.min(minFret, fret);
            }
        }
        // For frets {-1, 3, 2, 0, 1, 0} the highest fret is 3, giving rows 0 to 3.
        int rowCount = maxFret + 1;
        // frets below the lowest pressed one that no string uses; skipped when there are more than three
        ArrayList<Integer> emptyFrets = new ArrayList<>();
        // The scan runs to rowCount inclusive, one past the last row, but a fret is kept only when
        // it is below minFret. With frets {-1, 7, 9, 9, 8, 7}, minFret is 7, so frets 1 to 6 are
        // empty; six entries exceed three, so rows 1 to 6 are skipped.
        for (int fret = 1; fret <= rowCount; fret++) {
            int index = 0;
            while (true) {
                if (index < frets.length) {
                    if (frets[index] == fret) {
                        break;
                    }
                    index++;
                } else {
                    if (fret < minFret) {
                        emptyFrets.add(Integer.valueOf(fret));
                    }
                    break;
                }
            }
        }
        // allFretted is true only when no string is open or muted; row 0 is then built but not
        // added, and row 1 shows vertical lines.
        boolean allFretted = true;
        for (int index = 0; index < frets.length; index++) {
            if (frets[index] == -1 || frets[index] == 0) {
                allFretted = false;
                break;
            }
        }
        // skipsRows is true exactly when rows will be skipped below; it sets the first row's edge
        // lines to zero height and clears the connector colours in every cell.
        boolean skipsRows = false;
        for (int row = 0; row < rowCount; row++) {
            if (emptyFrets.size() > 3 && emptyFrets.contains(Integer.valueOf(row))) {
                skipsRows = true;
                break;
            }
        }
        // noteIndex advances by six for a skipped row and by one for each cell otherwise, so it
        // always equals row * 6 + column; row 3, column 2 reads index 20.
        int noteIndex = 0;
        for (int row = 0; row < rowCount; row++) {
            if (emptyFrets.size() > 3 && emptyFrets.contains(Integer.valueOf(row))) {
                noteIndex += 6;
            } else {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(0);
                rowLayout.setLayoutParams(layoutParams);
                rowLayout.setGravity(17);
                for (int column = 0; column < 6; column++) {
                    View inflate = layoutInflater.inflate(R.layout.textview_chord, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.chordtext);
                    // The first row shows view3 and view4, shortened to 4 dp when there are more
                    // than four rows.
                    if (row == 0) {
                        if (rowCount > 4) {
                            int height = (int) MusicUtils2.dpToPx(4.0f, context);
                            inflate.findViewById(R.id.view3).getLayoutParams().height = height;
                            inflate.findViewById(R.id.view4).getLayoutParams().height = height;
                        }
                        inflate.findViewById(R.id.view3).setVisibility(View.VISIBLE);
                        inflate.findViewById(R.id.view4).setVisibility(View.VISIBLE);
                    }
                    // The outer columns hide the connector and clear the line facing outside the
                    // grid; when mirrored the ids swap because the cells are added in reverse
                    // order.
                    if (column == 0) {
                        inflate.findViewById(mirrored ? R.id.view4 : R.id.view3).setVisibility(View.GONE);
                        inflate.findViewById(mirrored ? R.id.view_up : R.id.view1).setBackgroundColor(0);
                    } else if (column == 5) {
                        inflate.findViewById(mirrored ? R.id.view3 : R.id.view4).setVisibility(View.GONE);
                        inflate.findViewById(mirrored ? R.id.view1 : R.id.view_up).setBackgroundColor(0);
                    }
                    int fret = frets[column];
                    // A string marks the row equal to its fret, so an open string (0) is named on
                    // row 0; names follow the app's naming convention, with English used when it
                    // is none of the three.
                    if (row == fret) {
                        if (BacktrackitApp.namingConvention == Language.English) {
                            str2 = MusicUtils.fourthsNamesEnglish[noteIndex];
                        } else if (BacktrackitApp.namingConvention == Language.French) {
                            str2 = MusicUtils.fourthsNamesFrench[noteIndex];
                        } else {
                            str2 = BacktrackitApp.namingConvention == Language.Russian ? MusicUtils.fourthsNamesRussian[noteIndex] : MusicUtils.fourthsNamesEnglish[noteIndex];
                        }
                        textView.setText(str2);
                        // These two Russian names are longer, so their current pixel size is
                        // scaled by 0.76 and converted back through pxToDp before being set.
                        if (str2.equals("Соль") || str2.equals("Соль#")) {
                            textView.setTextSize(MusicUtils2.pxToDp(textView.getTextSize() * 0.76f, context));
                        }
                        // The root is compared with the English name whatever the display
                        // language, so the highlight also works for French and Russian labels.
                        if (MusicUtils.fourthsNamesEnglish[noteIndex].equals(root)) {
                            textView.setBackground(context.getDrawable(R.drawable.rounded_red_textview));
                        }
                    } else if (row == 0 && fret == -1) {
                        textView.setText("X");
                    } else {
                        // INVISIBLE rather than GONE keeps every cell's width, so the columns stay
                        // aligned.
                        textView.setVisibility(View.INVISIBLE);
                    }
                    if (row == 0) {
                        if (column == 0 || column == 5) {
                            // Outer edge lines are 0 when rows are skipped, 4 dp for more than
                            // four rows, and 8 dp otherwise; in the {-1, 3, 2, 0, 1, 0} example
                            // rowCount is 4, so the height is 8 dp.
                            int lineHeight = skipsRows ? 0 : rowCount > 4 ? smallLineHeight : largeLineHeight;
                            inflate.findViewById(R.id.line).getLayoutParams().height = lineHeight;
                        } else {
                            inflate.findViewById(R.id.line).setVisibility(View.GONE);
                        }
                        inflate.findViewById(R.id.view1).setBackgroundColor(0);
                        inflate.findViewById(R.id.view_up).setBackgroundColor(0);
                    }
                    if (row == 1 && allFretted) {
                        if (column != 0) {
                            inflate.findViewById(mirrored ? R.id.vertLineRight : R.id.vertLineLeft).setVisibility(View.VISIBLE);
                        }
                        if (column != 5) {
                            inflate.findViewById(mirrored ? R.id.vertLineLeft : R.id.vertLineRight).setVisibility(View.VISIBLE);
                        }
                    }
                    if (skipsRows) {
                        inflate.findViewById(R.id.view3).setBackgroundColor(0);
                        inflate.findViewById(R.id.view4).setBackgroundColor(0);
                        inflate.findViewById(R.id.vertLineLeft).setBackgroundColor(0);
                        inflate.findViewById(R.id.vertLineRight).setBackgroundColor(0);
                    }
                    // Inserting at index 0 reverses the column order, putting frets[0] at the
                    // right end; the fret label added afterwards still goes last.
                    if (mirrored) {
                        rowLayout.addView(inflate, 0);
                    } else {
                        rowLayout.addView(inflate);
                    }
                    noteIndex++;
                }
                TextView fretLabel = new TextView(context);
                // Odd rows up to 9 show the MI.k text with its first character in colour 0, which
                // is fully transparent; row 12 shows its number, and other rows hold an invisible
                // 11 so every label keeps the same width.
                if (row == 1 || row == 3 || row == 5 || row == 7 || row == 9) {
                    SpannableString spannableString = new SpannableString(MI.k(row, "1"));
                    spannableString.setSpan(new ForegroundColorSpan(0), 0, 1, 0);
                    fretLabel.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else if (row == 12) {
                    fretLabel.setText(String.valueOf(row));
                } else {
                    fretLabel.setText("11");
                    fretLabel.setVisibility(View.INVISIBLE);
                }
                fretLabel.setPadding(0, 10, 0, 0);
                fretLabel.setTextColor(StatusBarUtils.sizeSmall);
                fretLabel.setGravity(17);
                rowLayout.addView(fretLabel);
                // Row 0 is dropped when every string is pressed, since none of its cells would
                // show an X or an open note.
                if (row != 0 || !allFretted) {
                    linearLayout.addView(rowLayout);
                }
            }
        }
        return linearLayout;
    }

    /**
     * Uses the application context when there is one, falling back to the given context, and opens
     * the com.google.firebase.messaging preferences file in private mode (0).
     */
    public static SharedPreferences getMessagingPrefs(final Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        return applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /**
     * On API 28 and later IconCompatApi28 answers; earlier versions call the public no-argument
     * getResId on obj by reflection, and each of the three caught reflection failures is logged
     * and returns 0.
     */
    public static int getResourceId(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconCompatApi28.getResId(obj);
        }
        try {
            return ((Integer) obj.getClass().getMethod("getResId", new Class[0]).invoke(obj, new Object[0])).intValue();
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon resource", e);
            return 0;
        } catch (InvocationTargetException e) {
            Log.e("IconCompat", "Unable to get icon resource", e);
            return 0;
        } catch (NoSuchMethodException e) {
            Log.e("IconCompat", "Unable to get icon resource", e);
            return 0;
        }
    }

    /**
     * Same split as getResourceId, using getResPackage; a caught reflection failure is logged and
     * returns null.
     */
    public static String getResourcePackage(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconCompatApi28.getResPackage(obj);
        }
        try {
            return (String) obj.getClass().getMethod("getResPackage", new Class[0]).invoke(obj, new Object[0]);
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon package", e);
            return null;
        } catch (InvocationTargetException e) {
            Log.e("IconCompat", "Unable to get icon package", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.e("IconCompat", "Unable to get icon package", e);
            return null;
        }
    }

    /**
     * Same split, using getType; failures log obj itself and return -1.
     */
    public static int getIconType(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconCompatApi28.getType(obj);
        }
        try {
            return ((Integer) obj.getClass().getMethod("getType", new Class[0]).invoke(obj, new Object[0])).intValue();
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e);
            return -1;
        } catch (InvocationTargetException e) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e);
            return -1;
        } catch (NoSuchMethodException e) {
            Log.e("IconCompat", "Unable to get icon type " + obj, e);
            return -1;
        }
    }

    /**
     * Same split, using getUri; failures are logged and return null.
     */
    public static Uri getIconUri(Object obj) {
        if (Build.VERSION.SDK_INT >= 28) {
            return IconCompatApi28.getUri(obj);
        }
        try {
            return (Uri) obj.getClass().getMethod("getUri", new Class[0]).invoke(obj, new Object[0]);
        } catch (IllegalAccessException e) {
            Log.e("IconCompat", "Unable to get icon uri", e);
            return null;
        } catch (InvocationTargetException e) {
            Log.e("IconCompat", "Unable to get icon uri", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.e("IconCompat", "Unable to get icon uri", e);
            return null;
        }
    }

    /**
     * Shifts the stored code up by one, so 0 gives 1 and 1 gives 2; any other value throws with a
     * message built by FileNameHelper.concat.
     */
    public static int toBackoffPolicy(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        throw new IllegalArgumentException(FileNameHelper.concat(value, "Could not convert ", " to BackoffPolicy"));
    }

    /**
     * Codes 0 to 4 map to 1 to 5; 5 maps to 6 only on API 30 or later and throws on older
     * releases, as does any other value.
     */
    public static int toNetworkType(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        if (value == 2) {
            return 3;
        }
        if (value == 3) {
            return 4;
        }
        if (value == 4) {
            return 5;
        }
        if (Build.VERSION.SDK_INT < 30 || value != 5) {
            throw new IllegalArgumentException(FileNameHelper.concat(value, "Could not convert ", " to NetworkType"));
        }
        return 6;
    }

    /**
     * 0 gives 1 and 1 gives 2; anything else throws.
     */
    public static int toOutOfQuotaPolicy(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        throw new IllegalArgumentException(FileNameHelper.concat(value, "Could not convert ", " to OutOfQuotaPolicy"));
    }

    /**
     * Codes 0 to 5 map to 1 to 6, so 3 gives 4; anything else throws.
     */
    public static int toWorkState(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        if (value == 2) {
            return 3;
        }
        if (value == 3) {
            return 4;
        }
        if (value == 4) {
            return 5;
        }
        if (value == 5) {
            return 6;
        }
        throw new IllegalArgumentException(FileNameHelper.concat(value, "Could not convert ", " to State"));
    }

    /**
     * The comparison is case-sensitive: only exactly GET and HEAD return false, so get or any
     * other method name returns true, and a null method throws NullPointerException.
     */
    public static boolean hasRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Starts the buffer at the larger of 8 KB and available(), which only sizes the buffer;
     * copyStream still reads to the end. The input stream is not closed, and an IOException from
     * available() leaves through sneakyThrow.
     */
    public static final byte[] readAllBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            WorkUtils.copyStream(inputStream, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            return byteArray;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The result equals the ordinal returned by StringBuilderCompat.indexOf when that ordinal is 0
     * to 5; any other ordinal throws, naming the value through b_2.x.
     */
    public static int toIntValue(int value) {
        int ordinal = StringBuilderCompat.indexOf(value);
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        if (ordinal == 3) {
            return 3;
        }
        if (ordinal == 4) {
            return 4;
        }
        if (ordinal == 5) {
            return 5;
        }
        StringBuilder message = new StringBuilder("Could not convert ");
        message.append(androidx.media3.common.util.b_2.x(value));
        message.append(" to int");
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Returns number + 1 for number 0 to 5, because each candidate v from 1 to 6 matches when v -
     * 1 equals number; 3 gives 4, while 9 or -1 falls through to 1.
     */
    public static int fromNumber(int number) {
        for (int value : new int[]{1, 2, 3, 4, 5, 6}) {
            int index = value - 1;
            if (value == 0) {
                throw null;
            } else if (index == number) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Builds a z0_2 holding the billing response code, debug message and reason, nests it in a
     * u0_2 together with type, and returns the outer message. As in newResponseCode, c() is called
     * on a builder before each write into its w field.
     */
    public static u0_2 buildProgressProto(int reason, int type, BillingResult billingResult) {
        u_2 builder = u0_2.m();
        u_2 detailsBuilder = z0_2.l();
        int responseCode = billingResult.responseCode;
        detailsBuilder.c();
        z0_2.m((z0_2) detailsBuilder.w, responseCode);
        String debugMessage = billingResult.debugMessage;
        detailsBuilder.c();
        z0_2.n((z0_2) detailsBuilder.w, debugMessage);
        detailsBuilder.c();
        z0_2.o((z0_2) detailsBuilder.w, reason);
        builder.c();
        u0_2.o((u0_2) builder.w, (z0_2) detailsBuilder.a());
        builder.c();
        u0_2.l((u0_2) builder.w, type);
        return (u0_2) builder.a();
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
