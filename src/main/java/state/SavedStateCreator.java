/*
 * Creates saved-state objects for several classes from a Parcel. creatorType, fixed at
 * construction, selects which class createFromParcel builds and which array type newArray
 * allocates. Types 0 to 13 each map to one class, with ExtendableSavedState at 0, and any other
 * value falls through to y3.b_2. The two createFromParcel overloads run the same switch, one
 * passing the given ClassLoader and the other null, so the overloads and newArray must change
 * together.
 */
package state;

import D3.C_2;

import F.f_2;

import O1.n_2;

import android.os.Parcel;
import android.os.Parcelable;

import b3.d_2;

import o0.w_2;

import p.I0_2;
import p.X0_2;

import t1.f0_2;

/** Creates the saved states of several classes; the constructor argument picks which. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
	/**
	 * Any int is accepted. For example, 14 and -1 both reach the default branch in all three
	 * switches.
	 */
	public final int creatorType;

	public SavedStateCreator(int i) {
		this.creatorType = i;
	}

	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		switch (this.creatorType) {
			case 0:
				return new ExtendableSavedState(parcel, classLoader);
			case 1:
				return new C_2(parcel, classLoader);
			case 2:
				return new f_2(parcel, classLoader);
			case 3:
				n_2 savedState = new n_2(parcel, classLoader);
				// After the constructor reads its part, two ints and a Parcelable are read into X,
				// Y and Z. This order must match the order in which that state was written.
				savedState.X = parcel.readInt();
				savedState.Y = parcel.readInt();
				savedState.Z = parcel.readParcelable(classLoader);
				return savedState;
			case 4:
				return new d_2(parcel, classLoader);
			case 5:
				return new c3.b_2(parcel, classLoader);
			case 6:
				// Only a null nested Parcelable is accepted; anything else throws
				// IllegalStateException. On success, the static field d0.b_2.Y is returned rather
				// than a new object.
				if (parcel.readParcelable(classLoader) != null) {
					throw new IllegalStateException("superState must be null");
				}
				return d0.b_2.Y;
			case 7:
				return new d3.a_2(parcel, classLoader);
			case 8:
				return new g0.d_2(parcel, classLoader);
			case 9:
				return new w_2(parcel, classLoader);
			case 10:
				return new I0_2(parcel, classLoader);
			case 11:
				return new X0_2(parcel, classLoader);
			case 12:
				return new p3.a_2(parcel, classLoader);
			case 13:
				return new f0_2(parcel, classLoader);
			default:
				return new y3.b_2(parcel, classLoader);
		}
	}

	@Override
	public final Object[] newArray(int i) {
		// Must name the same class as createFromParcel for each creatorType, so that the arrays
		// hold the type that is created.
		switch (this.creatorType) {
			case 0:
				return new ExtendableSavedState[i];
			case 1:
				return new C_2[i];
			case 2:
				return new f_2[i];
			case 3:
				return new n_2[i];
			case 4:
				return new d_2[i];
			case 5:
				return new c3.b_2[i];
			case 6:
				return new d0.b_2[i];
			case 7:
				return new d3.a_2[i];
			case 8:
				return new g0.d_2[i];
			case 9:
				return new w_2[i];
			case 10:
				return new I0_2[i];
			case 11:
				return new X0_2[i];
			case 12:
				return new p3.a_2[i];
			case 13:
				return new f0_2[i];
			default:
				return new y3.b_2[i];
		}
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Used when no ClassLoader is supplied. Each branch mirrors the two-argument overload with
		// a null loader.
		switch (this.creatorType) {
			case 0:
				return new ExtendableSavedState(parcel, null);
			case 1:
				return new C_2(parcel, null);
			case 2:
				return new f_2(parcel, null);
			case 3:
				n_2 savedState = new n_2(parcel, null);
				savedState.X = parcel.readInt();
				savedState.Y = parcel.readInt();
				savedState.Z = parcel.readParcelable(null);
				return savedState;
			case 4:
				return new d_2(parcel, null);
			case 5:
				return new c3.b_2(parcel, null);
			case 6:
				if (parcel.readParcelable(null) != null) {
					throw new IllegalStateException("superState must be null");
				}
				return d0.b_2.Y;
			case 7:
				return new d3.a_2(parcel, null);
			case 8:
				return new g0.d_2(parcel, null);
			case 9:
				return new w_2(parcel, null);
			case 10:
				return new I0_2(parcel, null);
			case 11:
				return new X0_2(parcel, null);
			case 12:
				return new p3.a_2(parcel, null);
			case 13:
				return new f0_2(parcel, null);
			default:
				return new y3.b_2(parcel, null);
		}
	}
}
