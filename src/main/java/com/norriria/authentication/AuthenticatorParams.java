/*
 * Carries the inputs shared by authentication requests: the tenant, realm, SSO organization and
 * authentication URL. Subclasses such as GetAccessTokenParams add fields of their own and call
 * equals and hashCode here for this state.
 */
package com.norriria.authentication;

import java.util.Objects;

public class AuthenticatorParams {
    private String tenantId;
    private String realmName;
    private String ssoOrganizationId;
    private String authenticationUrl;

    public AuthenticatorParams(String tenantId, String realmName, String ssoOrganizationId, String authenticationUrl) {
        this.tenantId = tenantId;
        this.realmName = realmName;
        this.ssoOrganizationId = ssoOrganizationId;
        this.authenticationUrl = authenticationUrl;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public String getRealmName() {
        return this.realmName;
    }

    public String getSsoOrganizationId() {
        return this.ssoOrganizationId;
    }

    public String getAuthenticationUrl() {
        return this.authenticationUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthenticatorParams that = (AuthenticatorParams) o;
        return Objects.equals(tenantId, that.tenantId) &&
                Objects.equals(realmName, that.realmName) &&
                Objects.equals(ssoOrganizationId, that.ssoOrganizationId) &&
                Objects.equals(authenticationUrl, that.authenticationUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tenantId, realmName, ssoOrganizationId, authenticationUrl);
    }
}
