/*
 * Turns a status's parsed HTML into the text a row shows. withLinks copies the content and swaps
 * every URLSpan for the app's own clickable span. withEmojis puts a DrawableSpan over each custom
 * emoji shortcode and starts Glide loading the emoji's image into it. bindContent calls them in
 * that order, so withEmojis works on text that already carries the link spans.
 */
package viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView

import app.image.HashtagSpan
import app.image.AnimatedDrawableTarget
import app.image.WebLinkSpan
import app.image.DrawableSpan
import app.image.MentionSpan

import com.bumptech.glide.Glide
import com.fenbevex.tusky.entity.Emoji
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Status

import hashtags.HashtagFormatter

import ui.ClickCallback

private val hashtags = HashtagFormatter()

/**
 * The content's links as the row's spans: a link whose text is a hashtag of the status opens that
 * tag, one whose URL is a mentioned account's opens the account, any other the browser.
 */
fun withLinks(content: Spanned, mentions: List<Status.Mention>, tags: List<HashTag>, listener: ClickCallback): Spannable {
    val text = SpannableStringBuilder(content)
    // getSpans returns an array, so removing and adding spans inside the loop does not change what
    // is visited.
    for (link in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        val label = text.subSequence(start, end).toString()
        // A hashtag needs both a leading # and a tag whose name equals the formatted label
        // ignoring case; when both match, a hashtag wins over a mention.
        val tag = tags.firstOrNull { label.startsWith("#") && it.name.equals(hashtags.format(label).toString(), true) }
        val mention = mentions.firstOrNull { it.url == link.url }
        val span = when {
            tag != null -> HashtagSpan(listener, tag.name, link.url)
            mention != null -> MentionSpan(listener, label, mention.id)
            else -> WebLinkSpan(listener, link.url)
        }
        // start and end were read before removal, since a removed span has no position; the new
        // span covers the same text.
        text.removeSpan(link)
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/** Each ":shortcode:" of a custom emoji of the server shows its image, loaded into a DrawableSpan. */
fun withEmojis(text: CharSequence, emojis: List<Emoji>, view: TextView): Spannable {
    // A Spannable argument is changed in place; any other text is copied first.
    val result = text as? Spannable ?: SpannableStringBuilder(text)
    for (emoji in emojis) {
        val code = ":${emoji.shortcode}:"
        var at = result.indexOf(code)
        while (at >= 0) {
            val span = DrawableSpan(view)
            result.setSpan(span, at, at + code.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Glide.with(view).asDrawable().load(emoji.url).into(AnimatedDrawableTarget(span, true, view, span.width, span.width))
            // Searching resumes after the match, so every occurrence gets its own span and its own
            // image request.
            at = result.indexOf(code, at + code.length)
        }
    }
    return result
}
