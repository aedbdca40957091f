/*
 * A single class implements many callback interfaces, and the int v given to the constructor
 * decides how the switching callbacks behave. apply can renumber songs, encode a report, query
 * stored transport contexts or encode an event. b parses a JSON object into W_2 or T_2, or
 * delegates the whole object. create picks a component factory, and then maps any task to 403 or
 * -1. Instances hold no state except v; the other callbacks ignore it.
 */
package b4;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import components.ComponentContainer;

import com.google.android.gms.tasks.Task;

import app.compat.O0_2;
import app.compat.T_2;
import app.compat.W_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;
import com.zallatix.backtrackit.objects.SongFile;

import e2.e_2;
import e2.g_2;

import h2.j_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import y3.x_2;

import y4.l_2;

public final class a_2 implements b_2, io.reactivex.rxjava3.functions.Function, e_2, g_2, components.ComponentRegistrar, o2.e_2, androidx.activity.result.ActivityResultCallback, OnApplyWindowInsetsListener, x_2, com.google.android.gms.tasks.Continuation, o4.a_2 {
    /**
     * Read by apply, b, create and then. Each method recognises a different set of values and
     * sends any other value to its default branch.
     */
    public final int v;

    public a_2(int i) {
        this.v = i;
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean bool = (Boolean) obj;
        int defaultValue = StoreActivity.DEFAULT_VALUE;
        // The cast and the getClass call only enforce a non-null Boolean result: null throws
        // NullPointerException, and the value itself is not used.
        bool.getClass();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.v) {
            case 3:
                List list = (List) obj;
                // Each song's current index is written into originalOrder and the same list is
                // returned, so the caller sees the change. For example, three songs get 0, 1 and
                // 2.
                for (int i = 0; i < list.size(); i++) {
                    ((SongFile) list.get(i)).originalOrder = i;
                }
                return list;
            case 4:
                O0_2 report = (O0_2) obj;
                e4.a_2.b.getClass();
                // The string produced for the report is returned as UTF-8 bytes.
                return c_2.a.g(report).getBytes(Charset.forName("UTF-8"));
            case 9:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts that have at least one stored event, and distinct
                // removes repeats when a context has several events.
                Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        I2.e_2 builder = j_2.a();
                        builder.z(rawQuery.getString(1));
                        builder.y = r2.a_2.b(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        byte[] extras = null;
                        // A null extras column stays null rather than being decoded. Base64 flag 0
                        // means default decoding.
                        if (string != null) {
                            extras = Base64.decode(string, 0);
                        }
                        builder.x = extras;
                        arrayList.add(builder.l());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if reading a row throws.
                    rawQuery.close();
                }
            default:
                z4.e_2 event = (z4.e_2) obj;
                I2.e_2 encoder = l_2.a;
                encoder.getClass();
                // The event is serialised into an in-memory stream. An IOException is swallowed,
                // so only the bytes written before the failure are returned, possibly none.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.n(event, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        String nextString;
        switch (this.v) {
            case 0:
                // Reads one JSON object into W_2. name, frames and importance are required, and
                // unknown keys are skipped.
                jsonReader.beginObject();
                nextString = null;
                List list = null;
                // Bit 1 records that importance was seen, because an int has no null to mark its
                // absence.
                byte flags = 0;
                int i = 0;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "name":
                            nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // Each frame is read by a new a_2(2). In b, that value falls to the
                            // default branch and delegates to c_2.a.
                            list = c_2.d(jsonReader, new a_2(2));
                            if (list == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        case "importance":
                            i = jsonReader.nextInt();
                            flags = (byte) (flags | 1);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Example: an object with name and frames but no importance leaves flags at 0, so
                // only importance is appended to the missing list below.
                if (flags == 1 && nextString != null && list != null) {
                    return new W_2(list, nextString, i);
                }
                StringBuilder sb = new StringBuilder();
                if (nextString == null) {
                    sb.append(" name");
                }
                if ((flags & 1) == 0) {
                    sb.append(" importance");
                }
                if (list == null) {
                    sb.append(" frames");
                }
                throw new IllegalStateException(A1.a_2.s(sb, "Missing required properties:"));
            case 1:
                jsonReader.beginObject();
                nextString = null;
                // Bit 1 marks baseAddress and bit 2 marks size. Both are required, so a complete
                // object leaves the value at 3.
                byte flags2 = 0;
                long size = 0;
                long baseAddress = 0;
                String name = null;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    switch (nextName2) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            flags2 = (byte) (flags2 | 1);
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            flags2 = (byte) (flags2 | 2);
                            break;
                        case "uuid":
                            // uuid is optional. It is Base64-decoded with flag 2 (NO_WRAP), turned
                            // into a string using O0_2.a, and stays null when absent.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            nextString = new String(decode, O0_2.a);
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // uuid isn't checked here, so T_2 can receive null as its second argument.
                if (flags2 == 3 && name != null) {
                    return new T_2(name, nextString, baseAddress, size);
                }
                StringBuilder sb2 = new StringBuilder();
                if ((flags2 & 1) == 0) {
                    sb2.append(" baseAddress");
                }
                if ((flags2 & 2) == 0) {
                    sb2.append(" size");
                }
                if (name == null) {
                    sb2.append(" name");
                }
                throw new IllegalStateException(A1.a_2.s(sb2, "Missing required properties:"));
            default:
                // Any other v hands the whole object to c_2.a.
                return c_2.a(jsonReader);
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Values 6, 7 and 8 choose one of three TransportRegistrar factories; every other value
        // builds through FirebaseInstallationsRegistrar.
        switch (this.v) {
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.b(container);
            case 8:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public void d(Exception exc) {
    }

    @Override
    public Object then(Task task) {
        // Only v 14 yields 403. The task is never inspected, so the result doesn't depend on
        // whether it succeeded.
        switch (this.v) {
            case 14:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int defaultValue = StoreActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        Insets insets = windowInsets.getInsets(535);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // The combined insets replace any existing padding on the view. The insets are then
        // returned unchanged.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }
}
