/*
 * Writes one InstanceEntity and reads one back by its instance name.
 */
package com.fenbevex.tusky.db;

/**
 * Instance metadata (custom emojis, post length limit) kept per instance name.
 */
public interface InstanceDao {
    void insertOrReplace(InstanceEntity instance);

    InstanceEntity loadMetadataForInstance(String instance);
}
