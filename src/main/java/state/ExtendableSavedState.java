/*
 * Extends its superclass's saved state with extra Bundles stored under String keys in states, and
 * writes that state to a Parcel and rebuilds it from one. Both directions use the same order: the
 * superclass part, the entry count, the key array, then the Bundle array. CREATOR rebuilds
 * instances through SavedStateCreator type 0.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import v.i_2;

/** Saved state that carries extra bundles by key. */
public final class ExtendableSavedState extends d0.b_2 {

  public final i_2 states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    this.states = new i_2(0);
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // Z is used as the entry count. Keys and Bundles go into parallel arrays, so index i of one
    // array matches index i of the other.
    int N = this.states.Z;
    out.writeInt(N);
    String[] keys = new String[N];
    Bundle[] states = new Bundle[N];
    for (int i = 0; i < N; i++) {
      keys[i] = (String) this.states.f(i);
      states[i] = (Bundle) this.states.j(i);
    }
    out.writeStringArray(keys);
    out.writeTypedArray(states, 0);
  }

  public ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // Reads back in the same order that writeToParcel wrote. Both arrays are sized from the count
    // so that the array reads match the written lengths, and each key is put with the Bundle at
    // its index.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    this.states = new i_2(size);
    for (int i = 0; i < size; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new SavedStateCreator(0);
}
