/*
 * Carries the inputs for obtaining an access token: the tenant, realm, URL and organization fields
 * kept by AuthenticatorParams plus an offline token and client id. Equality and hashing cover both
 * the superclass state and these two fields.
 */
package com.norriria.authentication;

import java.util.Objects;

public class GetAccessTokenParams extends AuthenticatorParams {
    private String offlineToken;
    private String clientId;

    public GetAccessTokenParams(String tenantId, String realmName, String clientId, String authenticationUrl, String offlineToken,
                                String ssoOrganizationId) {
        // The superclass takes ssoOrganizationId before authenticationUrl, the reverse of this
        // constructor's parameter order.
        super(tenantId, realmName, ssoOrganizationId, authenticationUrl);

        this.clientId = clientId;
        this.offlineToken = offlineToken;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getOfflineToken() {
        return this.offlineToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass is never equal to one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GetAccessTokenParams that = (GetAccessTokenParams) o;
        return Objects.equals(offlineToken, that.offlineToken) &&
                Objects.equals(clientId, that.clientId);
    }

    @Override
    public int hashCode() {
        // Including super.hashCode keeps hashing in step with equals, which also compares the
        // superclass state.
        return Objects.hash(super.hashCode(), offlineToken, clientId);
    }
}
