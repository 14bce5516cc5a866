/*
 * LookupService over the JVM's system properties: values given as -Dkey=value are read back, and
 * set writes a system property. AuthenticatorUtils installs it when no LookupService bean exists.
 */
package com.norriria.lookup;

public class BaseLookupService implements LookupService {
    @Override
    public String get(String key) {
        return System.getProperty(key);
    }

    @Override
    public String get(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        System.setProperty(key, value);
    }
}
