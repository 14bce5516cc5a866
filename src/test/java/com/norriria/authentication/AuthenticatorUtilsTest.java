/*
 * Tests AuthenticatorUtils as a Spring context creates it: settings from system properties or from
 * a LookupService bean, and Bearer header building and parsing.
 */
package com.norriria.authentication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norriria.lookup.LookupService;

import java.util.HashMap;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class AuthenticatorUtilsTest {
    /**
     * Snapshot of all system properties. It is cloned because System.getProperties returns the
     * live object, which the tests then change. JUnit builds a new instance for each test, so each
     * test gets its own snapshot.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    /**
     * HashMap-backed LookupService that a test registers as a Spring bean in place of system
     * properties. Because HashMap.get takes Object, the String overload below calls super.get;
     * calling get(key) there would pick this same overload and recurse.
     */
    public static class MapLookupService extends HashMap<String, String> implements LookupService {
        public String get(String key) {
            return super.get(key);
        }

        public String get(String key, String defaultValue) {
            return getOrDefault(key, defaultValue);
        }

        public void set(String key, String value) {
            put(key, value);
        }
    }

    @AfterEach
    void restoreProperties() {
        // Puts back the whole snapshot, so properties a test added or changed do not leak into the
        // next test.
        System.setProperties(saved);
    }

    /**
     * The context registers only AuthenticatorUtils, so there is no LookupService bean and
     * settings come from system properties.
     */
    private static AuthenticatorUtils create() {
        return new AnnotationConfigApplicationContext(AuthenticatorUtils.class).getBean(AuthenticatorUtils.class);
    }

    @Test
    void readsSettingsFromSystemProperties() {
        System.setProperty("authenticator.operatorTenantId", "ops");
        System.setProperty("authenticator.integrationUserId", "integrator");
        System.setProperty("authenticator.integrationUserOfflineAccessToken", "offline");
        System.setProperty("authenticator.keycloakUrl", "https://kc");
        System.setProperty("authenticator.keycloakClientId", "client");
        AuthenticatorUtils utils = create();
        assertEquals("ops", utils.getOperatorTenant());
        assertEquals("integrator", utils.getIntegrationUser());
        assertEquals("offline", utils.getOperatorOfflineAccessToken());
        assertEquals("https://kc/auth", utils.getAuthenticationKeycloakUrl());
        assertEquals("client", utils.getAuthenticationClientId());
        // The update is stored through the lookup, so the getter reads the new value back.
        utils.updateOperatorTenantPublicKey("key-2");
        assertEquals("key-2", utils.getOperatorTenantPublicKey());
    }

    @Test
    void appSettingsFallBack() {
        AuthenticatorUtils utils = create();
        // With nothing set, defaults are returned.
        assertEquals("operator", utils.getOperatorTenant());
        assertEquals("perfectomobile.com", utils.getAppDomain());
        // These are set after create(), yet the getters see them, so values are looked up on each
        // call.
        System.setProperty("system.uiUrl", "https://ui");
        System.setProperty("system.appUrl", "https://app");
        System.setProperty("system.uiDomain", "ui.com");
        System.setProperty("system.appDomain", "app.com");
        assertEquals("https://ui", utils.getUIUrl());
        assertEquals("ui.com", utils.getUIDomain());
        System.setProperty("system.uiUrl", "");
        System.setProperty("system.uiDomain", "");
        assertEquals("https://app", utils.getAppUrl());
        assertEquals("app.com", utils.getAppDomain());
    }

    @Test
    void usesLookupServiceBeanWhenPresent() {
        // This system property must lose to the bean's value, which shows the bean replaces system
        // properties.
        System.setProperty("authenticator.keycloakUrl", "https://ignored");
        try (AnnotationConfigApplicationContext context =
                     new AnnotationConfigApplicationContext(AuthenticatorUtils.class, MapLookupService.class)) {
            AuthenticatorUtils utils = context.getBean(AuthenticatorUtils.class);
            // This is the same singleton that AuthenticatorUtils reads from, so writes on either
            // side are visible to the other.
            MapLookupService lookup = context.getBean(MapLookupService.class);
            lookup.set("authenticator.keycloakUrl", "https://kc");
            assertEquals("https://kc", utils.getKeycloakUrl());
            utils.updateOperatorTenantPublicKey("key-3");
            assertEquals("key-3", lookup.get("authenticator.operatorTenantPublicKey"));
        }
    }

    @Test
    void createsAndParsesBearerHeaders() {
        AuthenticatorUtils utils = create();
        assertEquals("Bearer abc", utils.createAuthenticationHeader("abc"));
        assertEquals("abc", utils.parseAuthenticationHeader("Bearer abc"));
        // Blank input yields null, not an error.
        assertNull(utils.parseAuthenticationHeader("  "));
        // Two refused inputs: the scheme must be spelled "Bearer" exactly, and the token may not
        // contain a space.
        for (String refused : new String[] {"bearer abc", "Bearer a b"}) {
            RuntimeException error = assertThrows(RuntimeException.class, () -> utils.parseAuthenticationHeader(refused));
            assertEquals("Illegal authorization header: '" + refused + "'", error.getMessage());
        }
    }
}
