/*
 * Writes a filter keyword into a Parcel, rewinds it, and rebuilds the keyword through CREATOR,
 * expecting a keyword equal to the original.
 */
package com.fenbevex.tusky.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filter keyword passed through a Parcel, as the edit-filter screen's extras do. */
@RunWith(RobolectricTestRunner.class)
public class FilterKeywordParcelTest {
    @Test
    public void filterKeywordSurvivesAParcel() {
        FilterKeyword keyword = new FilterKeyword("8", "spoiler", true);
        Parcel parcel = Parcel.obtain();
        keyword.writeToParcel(parcel, 0);
        // Reading starts at the current position, which writing left at the end, so the position
        // is reset to 0 first.
        parcel.setDataPosition(0);

        assertEquals(keyword, FilterKeyword.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
