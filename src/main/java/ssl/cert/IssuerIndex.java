/*
 * Indexes a fixed set of certificates by subject name and finds which one signed a given
 * certificate. The constructor groups certificates that share a subject into one list, in
 * insertion order. findIssuer fetches the list for the certificate's issuer name and returns the
 * first candidate whose public key verifies the signature, or null when none does or the name is
 * unknown.
 */
package ssl.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class IssuerIndex implements IssuerFinder {
    private final Map<X500Principal, List<X509Certificate>> issuersBySubject = new LinkedHashMap<>();

    public IssuerIndex(X509Certificate... certs) {
        for (X509Certificate cert : certs) {
            X500Principal subject = cert.getSubjectX500Principal();
            List<X509Certificate> subjectEntries = this.issuersBySubject.get(subject);
            if (subjectEntries == null) {
                subjectEntries = new ArrayList<>(1);
                this.issuersBySubject.put(subject, subjectEntries);
            }
            subjectEntries.add(cert);
        }
    }

    @Override // ssl.cert.IssuerFinder
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        List<X509Certificate> candidates = this.issuersBySubject.get(issuer);
        if (candidates == null) {
            return null;
        }
        for (X509Certificate candidate : candidates) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                // Any exception, such as a signature mismatch or an unsupported algorithm, skips
                // to the next candidate.
                cert.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
