/*
 * Parses instance JSON into Instance and InstanceV1 and checks chosen fields at each nesting
 * level. It then writes each object back and compares JSON trees, so every field that is read must
 * also survive writing. Each test also parses a bare document to show what absent parts become:
 * empty lists or null.
 */
package com.fenbevex.tusky.entity;

import static com.fenbevex.tusky.entity.EntityMoshi.json;
import static com.fenbevex.tusky.entity.EntityMoshi.parse;
import static com.fenbevex.tusky.entity.EntityMoshi.tree;
import static com.fenbevex.tusky.entity.EntityMoshi.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The instance information, v2 and the v1 fallback. */
public class InstanceJsonTest {
    @Test
    public void readsInstanceV2AndWritesItBack() throws Exception {
        // The snake_case keys such as max_characters and image_size_limit are read into camelCase
        // fields such as maxCharacters and imageSizeLimitBytes. The pleroma block sits beside
        // configuration at the top level.
        String instance = "{'domain':'example.org','version':'4.2.0','configuration':{"
                + "'urls':{'streaming_api':'wss://example.org'},'accounts':{'max_featured_tags':10},"
                + "'statuses':{'max_characters':500,'max_media_attachments':4,'characters_reserved_per_url':23},"
                + "'media_attachments':{'image_size_limit':16777216,'image_matrix_limit':33177600,'video_size_limit':103809024,"
                + "'video_matrix_limit':8294400,'video_frame_rate_limit':120},"
                + "'polls':{'max_options':4,'max_characters_per_option':50,'min_expiration':300,'max_expiration':2629746},"
                + "'translation':{'enabled':true}},"
                + "'rules':[{'id':'1','text':'Be nice'}],"
                + "'pleroma':{'metadata':{'fields_limits':{'max_fields':10,'name_length':255,'value_length':2047}}}}";
        Instance read = parse(Instance.class, json(instance));

        assertEquals(500, (int) read.configuration.statuses.maxCharacters);
        assertEquals(16777216L, (long) read.configuration.mediaAttachments.imageSizeLimitBytes);
        assertEquals(50, (int) read.configuration.polls.maxCharactersPerOption);
        assertTrue(read.configuration.translation.enabled);
        assertEquals("Be nice", read.rules.get(0).text);
        assertEquals(10, (int) read.pleroma.metadata.fieldsLimits.maxFields);
        // The written tree must equal the input tree, so any field dropped, renamed or given a
        // default on writing makes this fail.
        assertEquals(tree(json(instance)), written(Instance.class, read));

        // With no rules, urls or pleroma in the input, rules comes back as an empty list while
        // urls and pleroma stay null.
        Instance bare = parse(Instance.class, json("{'domain':'example.org','version':'4.2.0','configuration':{}}"));
        assertTrue(bare.rules.isEmpty());
        assertNull(bare.configuration.urls);
        assertNull(bare.pleroma);
    }

    @Test
    public void readsTheInstanceV2Extras() throws Exception {
        // Registrations with a message survive the round trip; without one, message is null rather
        // than empty.
        String registrations = "{'enabled':true,'approval_required':false,'message':'Welcome'}";
        assertEquals(tree(json(registrations)), written(Instance.Registrations.class, parse(Instance.Registrations.class, json(registrations))));
        assertNull(parse(Instance.Registrations.class, json("{'enabled':false,'approval_required':true}")).message);

        // The keys '@1x' and '@2x' cannot be Java names, so they are read into fields such as
        // at2x; a missing '@2x' leaves at2x null.
        String versions = "{'@1x':'https://example.org/t.png','@2x':'https://example.org/t2.png'}";
        assertEquals(tree(json(versions)), written(Instance.Thumbnail.Versions.class, parse(Instance.Thumbnail.Versions.class, json(versions))));
        assertNull(parse(Instance.Thumbnail.Versions.class, json("{'@1x':'https://example.org/t.png'}")).at2x);

        // A Users object parses from active_month alone.
        assertEquals(42, parse(Instance.Usage.Users.class, json("{'active_month':42}")).activeMonth);
    }

    @Test
    public void readsInstanceV1AndWritesItBack() throws Exception {
        // The v1 form keeps max_toot_chars, poll_limits, max_media_attachments and upload_limit at
        // the top level, next to a configuration block. poll_limits is read into
        // pollConfiguration, with max_option_chars becoming maxOptionChars.
        String instance = "{'uri':'example.org','version':'2.7.2 (compatible; Pleroma 2.5.0)','max_toot_chars':5000,"
                + "'poll_limits':{'max_options':20,'max_option_chars':200,'min_expiration':0,'max_expiration':31536000},"
                + "'configuration':{'statuses':{'max_characters':5000,'max_media_attachments':8,'characters_reserved_per_url':23},"
                + "'media_attachments':{'supported_mime_types':['image/png','video/mp4'],'image_size_limit':10485760,"
                + "'image_matrix_limit':16777216,'video_size_limit':41943040,'video_frame_rate_limit':60,'video_matrix_limit':2304000},"
                + "'polls':{'max_options':20,'max_characters_per_option':200,'min_expiration':0,'max_expiration':31536000}},"
                + "'max_media_attachments':8,'pleroma':{'metadata':{'fields_limits':{'max_fields':10,'name_length':512,'value_length':2048}}},"
                + "'upload_limit':16000000,'rules':[{'id':'1','text':'No spam'}]}";
        InstanceV1 read = parse(InstanceV1.class, json(instance));

        assertEquals(5000, (int) read.maxTootChars);
        assertEquals(200, (int) read.pollConfiguration.maxOptionChars);
        // Index 1 of supported_mime_types is 'video/mp4', which shows that list order is kept.
        assertEquals("video/mp4", read.configuration.mediaAttachments.supportedMimeTypes.get(1));
        assertEquals("No spam", read.rules.get(0).text);
        // As for v2, the written tree must match, including the top-level v1 limits.
        assertEquals(tree(json(instance)), written(InstanceV1.class, read));

        // Here media_attachments is an empty object, so configuration.mediaAttachments exists and
        // its supportedMimeTypes defaults to an empty list. statuses is absent and stays null.
        InstanceV1 bare = parse(InstanceV1.class, json("{'uri':'example.org','version':'3.0.0','configuration':{'media_attachments':{}}}"));
        assertTrue(bare.rules.isEmpty());
        assertNull(bare.maxTootChars);
        assertNull(bare.configuration.statuses);
        assertTrue(bare.configuration.mediaAttachments.supportedMimeTypes.isEmpty());
    }
}
