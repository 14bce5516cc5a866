/*
 * Example caller: settings come from -D options; the arguments are a new operator tenant public key,
 * then authorization header values to parse.
 */
package com.norriria.example;

import com.norriria.authentication.AuthenticatorUtils;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class AuthenticatorExample {
    public static void main(String[] args) {
        // Try-with-resources closes the Spring context when main ends. No LookupService bean is
        // registered, so -D options supply the settings.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AuthenticatorUtils.class)) {
            AuthenticatorUtils utils = context.getBean(AuthenticatorUtils.class);
            // The key argument is optional; with no arguments the stored key is printed unchanged.
            if (args.length > 0) {
                utils.updateOperatorTenantPublicKey(args[0]);
            }
            System.out.println("Headers: " + String.join(", ", utils.getTenantIdHeader(), utils.getAuthorizationHeader(),
                    utils.getPerfectoAuthorizationHeader(), utils.getUserContextStackHeader()));
            System.out.println("Offline token client id: " + utils.getOfflineTokenClientId());
            System.out.println("Operator tenant: " + utils.getOperatorTenant() + ", public key: " + utils.getOperatorTenantPublicKey());
            System.out.println("Integration user: " + utils.getIntegrationUser() + ", offline token: " + utils.getOperatorOfflineAccessToken());
            System.out.println("Keycloak: " + utils.getKeycloakUrl() + ", authentication: " + utils.getAuthenticationKeycloakUrl()
                    + ", client id: " + utils.getAuthenticationClientId());
            System.out.println("App URL: " + utils.getAppUrl() + ", domain: " + utils.getAppDomain());
            // Starts at 1 because args[0] was taken as the public key.
            for (int i = 1; i < args.length; i++) {
                try {
                    String token = utils.parseAuthenticationHeader(args[i]);
                    // A blank value parses to null and is printed without a round trip. Otherwise
                    // the token is turned back into a header, e.g. "Bearer abc" -> abc -> Bearer
                    // abc.
                    System.out.println("'" + args[i] + "' -> " + token + (token == null ? "" : " -> " + utils.createAuthenticationHeader(token)));
                } catch (RuntimeException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
