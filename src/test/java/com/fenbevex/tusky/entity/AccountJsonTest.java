/*
 * Parses account and profile field JSON with EntityMoshi, checks the mapped fields, then writes
 * the value back and compares it with the input as a tree, so a field that is dropped or renamed
 * fails the test. Leaving out the required 'acct' key must raise JsonDataException, and its
 * message must name that JSON key.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static com.fenbevex.tusky.entity.EntityMoshi.tree;
import static com.fenbevex.tusky.entity.EntityMoshi.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonDataException;

import org.junit.Test;

/** Accounts as posts show them, and the profile fields of an account. */
public class AccountJsonTest {
    @Test
    public void readsAnAccountAndWritesItBack() throws Exception {
        String account = "{'id':'1','username':'alice','acct':'alice@example.org','display_name':'Alice :blob:',"
                + "'url':'https://example.org/@alice','avatar':'https://example.org/a.png','emojis':[{'shortcode':'blob',"
                + "'url':'https://example.org/e.png','static_url':'https://example.org/s.png','visible_in_picker':false}],'bot':true}";
        TimelineAccount read = parse(TimelineAccount.class, json(account));

        // The JSON key "username" maps to localUsername and "acct" maps to username.
        assertEquals("alice", read.localUsername);
        assertEquals("alice@example.org", read.username);
        assertEquals("blob", read.emojis.get(0).shortcode);
        assertTrue(read.bot);
        // Both sides are compared as trees, so key order and spacing do not matter and keys left
        // out as null still match.
        assertEquals(tree(json(account)), written(TimelineAccount.class, read));

        JsonDataException missing = assertThrows(JsonDataException.class,
                () -> parse(TimelineAccount.class, json(account.replace("'acct':'alice@example.org',", ""))));
        // The message is passed as the assert's message, so a failure shows what Moshi actually
        // reported.
        assertTrue(missing.getMessage(), missing.getMessage().contains("JSON name 'acct'"));
    }

    @Test
    public void readsProfileFieldsWithAndWithoutVerification() throws Exception {
        String verified = "{'name':'Site','value':'<a href=\\'https://alice.example\\'>alice.example</a>',"
                + "'verified_at':'2024-01-02T03:04:05.000Z'}";
        Field field = parse(Field.class, json(verified));

        // The text form of verified_at, including its .000 fraction, must parse to exactly this
        // count of epoch milliseconds; the write-back check then requires the same text form on
        // output.
        assertEquals(1704164645000L, field.verifiedAt.getTime());
        assertEquals(tree(json(verified)), written(Field.class, field));
        // Without verified_at, the field reads as null.
        assertNull(parse(Field.class, json("{'name':'Pronouns','value':'she/her'}")).verifiedAt);
    }
}
