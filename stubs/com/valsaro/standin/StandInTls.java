/*
 * Stand-in servers (not part of the app): the TLS material of the stand-ins. The app only takes
 * https endpoints (the SES endpoint must be https), so the stand-ins serve HTTPS with a
 * self-signed certificate for 127.0.0.1 that the JDK's keytool makes once per folder. The server
 * side uses the JDK's own TLS provider; the trust store file holds that certificate for the
 * device side (the host points javax.net.ssl.trustStore at it).
 */
package com.valsaro.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInTls {

    public static final String PASSWORD = "standin";
    private static final String ALIAS = "standin";

    public final SSLContext serverContext;
    public final Path trustStore;

    private StandInTls(SSLContext serverContext, Path trustStore) {
        this.serverContext = serverContext;
        this.trustStore = trustStore;
    }

    /** Makes (or reuses) folder/standin-server.p12 and folder/standin-trust.p12. */
    public static synchronized StandInTls in(Path folder) throws IOException {
        Files.createDirectories(folder);
        Path serverStore = folder.resolve("standin-server.p12");
        Path trustStore = folder.resolve("standin-trust.p12");
        try {
            if (!Files.exists(serverStore) || !Files.exists(trustStore)) {
                Files.deleteIfExists(serverStore);
                String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
                Process process = new ProcessBuilder(List.of(keytool, "-genkeypair", "-alias", ALIAS,
                        "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                        "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650",
                        "-storetype", "PKCS12", "-keystore", serverStore.toString(),
                        "-storepass", PASSWORD, "-keypass", PASSWORD))
                        .redirectErrorStream(true).start();
                String output = new String(process.getInputStream().readAllBytes());
                if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
                KeyStore server = load(serverStore);
                KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
                trust.load(null, null);
                Certificate certificate = server.getCertificate(ALIAS);
                trust.setCertificateEntry(ALIAS, certificate);
                try (OutputStream out = Files.newOutputStream(trustStore)) {
                    trust.store(out, PASSWORD.toCharArray());
                }
            }
            prepareJdkTls();
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(load(serverStore), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            return new StandInTls(context, trustStore);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /**
     * The JDK's TLS reads its list of elliptic curves once, through the first security provider
     * that offers EC parameters. Robolectric puts Conscrypt first, which cannot describe some of
     * those curves, and the JDK's TLS would then fail for good; so the list is read with the
     * JDK's own provider first, and the provider order is restored right after.
     */
    private static void prepareJdkTls() {
        synchronized (Security.class) {
            List<Provider> moved = new ArrayList<>();
            List<Integer> positions = new ArrayList<>();
            Provider[] providers = Security.getProviders();
            for (int i = 0; i < providers.length; i++) {
                Provider provider = providers[i];
                if (provider.getName().equals("SunEC")) break;
                if (provider.getService("AlgorithmParameters", "EC") != null) {
                    moved.add(provider);
                    positions.add(i + 1);
                }
            }
            for (Provider provider : moved) Security.removeProvider(provider.getName());
            try {
                Class.forName("sun.security.ssl.NamedGroup", true, null);
            } catch (ClassNotFoundException | LinkageError e) {
                // another JDK layout: nothing to prepare
            } finally {
                for (int i = 0; i < moved.size(); i++) Security.insertProviderAt(moved.get(i), positions.get(i));
            }
        }
    }

    private static KeyStore load(Path file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }
}
