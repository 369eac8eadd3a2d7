/*
 * Checks that BlurHashDecoder turns a hash into a 32 by 32 bitmap whose pixels follow the hash's
 * average colour and its first cosine component. It also checks that a null, short, long or
 * wrongly sized hash yields a drawable with no bitmap. The private helpers build each hash digit
 * by digit in base 83, so every test states exactly the colour and component count it encodes.
 */
package app.image

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlurHashDecoderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes value as exactly length base-83 digits, filling from the right so the most
     * significant digit comes first; base83(6678, 2) gives 6678 = 80 × 83 + 38, so digits[80] then
     * digits[38], and any digits above length are dropped.
     */
    private fun base83(value: Int, length: Int): String {
        val digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"
        var rest = value
        val chars = CharArray(length)
        for (i in length - 1 downTo 0) {
            chars[i] = digits[rest % 83]
            rest /= 83
        }
        return String(chars)
    }

    /** A hash with one AC component, red at its highest (digit 18), green and blue at 0 (digit 9). */
    private fun hashWithRedWave(sizeFlag: Int) =
        base83(sizeFlag, 1) + base83(82, 1) + base83(0x808080, 4) + base83(18 * 361 + 9 * 19 + 9, 2)

    @Test
    fun decodesA32PixelSquareWhoseColoursFollowTheHash() {
        // Size digit 0 means one component and no AC values, so the hash is the flag, one
        // quantisation digit and four colour digits, six characters in all, and every pixel must
        // come back as that exact colour.
        val plain = BlurHashDecoder.decodeToDrawable(context, "00" + base83(0x336699, 4)).bitmap
        assertEquals(listOf(32, 32), listOf(plain.width, plain.height))
        for (x in 0 until 32) for (y in 0 until 32) assertEquals(Color.rgb(0x33, 0x66, 0x99), plain.getPixel(x, y))

        // Two components across: red runs from high on the left to none on the right, the same in every row.
        val across = BlurHashDecoder.decodeToDrawable(context, hashWithRedWave(1)).bitmap
        // Red is the only channel with an AC value, so green and blue stay at the 0x80 average
        // while the cosine, positive at the left edge and negative at the right, lifts red above
        // 200 on one side and clamps it to 0 on the other.
        assertTrue(Color.red(across.getPixel(0, 5)) > 200)
        assertEquals(0, Color.red(across.getPixel(31, 5)))
        for (x in 0 until 32) {
            assertEquals(0x80, Color.green(across.getPixel(x, 0)))
            assertEquals(0x80, Color.blue(across.getPixel(x, 0)))
            for (y in 0 until 32) assertEquals(across.getPixel(x, 0), across.getPixel(x, y))
        }

        // Two components down: the same wave from top to bottom.
        val down = BlurHashDecoder.decodeToDrawable(context, hashWithRedWave(9)).bitmap
        assertTrue(Color.red(down.getPixel(5, 0)) > 200)
        assertEquals(0, Color.red(down.getPixel(5, 31)))
        for (y in 0 until 32) for (x in 0 until 32) assertEquals(down.getPixel(0, y), down.getPixel(x, y))
    }

    @Test
    fun aMissingShortOrMisSizedHashGivesADrawableWithoutBitmap() {
        val valid = hashWithRedWave(1)
        // Each case fails on length or size: size digit 1 needs 4 + 2 × 2 = 8 characters, so 7 or
        // 9 fail, and "10" plus four colour digits is only 6 characters for that size; the hash
        // itself is passed as the assertion message.
        for (hash in listOf(null, "", "00AB", valid.dropLast(1), valid + "0", "10" + base83(0x336699, 4))) {
            assertNull(hash, BlurHashDecoder.decodeToDrawable(context, hash).bitmap)
        }
    }
}
