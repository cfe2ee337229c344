/*
 * Finds a certificate's issuer among a fixed set of CA certificates. The constructor groups the
 * certificates by subject name into insertion-ordered sets. findByIssuerAndSignature takes the set
 * for the certificate's issuer name and returns the first member whose public key verifies the
 * signature. Two indexes are equal when their maps hold the same groups.
 */
package security.trust;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertIndex implements TrustRootIndex {
    public final LinkedHashMap certsByIssuer;

    public IssuerCertIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        for (int i = 0; i < length; i++) {
            X509Certificate caCert = caCerts[i];
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object certs = linkedHashMap.get(subjectX500Principal);
            // Certificates that share a subject go into one set in input order, which fixes the
            // order they are tried in. An equal certificate given twice is kept once.
            if (certs == null) {
                certs = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, certs);
            }
            ((Set) certs).add(caCert);
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        Set<X509Certificate> set = (Set) this.certsByIssuer.get(cert.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        // The issuer is the first candidate whose public key verifies the certificate's signature.
        for (X509Certificate candidate : set) {
            try {
                // Any exception from verify moves on to the next candidate; null is returned when
                // none verifies.
                cert.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof IssuerCertIndex) && Intrinsics.areEqual(((IssuerCertIndex) other).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
