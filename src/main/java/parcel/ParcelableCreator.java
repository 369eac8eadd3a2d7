/*
 * Implements Parcelable.Creator for FilterKeyword; the stored creatorType does not change what it
 * builds.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.FilterKeyword;

/**
 * Creates Parcelable values from a Parcel; the constructor argument picks the class. Index 3,
 * FilterKeyword, is the only one the app uses.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int creatorType;

    public ParcelableCreator(int creatorType) {
        this.creatorType = creatorType;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the fields in the order FilterKeyword.writeToParcel writes them.
        return new FilterKeyword(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as FilterKeyword so the array can hold the values that createFromParcel returns.
        return new FilterKeyword[size];
    }
}
