/*
 * Rebuilds objects of nineteen different types from a Parcel. The typeId of one instance picks the
 * type in both createFromParcel and newArray. Ids 0 to 17 each map to a fixed type, and any other
 * id falls through to Status, so both switches must stay in step. Some types are read field by
 * field in a fixed order that must mirror what wrote the parcel, and some hand off to their own
 * parcel constructors or library creators. Ids 12 and above walk the SafeParcelable layout, where
 * fields are tagged, may arrive in any order, and unknown ones are skipped.
 */
package com.zallatix.backtrackit.objects;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.zallatix.backtrackit.taltavel.model.ChordSounds;

import java.util.ArrayList;

import callback.ServiceCallback;
import callback.ServiceCallbackConstants;
import callback.ServiceCallbackHolder;
import callback.ServiceCallbackProxy;
import app.download.DownloadInfo;
import values.IntegerHolder;
import records.FloatRecord;
import state.BooleanHolder;
import state.IntHolder;
import source.ParcelableSource;
import parcels.ParcelableHolder;
import bundles.ParcelableBundle;
import connection.FlagRecord;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Parcelable creator shared by several types; typeId selects which type is read or allocated.
 */
public final class ObjectCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so one creator instance only ever serves one type, and every call
     * dispatches on this value.
     */
    public final int typeId;

    /**
     * Any int is accepted. An id outside 0 to 17 makes the instance a Status creator instead of
     * failing.
     */
    public ObjectCreator(int i) {
        this.typeId = i;
    }

    /**
     * Each branch must consume exactly what the matching writer wrote, in the same order; one
     * misplaced read shifts every later value in the parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ServiceCallback callback;
        switch (this.typeId) {
            case 0:
                // The whole layout is left to SongFile's parcel constructor.
                return new SongFile(parcel);
            case 1:
                // The parcel holds only a binder. The branch turns it into a ServiceCallback,
                // preferring a same-process object over a wrapper.
                ServiceCallbackHolder serviceCallbackHolder = new ServiceCallbackHolder();
                IBinder readStrongBinder = parcel.readStrongBinder();
                int i = ServiceCallbackConstants.code;
                // A null binder gives a holder whose callback is null, with no proxy built.
                if (readStrongBinder == null) {
                    callback = null;
                } else {
                    // For a binder living in this process, queryLocalInterface returns the
                    // implementing object itself and it is used directly; otherwise the raw binder
                    // is wrapped in a ServiceCallbackProxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ServiceCallback.descriptor);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceCallback)) {
                        ServiceCallbackProxy serviceCallbackProxy = new ServiceCallbackProxy();
                        serviceCallbackProxy.binder = readStrongBinder;
                        callback = serviceCallbackProxy;
                    } else {
                        callback = (ServiceCallback) queryLocalInterface;
                    }
                }
                serviceCallbackHolder.callback = callback;
                return serviceCallbackHolder;
            case 2:
                // The constructor is handed the parcel first; the Integer read next comes after
                // whatever it consumed. readValue can yield null, so value may be null.
                IntegerHolder integerHolder = new IntegerHolder(parcel);
                integerHolder.value = (Integer) parcel.readValue(IntegerHolder.class.getClassLoader());
                return integerHolder;
            case 3:
                DownloadInfo downloadInfo = new DownloadInfo();
                // The order is id, title, URL, then file name; any of them comes back null if the
                // writer wrote null.
                downloadInfo.downloadId = parcel.readString();
                downloadInfo.downloadTitle = parcel.readString();
                downloadInfo.fileDownloadUrl = parcel.readString();
                downloadInfo.downloadFileName = parcel.readString();
                return downloadInfo;
            case 4:
                FloatRecord floatRecord = new FloatRecord(parcel);
                floatRecord.name = parcel.readString();
                floatRecord.weight = parcel.readFloat();
                // The flag is stored as an int, and only exactly 1 counts as true, so a stored 2
                // reads as false.
                floatRecord.enabled = parcel.readInt() == 1;
                floatRecord.tag = parcel.readString();
                floatRecord.rank = parcel.readInt();
                floatRecord.count = parcel.readInt();
                return floatRecord;
            case 5:
                IntHolder intHolder = new IntHolder();
                intHolder.value = parcel.readInt();
                return intHolder;
            case 6:
                BooleanHolder booleanHolder = new BooleanHolder(parcel);
                // The flag is stored as a byte, and any nonzero byte counts as true.
                booleanHolder.value = parcel.readByte() != 0;
                return booleanHolder;
            case 7:
                return new ChordSounds(parcel);
            case 8:
                // Each optional part of the filter is preceded by an int presence flag. Only 1
                // means the part follows; any other value skips the part without reading anything
                // more.
                ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
                if (parcel.readInt() == 1) {
                    scanFilterBuilder.setDeviceName(parcel.readString());
                }
                if (parcel.readInt() == 1) {
                    String str3 = parcel.readString();
                    // A null address passes straight to the builder, while a non-null one must
                    // pass BluetoothAdapter.checkBluetoothAddress or the whole read throws.
                    if (str3 != null && !BluetoothAdapter.checkBluetoothAddress(str3)) {
                        throw new IllegalArgumentException("invalid device address ".concat(str3));
                    }
                    scanFilterBuilder.setDeviceAddress(str3);
                }
                if (parcel.readInt() == 1) {
                    ParcelUuid parcelUuid = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                    // The UUID is set with no mask first, so it still applies when no mask flag
                    // follows. The mask flag is only read inside this section.
                    scanFilterBuilder.setServiceUuid(parcelUuid, null);
                    if (parcel.readInt() == 1) {
                        ParcelUuid parcelUuid2 = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                        // Only a mask paired with a null UUID is rejected; a null UUID with no
                        // mask, or with a null mask, is accepted.
                        if (parcelUuid2 != null && parcelUuid == null) {
                            throw new IllegalArgumentException("uuid is null while uuidMask is not null!");
                        }
                        scanFilterBuilder.setServiceUuid(parcelUuid, parcelUuid2);
                    }
                }
                if (parcel.readInt() == 1) {
                    ParcelUuid parcelUuid3 = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                    if (parcel.readInt() == 1) {
                        // The explicit int sizes the buffer, which readByteArray then fills; the
                        // stored array must have that same length.
                        byte[] bArr3 = new byte[parcel.readInt()];
                        parcel.readByteArray(bArr3);
                        // A 0 here means no mask follows. Only in this unmasked case is a null
                        // service-data UUID rejected.
                        if (parcel.readInt() == 0) {
                            if (parcelUuid3 == null) {
                                throw new IllegalArgumentException("serviceDataUuid is null!");
                            }
                            scanFilterBuilder.setServiceData(parcelUuid3, bArr3);
                        } else {
                            byte[] bArr2 = new byte[parcel.readInt()];
                            parcel.readByteArray(bArr2);
                            scanFilterBuilder.setServiceData(parcelUuid3, bArr3, bArr2);
                        }
                    }
                }
                // The manufacturer id is read even when its presence flag turns out not to be 1,
                // so the writer must always emit it.
                int readInt2 = parcel.readInt();
                if (parcel.readInt() == 1) {
                    byte[] bArr4 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr4);
                    if (parcel.readInt() == 0) {
                        // The id is checked only on the unmasked path. For example, id -1 with
                        // data and a mask flag of 0 throws, but with a mask present it reaches the
                        // builder.
                        if (readInt2 < 0) {
                            throw new IllegalArgumentException("invalid manufacture id");
                        }
                        scanFilterBuilder.setManufacturerData(readInt2, bArr4);
                    } else {
                        byte[] bArr = new byte[parcel.readInt()];
                        parcel.readByteArray(bArr);
                        scanFilterBuilder.setManufacturerData(readInt2, bArr4, bArr);
                    }
                }
                return scanFilterBuilder.build();
            case 9:
                // ScanResult and ScanSettings keep their own layouts, so the library creators read
                // them.
                return ScanResult.CREATOR.createFromParcel(parcel);
            case 10:
                return ScanSettings.CREATOR.createFromParcel(parcel);
            case 11:
                ParcelableHolder parcelableHolder = new ParcelableHolder();
                // An int id comes first, then a nested parcelable read with ParcelableHolder's
                // class loader.
                parcelableHolder.id = parcel.readInt();
                parcelableHolder.source = (ParcelableSource) parcel.readParcelable(ParcelableHolder.class.getClassLoader());
                return parcelableHolder;
            case 12:
                String str4 = null;
                // validateObjectHeader returns the absolute position where this object's payload
                // ends, and the loop reads fields until the parcel reaches it.
                int readHeader = SafeParcelReader.validateObjectHeader(parcel);
                int i2 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt3 = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header int as the field id. For
                    // example, 0x00040002 is field 2; the upper bits describe the size the readers
                    // use.
                    char c = (char) readInt3;
                    if (c == 1) {
                        str4 = SafeParcelReader.createString(parcel, readInt3);
                    } else if (c != 2) {
                        // Unknown ids are skipped by their declared size, so fields added by a
                        // writer do not break this reader.
                        SafeParcelReader.skipUnknownField(parcel, readInt3);
                    } else {
                        i2 = SafeParcelReader.readInt(parcel, readInt3);
                    }
                }
                // Throws unless reading stopped exactly at the recorded end, which catches sizes
                // that disagree with the data.
                SafeParcelReader.ensureAtEnd(parcel, readHeader);
                // A field that never appears keeps its default, here null and 0.
                return new ParcelableBundle(str4, i2);
            case 13:
                int readHeader2 = SafeParcelReader.validateObjectHeader(parcel);
                // Every local starts at null or 0, which is what the account receives for each
                // field missing from the parcel.
                ArrayList arrayList = null;
                int i3 = 0;
                Uri uri = null;
                String str5 = null;
                String str6 = null;
                String str7 = null;
                String str8 = null;
                String str9 = null;
                String str10 = null;
                String str11 = null;
                String str12 = null;
                long j = 0;
                while (parcel.dataPosition() < readHeader2) {
                    int readInt4 = parcel.readInt();
                    switch ((char) readInt4) {
                        case 1:
                            i3 = SafeParcelReader.readInt(parcel, readInt4);
                            break;
                        case 2:
                            str12 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 3:
                            str5 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 4:
                            str6 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 5:
                            str7 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt4, Uri.CREATOR);
                            break;
                        case 7:
                            str8 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 8:
                            j = SafeParcelReader.readLong(parcel, readInt4);
                            break;
                        case 9:
                            str9 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 10:
                            // Field 10 is a typed list built with Scope.CREATOR; it stays null
                            // rather than empty when the field is absent.
                            arrayList = SafeParcelReader.createTypedList(parcel, readInt4, Scope.CREATOR);
                            break;
                        case 11:
                            str10 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        case 12:
                            str11 = SafeParcelReader.createString(parcel, readInt4);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt4);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader2);
                // The arguments follow field numbers 1 to 12 in order, regardless of the local
                // variable names.
                return new GoogleSignInAccount(i3, str12, str5, str6, str7, uri, str8, j, str9, arrayList, str10, str11);
            case 14:
                int readHeader3 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String str13 = null;
                int i4 = 0;
                int i5 = 0;
                // Fields 1 to 4 map to the version code, error code, resolution PendingIntent and
                // message.
                while (parcel.dataPosition() < readHeader3) {
                    int readInt5 = parcel.readInt();
                    char c2 = (char) readInt5;
                    if (c2 == 1) {
                        i4 = SafeParcelReader.readInt(parcel, readInt5);
                    } else if (c2 == 2) {
                        i5 = SafeParcelReader.readInt(parcel, readInt5);
                    } else if (c2 == 3) {
                        Parcelable.Creator creator4 = PendingIntent.CREATOR;
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, readInt5, creator4);
                    } else if (c2 != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt5);
                    } else {
                        str13 = SafeParcelReader.createString(parcel, readInt5);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader3);
                // The public constructor fixes the version code, so field 1 is not passed on.
                return new ConnectionResult(i5, pendingIntent, str13);
            case 15:
                int readHeader4 = SafeParcelReader.validateObjectHeader(parcel);
                // -1, not 0, is what Feature receives when field 3 is absent.
                long j2 = -1;
                String str14 = null;
                int i6 = 0;
                while (parcel.dataPosition() < readHeader4) {
                    int readInt6 = parcel.readInt();
                    char c3 = (char) readInt6;
                    if (c3 == 1) {
                        // Field 1 is the name, field 2 an int, and field 3 the long.
                        str14 = SafeParcelReader.createString(parcel, readInt6);
                    } else if (c3 == 2) {
                        i6 = SafeParcelReader.readInt(parcel, readInt6);
                    } else if (c3 != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt6);
                    } else {
                        j2 = SafeParcelReader.readLong(parcel, readInt6);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader4);
                return new Feature(str14, i6, j2);
            case 16:
                int readHeader5 = SafeParcelReader.validateObjectHeader(parcel);
                int i7 = 0;
                String str15 = null;
                int i8 = 0;
                boolean z = false;
                // Field 1 is a boolean, field 2 a string, and fields 3 and 4 are ints.
                while (parcel.dataPosition() < readHeader5) {
                    int readInt7 = parcel.readInt();
                    char c4 = (char) readInt7;
                    if (c4 == 1) {
                        z = SafeParcelReader.readBoolean(parcel, readInt7);
                    } else if (c4 == 2) {
                        str15 = SafeParcelReader.createString(parcel, readInt7);
                    } else if (c4 == 3) {
                        i8 = SafeParcelReader.readInt(parcel, readInt7);
                    } else if (c4 != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt7);
                    } else {
                        i7 = SafeParcelReader.readInt(parcel, readInt7);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader5);
                // The constructor order differs from the field numbers: field 3, field 4, field 2,
                // then field 1.
                return new FlagRecord(i8, i7, str15, z);
            case 17:
                int readHeader6 = SafeParcelReader.validateObjectHeader(parcel);
                String str16 = null;
                int i9 = 0;
                while (parcel.dataPosition() < readHeader6) {
                    int readInt8 = parcel.readInt();
                    char c5 = (char) readInt8;
                    if (c5 == 1) {
                        // Field 1 is an int and field 2 the scope string.
                        i9 = SafeParcelReader.readInt(parcel, readInt8);
                    } else if (c5 != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readInt8);
                    } else {
                        str16 = SafeParcelReader.createString(parcel, readInt8);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader6);
                // The public constructor fixes the version code, so field 1 is not passed on.
                return new Scope(str16);
            default:
                // Reached for every typeId above 17 or below 0. Field 4 is read with
                // ConnectionResult's own creator, which typeId 14 of this class also covers.
                int readHeader7 = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent2 = null;
                ConnectionResult pendingIntentHolder = null;
                int i10 = 0;
                String str17 = null;
                // Field 1 is an int code, field 2 the message, field 3 a PendingIntent, and field
                // 4 a nested connection result.
                while (parcel.dataPosition() < readHeader7) {
                    int readInt9 = parcel.readInt();
                    char c6 = (char) readInt9;
                    if (c6 == 1) {
                        i10 = SafeParcelReader.readInt(parcel, readInt9);
                    } else if (c6 == 2) {
                        str17 = SafeParcelReader.createString(parcel, readInt9);
                    } else if (c6 == 3) {
                        Parcelable.Creator creator5 = PendingIntent.CREATOR;
                        pendingIntent2 = (PendingIntent) SafeParcelReader.createParcelable(parcel, readInt9, creator5);
                    } else if (c6 != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt9);
                    } else {
                        Parcelable.Creator creator6 = ConnectionResult.CREATOR;
                        pendingIntentHolder = (ConnectionResult) SafeParcelReader.createParcelable(parcel, readInt9, creator6);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, readHeader7);
                // Status's public constructors take either the connection result (whose resolution
                // becomes the status's) or the PendingIntent.
                return pendingIntentHolder != null ? new Status(pendingIntentHolder, str17, i10) : new Status(i10, str17, pendingIntent2);
        }
    }

    /**
     * Each branch must return the element type that createFromParcel builds for the same typeId,
     * including the Status fallback, or array unparceling yields a mismatched array type.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new SongFile[i];
            case 1:
                return new ServiceCallbackHolder[i];
            case 2:
                return new IntegerHolder[i];
            case 3:
                return new DownloadInfo[i];
            case 4:
                return new FloatRecord[i];
            case 5:
                return new IntHolder[i];
            case 6:
                return new BooleanHolder[i];
            case 7:
                return new ChordSounds[i];
            case 8:
                return new ScanFilter[i];
            case 9:
                return new ScanResult[i];
            case 10:
                return new ScanSettings[i];
            case 11:
                return new ParcelableHolder[i];
            case 12:
                return new ParcelableBundle[i];
            case 13:
                return new GoogleSignInAccount[i];
            case 14:
                return new ConnectionResult[i];
            case 15:
                return new Feature[i];
            case 16:
                return new FlagRecord[i];
            case 17:
                return new Scope[i];
            default:
                return new Status[i];
        }
    }
}
