// Stand-in for the utilities' key store holder: only the type of the clientCertificates setting.
package com.peldato.util.security;

public class KeyStoreWrapper {
}
