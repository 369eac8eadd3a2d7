/*
 * Checks that Visibility's numeric codes and lower-case API names map to and from the same
 * constants. Any code or name outside the five falls back to UNKNOWN, which is also the constant
 * for code 0.
 */
package app.model.visibility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VisibilityTest {

    @Test
    public void codesAndApiNamesMapBothWays() {
        Visibility[] values = {Visibility.UNKNOWN, Visibility.PUBLIC, Visibility.UNLISTED, Visibility.PRIVATE, Visibility.DIRECT};
        String[] names = {"unknown", "public", "unlisted", "private", "direct"};
        // Array position doubles as the expected code, so both arrays must keep the order 0 to 4.
        for (int code = 0; code < values.length; code++) {
            assertEquals(code, values[code].getCode());
            assertEquals(names[code], values[code].getApiName());
            assertEquals(values[code], VisibilityCompanion.visibilityFromCode(code));
            assertEquals(values[code], VisibilityCompanion.visibilityFromName(names[code]));
        }
    }

    @Test
    public void unknownCodeAndNameFallBackToUnknown() {
        assertEquals(Visibility.UNKNOWN, VisibilityCompanion.visibilityFromCode(5));
        assertEquals(Visibility.UNKNOWN, VisibilityCompanion.visibilityFromCode(-1));
        assertEquals(Visibility.UNKNOWN, VisibilityCompanion.visibilityFromName("followers"));
    }
}
