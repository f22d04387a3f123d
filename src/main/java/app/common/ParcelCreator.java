/*
 * Rebuilds a NameVersion from a Parcel in Play services' safe-parcel layout. validateObjectHeader
 * gives the object's end, and tagged fields are then read by id until the position reaches it.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.NameVersion;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator of Play services' safe-parcelable NameVersion (kind 20, the only kind used).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int defaultVersion = 0;
        // Values kept for absent fields: name null, defaultVersion 0, version -1.
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1 -> name = SafeParcelReader.createString(parcel, header);
                case 2 -> defaultVersion = SafeParcelReader.readInt(parcel, header);
                case 3 -> version = SafeParcelReader.readLong(parcel, header);
                // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                default -> SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the read position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NameVersion(defaultVersion, version, name);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NameVersion[size];
    }
}
