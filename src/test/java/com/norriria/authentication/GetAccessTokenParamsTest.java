/*
 * Tests that GetAccessTokenParams gives back its inputs and that equality covers all its fields.
 */
package com.norriria.authentication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class GetAccessTokenParamsTest {
    @Test
    void carriesInputsAndComparesAllFields() {
        // Arguments in order: tenant, realm, client id, authentication URL, offline token, SSO
        // organization. The organization comes last here, unlike in the AuthenticatorParams
        // constructor.
        GetAccessTokenParams params = new GetAccessTokenParams("tenant", "realm", "client", "https://auth", "offline", "org");
        assertEquals("tenant", params.getTenantId());
        assertEquals("realm", params.getRealmName());
        assertEquals("client", params.getClientId());
        assertEquals("https://auth", params.getAuthenticationUrl());
        assertEquals("offline", params.getOfflineToken());
        assertEquals("org", params.getSsoOrganizationId());
        GetAccessTokenParams same = new GetAccessTokenParams("tenant", "realm", "client", "https://auth", "offline", "org");
        assertEquals(params, same);
        assertEquals(params.hashCode(), same.hashCode());
        // Only the organization differs, a field held by AuthenticatorParams, so the base class's
        // equals must take part.
        assertNotEquals(params, new GetAccessTokenParams("tenant", "realm", "client", "https://auth", "offline", "org-2"));
        // Only the client id differs, so equality also covers fields beyond the shared ones.
        assertNotEquals(params, new GetAccessTokenParams("tenant", "realm", "client-2", "https://auth", "offline", "org"));
    }
}
