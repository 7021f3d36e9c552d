/*
 * Contract for looking up the certificate that signed a given certificate.
 */
package ssl.cert;

import java.security.cert.X509Certificate;

public interface IssuerFinder {
    X509Certificate findIssuer(X509Certificate cert);
}
