/*
 * A source of named settings: reads a value by key, with or without a fallback for an unset key,
 * and writes one. AuthenticatorUtils reads and writes all of its settings through it; a caller may
 * hand in its own implementation as a Spring bean.
 */
package com.norriria.lookup;

public interface LookupService {
    String get(String key);

    String get(String key, String defaultValue);

    void set(String key, String value);
}
