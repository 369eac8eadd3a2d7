/*
 * Maps the report category names found in JSON to enum constants.
 */
package model;

import com.squareup.moshi.Json;

/**
 * Why a report was filed, as the server names it; a name this app does not know reads as UNKNOWN
 * (FactoryProvider id 3).
 */
public enum Category {
    @Json(name = "spam")
    SPAM,
    @Json(name = "violation")
    VIOLATION,
    @Json(name = "other")
    OTHER,
    /**
     * Has no JSON name, so it is reached only through the fallback for unknown names.
     */
    UNKNOWN
}
