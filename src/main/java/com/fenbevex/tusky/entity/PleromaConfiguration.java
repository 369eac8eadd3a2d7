/*
 * Three nested immutable holders mirror the JSON path metadata.fields_limits: PleromaConfiguration
 * holds Metadata, which holds FieldLimits with the three nullable limits. Each level may be null,
 * so reading a limit means checking metadata, then fieldsLimits, then the value itself.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;

/**
 * The pleroma section of the instance information; only the profile field limits are read.
 */
@JsonClass(generateAdapter = true)
public final class PleromaConfiguration {
    public final Metadata metadata;

    public PleromaConfiguration(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * The metadata of the pleroma section.
     */
    @JsonClass(generateAdapter = true)
    public static final class Metadata {
        public final FieldLimits fieldsLimits;

        public Metadata(FieldLimits fieldsLimits) {
            this.fieldsLimits = fieldsLimits;
        }
    }

    /**
     * The limits of an account's profile fields.
     */
    @JsonClass(generateAdapter = true)
    public static final class FieldLimits {
        /**
         * All three are Integer, not int, so an unset limit is null rather than zero.
         */
        public final Integer maxFields;
        public final Integer nameLength;
        public final Integer valueLength;

        public FieldLimits(Integer maxFields, Integer nameLength, Integer valueLength) {
            this.maxFields = maxFields;
            this.nameLength = nameLength;
            this.valueLength = valueLength;
        }
    }
}
