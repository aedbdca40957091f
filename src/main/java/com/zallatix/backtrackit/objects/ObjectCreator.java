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
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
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
import connection.LongRecord;
import connection.PendingIntentHolder;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.n_2;
import no.nordicsemi.android.support.v18.scanner.o_2;

/**
 * Parcelable creator shared by several types; typeId selects which type is read or allocated.
 */
public final class ObjectCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so each instance reads and allocates exactly one type. Any value
     * outside 0–17, negative ones included, falls to the Status branch in both methods.
     */
    public final int typeId;

    public ObjectCreator(int i) {
        this.typeId = i;
    }

    /**
     * Each branch must read fields in exactly the order and encoding the matching writer used.
     * Reading one field too many or too few shifts every later read in the parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ServiceCallback callback;
        switch (this.typeId) {
            case 0:
                return new SongFile(parcel);
            case 1:
                ServiceCallbackHolder serviceCallbackHolder = new ServiceCallbackHolder();
                // A null binder yields a holder whose callback is null rather than an exception.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int i = ServiceCallbackConstants.code;
                if (readStrongBinder == null) {
                    callback = null;
                } else {
                    // A non-null local interface means the binder lives in this process and can be
                    // used directly. A binder from another process gets wrapped in a proxy
                    // instead.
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
                IntegerHolder integerHolder = new IntegerHolder(parcel);
                // Read as a boxed value, so a written null comes back as a null Integer.
                integerHolder.value = (Integer) parcel.readValue(IntegerHolder.class.getClassLoader());
                return integerHolder;
            case 3:
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.downloadId = parcel.readString();
                downloadInfo.downloadTitle = parcel.readString();
                downloadInfo.fileDownloadUrl = parcel.readString();
                downloadInfo.downloadFileName = parcel.readString();
                return downloadInfo;
            case 4:
                FloatRecord floatRecord = new FloatRecord(parcel);
                floatRecord.name = parcel.readString();
                floatRecord.weight = parcel.readFloat();
                // Booleans travel as ints here: only 1 is true, and any other value, 2 included,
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
                // Here the boolean is a byte: any nonzero byte is true.
                booleanHolder.value = parcel.readByte() != 0;
                return booleanHolder;
            case 7:
                return new ChordSounds(parcel);
            case 8:
                // Each optional group is preceded by an int flag, and only the value 1 means the
                // group follows. Any other flag skips the group and leaves the builder's default.
                ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
                if (parcel.readInt() == 1) {
                    scanFilterBuilder.deviceName = parcel.readString();
                }
                if (parcel.readInt() == 1) {
                    String str3 = parcel.readString();
                    if (str3 != null && !BluetoothAdapter.checkBluetoothAddress(str3)) {
                        throw new IllegalArgumentException("invalid device address ".concat(str3));
                    }
                    scanFilterBuilder.deviceAddress = str3;
                }
                if (parcel.readInt() == 1) {
                    // The UUID is stored with a null mask first, so a missing mask flag leaves the
                    // mask cleared.
                    ParcelUuid parcelUuid = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                    scanFilterBuilder.serviceUuid = parcelUuid;
                    scanFilterBuilder.uuidMask = null;
                    if (parcel.readInt() == 1) {
                        ParcelUuid parcelUuid2 = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                        // A mask without a UUID is rejected rather than stored.
                        if (parcelUuid2 != null && parcelUuid == null) {
                            throw new IllegalArgumentException("uuid is null while uuidMask is not null!");
                        }
                        scanFilterBuilder.serviceUuid = parcelUuid;
                        scanFilterBuilder.uuidMask = parcelUuid2;
                    }
                }
                if (parcel.readInt() == 1) {
                    // This UUID is read before the data flag. If that flag is not 1, the UUID has
                    // been consumed but is never stored.
                    ParcelUuid parcelUuid3 = (ParcelUuid) parcel.readParcelable(ParcelUuid.class.getClassLoader());
                    if (parcel.readInt() == 1) {
                        // Byte arrays are written as a length int followed by the bytes.
                        // Parcel.readByteArray throws if the stored length differs from the array
                        // allocated here.
                        byte[] bArr3 = new byte[parcel.readInt()];
                        parcel.readByteArray(bArr3);
                        // A mask flag of 0 means data without a mask; in that case a null UUID
                        // throws. Any other flag value means a second length-prefixed array, the
                        // mask, follows.
                        if (parcel.readInt() == 0) {
                            if (parcelUuid3 == null) {
                                throw new IllegalArgumentException("serviceDataUuid is null!");
                            }
                            scanFilterBuilder.serviceDataUuid = parcelUuid3;
                            scanFilterBuilder.serviceData = bArr3;
                            scanFilterBuilder.serviceDataMask = null;
                        } else {
                            byte[] bArr2 = new byte[parcel.readInt()];
                            parcel.readByteArray(bArr2);
                            scanFilterBuilder.setServiceData(parcelUuid3, bArr3, bArr2);
                        }
                    }
                }
                // The manufacturer id is read unconditionally, before the data flag, so it is
                // consumed even when no manufacturer data follows.
                int readInt2 = parcel.readInt();
                if (parcel.readInt() == 1) {
                    byte[] bArr4 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr4);
                    if (parcel.readInt() == 0) {
                        // The negative-id check applies only on the unmasked path here. The masked
                        // path hands the id to setManufacturerData.
                        if (readInt2 < 0) {
                            throw new IllegalArgumentException("invalid manufacture id");
                        }
                        scanFilterBuilder.manufacturerId = readInt2;
                        scanFilterBuilder.manufacturerData = bArr4;
                        scanFilterBuilder.manufacturerDataMask = null;
                    } else {
                        byte[] bArr = new byte[parcel.readInt()];
                        parcel.readByteArray(bArr);
                        scanFilterBuilder.setManufacturerData(readInt2, bArr4, bArr);
                    }
                }
                return new ScanFilter(scanFilterBuilder.deviceName, scanFilterBuilder.deviceAddress, scanFilterBuilder.serviceUuid, scanFilterBuilder.uuidMask, scanFilterBuilder.serviceDataUuid, scanFilterBuilder.serviceData, scanFilterBuilder.serviceDataMask, scanFilterBuilder.manufacturerId, scanFilterBuilder.manufacturerData, scanFilterBuilder.manufacturerDataMask);
            case 9:
                return new n_2(parcel);
            case 10:
                return new o_2(parcel);
            case 11:
                ParcelableHolder parcelableHolder = new ParcelableHolder();
                parcelableHolder.id = parcel.readInt();
                parcelableHolder.source = (ParcelableSource) parcel.readParcelable(ParcelableHolder.class.getClassLoader());
                return parcelableHolder;
            case 12:
                String str4 = null;
                // Field-tagged layout: each entry starts with an int whose low 16 bits name the
                // field. The loop runs until dataPosition reaches the value G returned, and that
                // same value is then passed to r.
                int readHeader = H5.a_2.G(parcel);
                int i2 = 0;
                while (parcel.dataPosition() < readHeader) {
                    int readInt3 = parcel.readInt();
                    // The char cast keeps only the low 16 bits, so 0x00080001 selects field 1. The
                    // full int still goes to the reader helper.
                    char c = (char) readInt3;
                    if (c == 1) {
                        str4 = H5.a_2.m(readInt3, parcel);
                    } else if (c != 2) {
                        // Field ids this branch does not know are handed to D rather than failing.
                        // A field that never appears keeps its initial value.
                        H5.a_2.D(readInt3, parcel);
                    } else {
                        i2 = H5.a_2.z(readInt3, parcel);
                    }
                }
                H5.a_2.r(readHeader, parcel);
                return new ParcelableBundle(str4, i2);
            case 13:
                int readHeader2 = H5.a_2.G(parcel);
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
                            i3 = H5.a_2.z(readInt4, parcel);
                            break;
                        case 2:
                            str12 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 3:
                            str5 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 4:
                            str6 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 5:
                            str7 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 6:
                            uri = (Uri) H5.a_2.l(parcel, readInt4, Uri.CREATOR);
                            break;
                        case 7:
                            str8 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 8:
                            j = H5.a_2.A(readInt4, parcel);
                            break;
                        case 9:
                            str9 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 10:
                            arrayList = H5.a_2.q(parcel, readInt4, Scope.CREATOR);
                            break;
                        case 11:
                            str10 = H5.a_2.m(readInt4, parcel);
                            break;
                        case 12:
                            str11 = H5.a_2.m(readInt4, parcel);
                            break;
                        default:
                            H5.a_2.D(readInt4, parcel);
                            break;
                    }
                }
                H5.a_2.r(readHeader2, parcel);
                // Constructor arguments follow field ids 1 to 12 in order. Absent string and list
                // fields stay null, and absent numeric fields stay 0.
                return new GoogleSignInAccount(i3, str12, str5, str6, str7, uri, str8, j, str9, arrayList, str10, str11);
            case 14:
                int readHeader3 = H5.a_2.G(parcel);
                PendingIntent pendingIntent = null;
                String str13 = null;
                int i4 = 0;
                int i5 = 0;
                while (parcel.dataPosition() < readHeader3) {
                    int readInt5 = parcel.readInt();
                    char c2 = (char) readInt5;
                    if (c2 == 1) {
                        i4 = H5.a_2.z(readInt5, parcel);
                    } else if (c2 == 2) {
                        i5 = H5.a_2.z(readInt5, parcel);
                    } else if (c2 == 3) {
                        Parcelable.Creator creator4 = PendingIntent.CREATOR;
                        pendingIntent = (PendingIntent) H5.a_2.l(parcel, readInt5, creator4);
                    } else if (c2 != 4) {
                        H5.a_2.D(readInt5, parcel);
                    } else {
                        str13 = H5.a_2.m(readInt5, parcel);
                    }
                }
                H5.a_2.r(readHeader3, parcel);
                return new PendingIntentHolder(i4, i5, pendingIntent, str13);
            case 15:
                int readHeader4 = H5.a_2.G(parcel);
                // -1, not 0, is what LongRecord receives when field 3 is absent.
                long j2 = -1;
                String str14 = null;
                int i6 = 0;
                while (parcel.dataPosition() < readHeader4) {
                    int readInt6 = parcel.readInt();
                    char c3 = (char) readInt6;
                    if (c3 == 1) {
                        str14 = H5.a_2.m(readInt6, parcel);
                    } else if (c3 == 2) {
                        i6 = H5.a_2.z(readInt6, parcel);
                    } else if (c3 != 3) {
                        H5.a_2.D(readInt6, parcel);
                    } else {
                        j2 = H5.a_2.A(readInt6, parcel);
                    }
                }
                H5.a_2.r(readHeader4, parcel);
                return new LongRecord(str14, i6, j2);
            case 16:
                int readHeader5 = H5.a_2.G(parcel);
                int i7 = 0;
                String str15 = null;
                int i8 = 0;
                boolean z = false;
                while (parcel.dataPosition() < readHeader5) {
                    int readInt7 = parcel.readInt();
                    char c4 = (char) readInt7;
                    if (c4 == 1) {
                        z = H5.a_2.x(readInt7, parcel);
                    } else if (c4 == 2) {
                        str15 = H5.a_2.m(readInt7, parcel);
                    } else if (c4 == 3) {
                        i8 = H5.a_2.z(readInt7, parcel);
                    } else if (c4 != 4) {
                        H5.a_2.D(readInt7, parcel);
                    } else {
                        i7 = H5.a_2.z(readInt7, parcel);
                    }
                }
                H5.a_2.r(readHeader5, parcel);
                // Constructor order differs from field-id order: id 3, then id 4, id 2 and id 1.
                return new FlagRecord(i8, i7, str15, z);
            case 17:
                int readHeader6 = H5.a_2.G(parcel);
                String str16 = null;
                int i9 = 0;
                while (parcel.dataPosition() < readHeader6) {
                    int readInt8 = parcel.readInt();
                    char c5 = (char) readInt8;
                    if (c5 == 1) {
                        i9 = H5.a_2.z(readInt8, parcel);
                    } else if (c5 != 2) {
                        H5.a_2.D(readInt8, parcel);
                    } else {
                        str16 = H5.a_2.m(readInt8, parcel);
                    }
                }
                H5.a_2.r(readHeader6, parcel);
                return new Scope(i9, str16);
            default:
                // Reached for every typeId above 17 or below 0. Field 4 is read with
                // PendingIntentHolder's own creator, which typeId 14 of this class also covers.
                int readHeader7 = H5.a_2.G(parcel);
                PendingIntent pendingIntent2 = null;
                PendingIntentHolder pendingIntentHolder = null;
                int i10 = 0;
                String str17 = null;
                while (parcel.dataPosition() < readHeader7) {
                    int readInt9 = parcel.readInt();
                    char c6 = (char) readInt9;
                    if (c6 == 1) {
                        i10 = H5.a_2.z(readInt9, parcel);
                    } else if (c6 == 2) {
                        str17 = H5.a_2.m(readInt9, parcel);
                    } else if (c6 == 3) {
                        Parcelable.Creator creator5 = PendingIntent.CREATOR;
                        pendingIntent2 = (PendingIntent) H5.a_2.l(parcel, readInt9, creator5);
                    } else if (c6 != 4) {
                        H5.a_2.D(readInt9, parcel);
                    } else {
                        Parcelable.Creator creator6 = PendingIntentHolder.CREATOR;
                        pendingIntentHolder = (PendingIntentHolder) H5.a_2.l(parcel, readInt9, creator6);
                    }
                }
                H5.a_2.r(readHeader7, parcel);
                return new Status(i10, str17, pendingIntent2, pendingIntentHolder);
        }
    }

    /**
     * The typeId-to-type mapping must stay identical to createFromParcel; otherwise arrays of the
     * wrong element type are handed out.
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
                return new n_2[i];
            case 10:
                return new o_2[i];
            case 11:
                return new ParcelableHolder[i];
            case 12:
                return new ParcelableBundle[i];
            case 13:
                return new GoogleSignInAccount[i];
            case 14:
                return new PendingIntentHolder[i];
            case 15:
                return new LongRecord[i];
            case 16:
                return new FlagRecord[i];
            case 17:
                return new Scope[i];
            // Same catch-all as the default in createFromParcel.
            default:
                return new Status[i];
        }
    }
}
