/*
 * Holds the header names, token client id and lookup keys used for authentication, and reads
 * settings such as the operator tenant, its public key, Keycloak address and app URL/domain from a
 * LookupService. Getters that read settings go through the shared lookupService field, so they
 * rely on setUp having run first. It also builds and parses "Bearer" authorization header values.
 */
package com.norriria.authentication;

import com.norriria.lookup.BaseLookupService;
import com.norriria.lookup.LookupService;

import jakarta.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthenticatorUtils {
    /**
     * Injection is optional; when no bean is available this stays null until setUp installs a
     * BaseLookupService.
     */
    @Autowired(required = false)
    private LookupService lookupService;
    private static final String TENANT_ID_HEADER = "Perfecto-TenantId";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String PERFECTO_AUTHORIZATION_HEADER = "Perfecto-Authorization";
    private static final String USER_CONTEXT_STACK_HEADER = "Perfecto-UserContextStack";
    private static final String OFFLINE_TOKEN_CLIENT_ID = "offline-token-generator";
    private static final String DEFAULT_UI_DOMAIN = "perfectomobile.com";
    public static final String OPERATOR_TENANT = "operator";
    private static final String ACCESS_TOKEN_PREFIX = "Bearer";

    /**
     * Runs after injection and before callers use the bean, so every lookup getter below can
     * dereference lookupService without a null check.
     */
    @PostConstruct
    private void setUp() {
        if (lookupService == null) {
            lookupService = new BaseLookupService();
        }
    }

    public String getTenantIdHeader() {
        return TENANT_ID_HEADER;
    }

    public String getAuthorizationHeader() {
        return AUTHORIZATION_HEADER;
    }

    public String getPerfectoAuthorizationHeader() {
        return PERFECTO_AUTHORIZATION_HEADER;
    }

    public String getUserContextStackHeader() {
        return USER_CONTEXT_STACK_HEADER;
    }

    public String getOfflineTokenClientId() {
        return OFFLINE_TOKEN_CLIENT_ID;
    }

    public String getOperatorTenant() {
        // Passes OPERATOR_TENANT as the fallback value for this key.
        return lookupService.get("authenticator.operatorTenantId", OPERATOR_TENANT);
    }

    public String getOperatorTenantPublicKey() {
        return lookupService.get("authenticator.operatorTenantPublicKey");
    }

    public void updateOperatorTenantPublicKey(String publicKey) {
        // Writes the same key that getOperatorTenantPublicKey reads.
        lookupService.set("authenticator.operatorTenantPublicKey", publicKey);
    }

    public String getIntegrationUser() {
        return lookupService.get("authenticator.integrationUserId");
    }

    public String getOperatorOfflineAccessToken() {
        return lookupService.get("authenticator.integrationUserOfflineAccessToken");
    }

    public String getKeycloakUrl() {
        return lookupService.get("authenticator.keycloakUrl");
    }

    public String getAuthenticationKeycloakUrl() {
        // Appends "/auth" to whatever getKeycloakUrl returns, with no check on that value.
        return getKeycloakUrl() + "/auth";
    }

    public String getAuthenticationClientId() {
        return lookupService.get("authenticator.keycloakClientId");
    }

    @Deprecated
    public String getUIUrl() {
        return getAppUrl();
    }

    public String getAppUrl() {
        String appUrl = lookupService.get("system.uiUrl");
        // "system.uiUrl" takes precedence; null or empty falls back to "system.appUrl", which is
        // passed no default.
        if (StringUtils.isEmpty(appUrl)) {
            appUrl = lookupService.get("system.appUrl");
        }

        return appUrl;
    }

    @Deprecated
    public String getUIDomain() {
        return getAppDomain();
    }

    public String getAppDomain() {
        String appDomain = lookupService.get("system.uiDomain");
        // Same precedence as getAppUrl, but the fallback lookup supplies DEFAULT_UI_DOMAIN as its
        // default.
        if (StringUtils.isEmpty(appDomain)) {
            appDomain = lookupService.get("system.appDomain", DEFAULT_UI_DOMAIN);
        }

        return appDomain;
    }

    public String createAuthenticationHeader(String token) {
        // Inverse of parseAuthenticationHeader: token "abc" gives "Bearer abc".
        return ACCESS_TOKEN_PREFIX + " " + token;
    }

    public String parseAuthenticationHeader(String value) {
        // Null, empty or whitespace-only input returns null rather than throwing.
        if (StringUtils.isBlank(value)) {
            return null;
        }

        // The prefix must be followed by a single space before the token
        if (value.startsWith(ACCESS_TOKEN_PREFIX + " ")) {
            // For "Bearer abc" this is substring(7), giving "abc"; "Bearer a b" leaves "a b",
            // which contains a space and falls through to the exception; "Bearer " yields the
            // empty string.
            String result = value.substring(ACCESS_TOKEN_PREFIX.length() + 1);
            if (!result.contains(" ")) {
                return result;
            }
        }

        // Also reached for any other prefix, including lowercase "bearer abc".
        throw new RuntimeException("Illegal authorization header: '" + value + "'");
    }
}
