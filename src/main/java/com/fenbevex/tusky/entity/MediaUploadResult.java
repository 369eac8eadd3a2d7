/*
 * Carries, in one public mutable field, the id that identifies a newly uploaded attachment.
 */
package com.fenbevex.tusky.entity;

/**
 * The server's answer to a media upload: the id of the new attachment.
 */
public final class MediaUploadResult {
    public String id;
}
