/*
 * Parcelable pair of a name and a version, written with SafeParcelWriter under field ids 1 to 3. A
 * version of -1 means unset, and getVersion then falls back to defaultVersion. equals, hashCode,
 * toString and writeToParcel all use that resolved version, not the raw field.
 */
package app.dialog;

import app.common.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class NameVersion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameVersion> CREATOR = new ParcelCreator(20);
    public final int defaultVersion;
    public final String name;
    public final long version;

    public NameVersion(int i, long j, String str) {
        this.name = str;
        this.defaultVersion = i;
        this.version = j;
    }

    public final long getVersion() {
        long j = this.version;
        // Example: with version -1 and defaultVersion 5, the result is 5. With both at -1 it is
        // -1.
        if (j == -1) {
            return this.defaultVersion;
        }
        return j;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof NameVersion) {
            NameVersion nameVersion = (NameVersion) obj;
            String str = this.name;
            // Names match when both are null or when they are equal strings. Any other pair
            // returns false before versions are compared.
            if ((str == null || !str.equals(nameVersion.name)) && (str != null || nameVersion.name != null)) {
                return false;
            }
            if (getVersion() == nameVersion.getVersion()) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the resolved version, so objects that equals treats as the same also hash alike.
        // For example, raw -1 with default 5 hashes like version 5.
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", this.name);
        helper.add("version", getVersion());
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.defaultVersion);
        // Field 3 holds the resolved version, so a raw -1 with default 5 goes into the parcel as
        // 5.
        long version = getVersion();
        SafeParcelWriter.writeLong(parcel, 3, version);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * This form sets defaultVersion to -1, so a version of -1 stays -1 when read through
     * getVersion.
     */
    public NameVersion(String str, long j) {
        this.name = str;
        this.version = j;
        this.defaultVersion = -1;
    }
}
