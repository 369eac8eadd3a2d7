/*
 * Wraps a CropActionHandler reference so that callers can format hashtag text through an ordinary
 * method.
 */
package hashtags

import app.cropper.CropActionHandler

/** Turns a hashtag's text ("#tag") into the tag it names: CropActionHandler kind 1, a reference to [format]. */
class HashtagFormatter {
    private val reference = CropActionHandler(1, this, HashtagFormatter::class.java, "format",
        "format(Ljava/lang/CharSequence;)Ljava/lang/CharSequence;", 0, 1)

    /**
     * The handler's result is cast back to CharSequence; a result of any other type throws
     * ClassCastException.
     */
    fun format(text: CharSequence): CharSequence = reference.invoke(text) as CharSequence
}
