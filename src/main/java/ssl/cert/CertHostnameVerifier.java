/*
 * Decides whether a server certificate matches the host name a TLS connection was opened for.
 * verify takes the first peer certificate and passes it to matchesHostname. Hosts that look like
 * IP addresses go to an exact comparison with the subjectAltName IP entries; all other hosts go to
 * DNS-name matching. DNS matching tries each dNSName entry, allowing a single leading wildcard
 * label, and falls back to the subject cn only when the certificate has no dNSName entries. The
 * class keeps no state and is used through the shared INSTANCE.
 */
package ssl.cert;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    private static final Pattern IP_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private CertHostnameVerifier() {
    }

    /**
     * Returns IP entries (type 7) first, then DNS entries (type 2); every other name type is
     * dropped.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        List<String> entries = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        entries.addAll(ipAddresses);
        entries.addAll(dnsNames);
        return entries;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // when the peer was not authenticated, and the catch turns that into false.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return matchesHostname(host, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    private static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            // Each entry is a List whose element 0 is the Integer GeneralName type and element 1
            // the value, a String for types 2 and 7. null means the extension is absent.
            Collection<?> coll = certificate.getSubjectAlternativeNames();
            if (coll == null) {
                return Collections.emptyList();
            }
            for (Object obj : coll) {
                List<?> entry = (List) obj;
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String) entry.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            // A malformed extension yields no names rather than an error, so matching then fails
            // or falls back to cn.
            return Collections.emptyList();
        }
    }

    static boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }

    private boolean dnsNameMatches(String hostname, String acceptableHostname) {
        // Empty names, a leading dot or a trailing double dot on either side are rejected
        // outright.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..") || acceptableHostname == null || acceptableHostname.length() == 0 || acceptableHostname.startsWith(".") || acceptableHostname.endsWith("..")) {
            return false;
        }
        // Both names get a trailing dot, so example.com and example.com. compare equal.
        if (!hostname.endsWith(".")) {
            hostname = hostname + '.';
        }
        if (!acceptableHostname.endsWith(".")) {
            acceptableHostname = acceptableHostname + '.';
        }
        // Only the pattern is lowercased here; matchesDnsNames lowercases the host before calling.
        String acceptableHostname2 = acceptableHostname.toLowerCase(Locale.US);
        if (!acceptableHostname2.contains("*")) {
            return hostname.equals(acceptableHostname2);
        }
        if (acceptableHostname2.startsWith("*.") && acceptableHostname2.indexOf(42, 1) == -1) {
            // The host must be at least as long as the pattern, so example.com. (12 chars) fails
            // against *.example.com. (14).
            if (hostname.length() < acceptableHostname2.length()) {
                return false;
            }
            if ("*.".equals(acceptableHostname2)) {
                return false;
            }
            String suffix = acceptableHostname2.substring(1);
            if (!hostname.endsWith(suffix)) {
                return false;
            }
            int suffixStartIndexInHostname = hostname.length() - suffix.length();
            if (suffixStartIndexInHostname > 0 && hostname.lastIndexOf(46, suffixStartIndexInHostname - 1) != -1) {
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean matchesDnsNames(String hostname, X509Certificate certificate) {
        String hostname2 = hostname.toLowerCase(Locale.US);
        boolean hadDns = false;
        List<String> altNames = getSubjectAltNamesOfType(certificate, 2);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            hadDns = true;
            if (dnsNameMatches(hostname2, altNames.get(i))) {
                return true;
            }
        }
        // Any dNSName entry, even one that did not match, disables the cn fallback.
        if (hadDns) {
            return false;
        }
        X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
        String cn = new DistinguishedNameParser(subjectPrincipal).findAttribute("cn");
        if (cn != null) {
            return dnsNameMatches(hostname2, cn);
        }
        return false;
    }

    private boolean matchesIpAddress(String ipAddress, X509Certificate certificate) {
        List<String> altNames = getSubjectAltNamesOfType(certificate, 7);
        int size = altNames.size();
        for (int i = 0; i < size; i++) {
            // Plain case-insensitive string compare, so different spellings of one address, such
            // as ::1 and 0:0:0:0:0:0:0:1, do not match.
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesHostname(String hostname, X509Certificate certificate) {
        return isIpAddress(hostname) ? matchesIpAddress(hostname, certificate) : matchesDnsNames(hostname, certificate);
    }
}
