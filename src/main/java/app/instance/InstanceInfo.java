/*
 * Immutable value object holding fifteen server values: eleven primitive ints and four nullable
 * references. It has value-based equals, a matching hashCode and a field-by-field toString. Two
 * instances built from the same arguments compare equal and hash alike, so the class can serve as
 * a map or set key.
 */
package app.instance;

import kotlin.jvm.internal.Intrinsics;

public final class InstanceInfo {
    /**
     * Stores every argument as passed, with no range or null checks. Zero or negative limits are
     * kept as they are, and the last four arguments may be null.
     */
    public InstanceInfo(final int maxChars, final int pollMaxOptions, final int pollMaxLength, final int pollMinDuration, final int pollMaxDuration, final int charactersReservedPerUrl, final int videoSizeLimit, final int imageSizeLimit, final int imageMatrixLimit, final int maxMediaAttachments, final int maxFields, final Integer maxFieldNameLength, final Integer maxFieldValueLength, final String version, final Boolean translationEnabled) {
        this.maxChars = maxChars;
        this.pollMaxOptions = pollMaxOptions;
        this.pollMaxLength = pollMaxLength;
        this.pollMinDuration = pollMinDuration;
        this.pollMaxDuration = pollMaxDuration;
        this.charactersReservedPerUrl = charactersReservedPerUrl;
        this.videoSizeLimit = videoSizeLimit;
        this.imageSizeLimit = imageSizeLimit;
        this.imageMatrixLimit = imageMatrixLimit;
        this.maxMediaAttachments = maxMediaAttachments;
        this.maxFields = maxFields;
        this.maxFieldNameLength = maxFieldNameLength;
        this.maxFieldValueLength = maxFieldValueLength;
        this.version = version;
        this.translationEnabled = translationEnabled;
    }

    public final int maxChars;
    public final int pollMaxOptions;
    public final int pollMaxLength;
    public final int pollMinDuration;
    public final int pollMaxDuration;
    public final int charactersReservedPerUrl;
    public final int videoSizeLimit;
    public final int imageSizeLimit;
    public final int imageMatrixLimit;
    public final int maxMediaAttachments;
    public final int maxFields;
    /**
     * These two Integer fields, like version and translationEnabled below, may be null; equals and
     * hashCode treat null as a value of its own.
     */
    public final Integer maxFieldNameLength;
    public final Integer maxFieldValueLength;
    public final String version;

    /**
     * Whether translation has been enabled or not on the server
     */
    public final Boolean translationEnabled;

    // region Overridden Object methods
    @Override public boolean equals(final Object other) {
        if (this == other)
            return true;
        // instanceof is false for null and for any other type, so equals(null) returns false
        // without a separate null check.
        if (!(other instanceof InstanceInfo))
            return false;

        final InstanceInfo that = (InstanceInfo)other;
        // The primitive fields are compared with != first, and the nullable ones follow through
        // Intrinsics.areEqual. A field added to the class must go here and in hashCode, or equal objects could
        // hash differently.
        if (that.maxChars != maxChars)
            return false;
        if (that.pollMaxOptions != pollMaxOptions)
            return false;
        if (that.pollMaxLength != pollMaxLength)
            return false;
        if (that.pollMinDuration != pollMinDuration)
            return false;
        if (that.pollMaxDuration != pollMaxDuration)
            return false;
        if (that.charactersReservedPerUrl != charactersReservedPerUrl)
            return false;
        if (that.videoSizeLimit != videoSizeLimit)
            return false;
        if (that.imageSizeLimit != imageSizeLimit)
            return false;
        if (that.imageMatrixLimit != imageMatrixLimit)
            return false;
        if (that.maxMediaAttachments != maxMediaAttachments)
            return false;
        if (that.maxFields != maxFields)
            return false;

        // Intrinsics.areEqual is null-safe: two nulls are equal, and one null is not. Otherwise it
        // calls equals, so an Integer 5 matches another Integer 5 even when they are different
        // boxed objects.
        if (!Intrinsics.areEqual(maxFieldNameLength, that.maxFieldNameLength))
            return false;
        if (!Intrinsics.areEqual(maxFieldValueLength, that.maxFieldValueLength))
            return false;
        if (!Intrinsics.areEqual(version, that.version))
            return false;
        // The last comparison is returned directly; reaching it means all fourteen earlier fields
        // matched.
        return Intrinsics.areEqual(translationEnabled, that.translationEnabled);
    }

    @Override public int hashCode() {
        // Uses the usual 31-multiplier hash over the fields in declaration order, and int overflow
        // wraps silently. Example: if maxFields is 1 and every other field is zero or null, result
        // is 1 after the maxFields step, and the four reference steps multiply it to 31^4 =
        // 923521.
        int result = Integer.hashCode(maxChars);
        result = (31 * result) + Integer.hashCode(pollMaxOptions);
        result = (31 * result) + Integer.hashCode(pollMaxLength);
        result = (31 * result) + Integer.hashCode(pollMinDuration);
        result = (31 * result) + Integer.hashCode(pollMaxDuration);
        result = (31 * result) + Integer.hashCode(charactersReservedPerUrl);
        result = (31 * result) + Integer.hashCode(videoSizeLimit);
        result = (31 * result) + Integer.hashCode(imageSizeLimit);
        result = (31 * result) + Integer.hashCode(imageMatrixLimit);
        result = (31 * result) + Integer.hashCode(maxMediaAttachments);
        result = (31 * result) + Integer.hashCode(maxFields);

        // A null reference adds 0, which agrees with equals treating two nulls as equal.
        result = (31 * result) + ((maxFieldNameLength == null) ? 0 : maxFieldNameLength.hashCode());
        result = (31 * result) + ((maxFieldValueLength == null) ? 0 : maxFieldValueLength.hashCode());
        result = (31 * result) + ((version == null) ? 0 : version.hashCode());
        result = (31 * result) + ((translationEnabled == null) ? 0 : translationEnabled.hashCode());
        return result;
    }

    @Override public String toString() {
        // String concatenation prints null fields as null, so a null version and the string "null"
        // look the same here.
        return "InstanceInfo(maxChars=" + maxChars + ", pollMaxOptions=" + pollMaxOptions + ", pollMaxLength=" + pollMaxLength + ", pollMinDuration=" + pollMinDuration + ", pollMaxDuration=" + pollMaxDuration + ", charactersReservedPerUrl=" + charactersReservedPerUrl + ", videoSizeLimit=" + videoSizeLimit + ", imageSizeLimit=" + imageSizeLimit + ", imageMatrixLimit=" + imageMatrixLimit + ", maxMediaAttachments=" + maxMediaAttachments + ", maxFields=" + maxFields + ", maxFieldNameLength=" + maxFieldNameLength + ", maxFieldValueLength=" + maxFieldValueLength + ", version=" + version + ", translationEnabled=" + translationEnabled + ")";
    }
    // endregion
}
