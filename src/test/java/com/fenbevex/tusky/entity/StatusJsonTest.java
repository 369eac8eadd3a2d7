/*
 * Parses server post JSON into Status and related entities, starting from three shared texts:
 * ACCOUNT, MINIMAL_STATUS with only the required fields, and FULL_STATUS with nearly every
 * optional part. Tests make variants by string replacement. They check parsed fields, the defaults
 * of absent fields, and the UNKNOWN fallback for unknown enum values. They also check the errors
 * for missing or null required fields and the JSON tree written back.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static com.fenbevex.tusky.entity.EntityMoshi.tree;
import static com.fenbevex.tusky.entity.EntityMoshi.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

import app.model.visibility.AttachmentType;
import app.model.visibility.Visibility;

/** Posts with their attachments, card, poll, mentions, emojis, tags and filter results; conversations; deleted posts. */
public class StatusJsonTest {
    /**
     * Shared with the other entity tests, which embed it wherever an account is needed. Its acct
     * and username values differ, so the mapping of each is visible.
     */
    static final String ACCOUNT = "{'id':'1','username':'alice','acct':'alice@example.org','display_name':'Alice',"
            + "'url':'https://example.org/@alice','avatar':'https://example.org/a.png','emojis':[],'bot':false}";
    /**
     * Holds exactly what a post needs to parse. Other tests edit it with String.replace, so the
     * replaced fragments must stay exactly as written here.
     */
    static final String MINIMAL_STATUS = "{'id':'101','account':" + ACCOUNT + ",'content':'<p>Boost</p>',"
            + "'created_at':'2024-01-01T00:00:00.000Z','emojis':[],'reblogs_count':0,'favourites_count':0,"
            + "'replies_count':0,'sensitive':false,'spoiler_text':'','visibility':'public','media_attachments':[],'mentions':[]}";

    /**
     * Gives nearly every optional field a non-default value, so the round trip at the end of the
     * first test shows each one being read and written.
     */
    private static final String FULL_STATUS = "{'id':'100','url':'https://example.org/@alice/100','account':" + ACCOUNT + ","
            + "'in_reply_to_id':'99','in_reply_to_account_id':'2','reblog':null,'content':'<p>Hi :blob:</p>',"
            + "'created_at':'2024-01-02T03:04:05.000Z','edited_at':'2024-01-02T04:00:00.000Z',"
            + "'emojis':[{'shortcode':'blob','url':'https://example.org/e/blob.png','static_url':'https://example.org/e/blob_s.png',"
            + "'visible_in_picker':true,'category':'blobs'}],"
            + "'reblogs_count':1,'favourites_count':2,'replies_count':3,'reblogged':true,'favourited':true,'bookmarked':true,"
            + "'sensitive':false,'spoiler_text':'','visibility':'unlisted',"
            + "'media_attachments':[{'id':'10','url':'https://example.org/m/1.png','preview_url':'https://example.org/m/1_s.png',"
            + "'meta':{'focus':{'x':-0.5,'y':0.25},'duration':12.5,'original':{'width':640,'height':480,'aspect':1.5},"
            + "'small':{'width':320,'height':240,'aspect':1.5}},'type':'image','description':'A cat','blurhash':'LEHV6nWB2yk8'}],"
            + "'mentions':[{'id':'2','url':'https://example.org/@bob','acct':'bob@example.org','username':'bob'}],"
            + "'tags':[{'name':'cats','url':'https://example.org/tags/cats','following':true}],"
            + "'application':{'name':'Web','website':'https://example.org'},'pinned':true,'muted':false,"
            + "'poll':{'id':'5','expires_at':'2024-01-03T00:00:00.000Z','expired':false,'multiple':true,'votes_count':3,"
            + "'options':[{'title':'yes','votes_count':2},{'title':'no','votes_count':1}],'voted':true},"
            + "'card':{'url':'https://example.org/article','title':'Article','description':'About cats','author_name':'Carol',"
            + "'image':'https://example.org/c.png','type':'link','width':400,'height':200,'blurhash':'L00000','embed_url':'https://example.org/embed'},"
            + "'language':'en','filtered':[{'filter':{'id':'7','title':'Spoilers','context':['home'],'expires_at':'2024-02-01T00:00:00.000Z',"
            + "'filter_action':'warn','keywords':[{'id':'8','keyword':'spoiler','whole_word':true}]}}]}";

    @Test
    public void readsAServerPostAndWritesItBack() throws Exception {
        Status status = parse(Status.class, json(FULL_STATUS));

        assertEquals("alice@example.org", status.account.username);
        assertEquals(Visibility.UNLISTED, status.visibility);
        // getTime counts milliseconds since the epoch, so the expected value is the created_at
        // instant in seconds, 1704164645, times 1000. The 03:04:05 time of day contributes 11045 s
        // of that.
        assertEquals(1704164645000L, status.createdAt.getTime());
        assertNull(status.reblog);
        Attachment attachment = status.attachments.get(0);
        assertEquals(AttachmentType.IMAGE, attachment.type);
        // Focus coordinates are floats and may be negative; a delta of 0 demands the exact value.
        assertEquals(-0.5f, attachment.meta.focus.x, 0f);
        assertEquals(480, attachment.meta.original.height);
        assertEquals("Carol", status.card.authorName);
        assertEquals("no", status.poll.options.get(1).title);
        assertEquals("bob@example.org", status.mentions.get(0).username);
        assertEquals("https://example.org/e/blob_s.png", status.emojis.get(0).staticUrl);
        assertEquals("Web", status.application.name);
        // A filter result nests filter and then keywords, and each keyword's whole_word is read
        // into wholeWord.
        assertTrue(status.filtered.get(0).filter.keywords.get(0).wholeWord);

        // The tree comparison also covers fields not asserted above, such as the card, the
        // application, and the filter's context and expiry.
        assertEquals(tree(json(FULL_STATUS)), written(Status.class, status));
    }

    @Test
    public void absentOptionalFieldsTakeTheirDefaults() throws Exception {
        // The first replace swaps the empty attachment list for a video whose meta gives only
        // original.width. The second adds an emoji that has no visible_in_picker or category.
        String minimal = MINIMAL_STATUS.replace("'media_attachments':[]",
                "'media_attachments':[{'id':'11','url':'https://example.org/m/2.mp4','type':'video','meta':{'original':{'width':2}}}]")
                .replace("'emojis':[],'reblogs_count'",
                        "'emojis':[{'shortcode':'blob','url':'https://example.org/e.png','static_url':'https://example.org/s.png'}],'reblogs_count'");
        Status status = parse(Status.class, json(minimal));

        assertNull(status.url);
        // Absent reblogged, favourited, bookmarked, pinned and muted all default to false, so
        // their OR is false.
        assertFalse(status.reblogged || status.favourited || status.bookmarked || status.pinned || status.muted);
        assertTrue(status.tags.isEmpty());
        assertTrue(status.filtered.isEmpty());
        assertNull(status.card);
        assertFalse(status.account.bot);
        // An emoji without visible_in_picker defaults to true, not false.
        assertTrue(status.emojis.get(0).visibleInPicker);
        Attachment attachment = status.attachments.get(0);
        assertNull(attachment.previewUrl);
        assertNull(attachment.meta.small);
        assertEquals(2, attachment.meta.original.width);
        // An original block that gives only width leaves height at 0; small is absent and stays
        // null.
        assertEquals(0, attachment.meta.original.height);

        Card card = parse(Card.class, json("{'url':'https://example.org/a','title':'A','type':'link'}"));
        // A card without description or author_name gets empty strings and a width of 0, not
        // nulls.
        assertEquals("", card.description);
        assertEquals("", card.authorName);
        assertEquals(0, card.width);
    }

    @Test
    public void unknownVisibilityAndAttachmentTypeFallBackToUnknown() throws Exception {
        // local_only and hologram are values the enums do not list; they become UNKNOWN instead of
        // failing the parse.
        String odd = MINIMAL_STATUS.replace("'visibility':'public'", "'visibility':'local_only'")
                .replace("'media_attachments':[]", "'media_attachments':[{'id':'12','url':'https://example.org/m/3','type':'hologram'}]");
        Status status = parse(Status.class, json(odd));

        assertEquals(Visibility.UNKNOWN, status.visibility);
        assertEquals(AttachmentType.UNKNOWN, status.attachments.get(0).type);
    }

    @Test
    public void missingOrNullRequiredFieldFails() {
        // Removing content together with its trailing comma keeps the JSON valid while dropping a
        // required field.
        JsonDataException missing = assertThrows(JsonDataException.class,
                () -> parse(Status.class, json(MINIMAL_STATUS.replace("'content':'<p>Boost</p>',", ""))));
        assertTrue(missing.getMessage(), missing.getMessage().contains("'content' missing"));

        // A null url inside an attachment also fails, and the message gives the JSON path down to
        // that field.
        JsonDataException nulled = assertThrows(JsonDataException.class,
                () -> parse(Status.class, json(MINIMAL_STATUS.replace("'media_attachments':[]",
                        "'media_attachments':[{'id':'13','url':null,'type':'image'}]"))));
        assertTrue(nulled.getMessage(), nulled.getMessage().contains("$.media_attachments[0].url"));
    }

    @Test
    public void readsAConversation() throws Exception {
        String conversation = "{'id':'c1','accounts':[" + ACCOUNT + "],'last_status':" + MINIMAL_STATUS + ",'unread':true}";
        Conversation read = parse(Conversation.class, json(conversation));

        assertEquals("1", read.accounts.get(0).id);
        assertEquals("101", read.lastStatus.id);
        assertTrue(read.unread);
        // A conversation without last_status still parses, with lastStatus null.
        assertNull(parse(Conversation.class, json("{'id':'c2','accounts':[],'unread':false}")).lastStatus);
    }

    @Test
    public void readsADeletedPostForRedraftAndWritesItBack() throws Exception {
        // A deleted post carries text and spoiler_text for redrafting. Without in_reply_to_id and
        // poll, both read as null.
        String deleted = "{'text':'Hello @bob','spoiler_text':'cw','visibility':'private','sensitive':true,"
                + "'media_attachments':[],'created_at':'2024-01-02T03:04:05.000Z'}";
        DeletedStatus read = parse(DeletedStatus.class, json(deleted));

        assertEquals(Visibility.PRIVATE, read.visibility);
        assertNull(read.inReplyToId);
        assertNull(read.poll);
        assertEquals(tree(json(deleted)), written(DeletedStatus.class, read));
    }
}
