/*
 * Checks a server's TLS certificate chain in two stages. First, every platform default X509 trust
 * manager must accept the chain. Then the leaf certificate must match the certificate bundled in
 * the app assets as "jftserver.cer" by public key, subject name and issuer name. The bundled
 * certificate is read through the current activity's assets on every call, so a foreground
 * activity must exist while a handshake runs. A rejection at any stage is thrown as a
 * CertificateException, which ends the handshake.
 */
package cn.elnora.hbzw.http;

import cn.elnora.hbzw.app.AppManager;

import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        if (chain == null) {
            throw new CertificateException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length < 1) {
            throw new CertificateException("checkServerTrusted: X509Certificate is empty");
        }

        // Only the key exchange type "ECDHE_RSA" passes. A null or any other auth type rejects the
        // chain before any certificate is examined.
        if (authType == null || !("ECDHE_RSA".equals(authType))) {
            throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
        }

        /**
         * 使用系统的trustManager校验证书链
         */
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    "X509");
            // A null KeyStore makes the factory use the platform's default trusted roots.
            trustManagerFactory.init((KeyStore) null);
            // A system trust manager that rejects the chain throws CertificateException, and that
            // exception leaves this method at once. The catches below cover only the factory
            // lookup and init.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }


        //自定义证书校验
        String subjectName = "";
        String issuerName = "";
        //读取资源文件中内置的证书

        String pcServerPublicKey = "";
        try {
            X509Certificate newCAX509Cert = (X509Certificate) CertificateFactory
                    .getInstance("X.509")
                    .generateCertificate(AppManager.getInstance().currentActivity().getAssets()
                            .open("jftserver.cer"));
            // The encoded key bytes are read as an unsigned integer (signum 1) and printed in hex,
            // which drops leading zero bytes. The server key below goes through the same
            // conversion, so the two strings compare like for like.
            pcServerPublicKey = new BigInteger(1, newCAX509Cert.getPublicKey().getEncoded())
                    .toString(16);
            subjectName = newCAX509Cert.getSubjectDN().getName();
            issuerName = newCAX509Cert.getIssuerDN().getName();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Only the leaf certificate at index 0 is compared with the bundled one. Intermediates
        // were checked only by the system trust managers above.
        X509Certificate serverCert = chain[0];
        Key serverPublicKey = serverCert.getPublicKey();
        String serverPublicKeyHex = new BigInteger(1, serverPublicKey.getEncoded()).toString(16);

        // The checks run in the order key, subject, issuer, and the first mismatch decides the
        // exception message.
        if (!pcServerPublicKey.equals(serverPublicKeyHex)) {
            throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
        }

        if (!subjectName.equals(serverCert.getSubjectDN().getName())) {
            throw new CertificateException("server's subject is not equals to client's subject");
        }

        if (!issuerName.equals(serverCert.getIssuerDN().getName())) {
            throw new CertificateException("server's issuser is not equals to client's issuser");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // No issuer names are offered, because the returned array is always empty.
        return new X509Certificate[]{};
    }
}
