// Stand-in for the utilities' password holder: keeps the text AES-encrypted with a key made for this run.
package com.peldato.util.text;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Password {

    public static enum Encryption {
        AES
    }

    private static SecretKey key;

    private final Encryption encryption;
    private final byte[] encrypted;

    public Password(Encryption encryption, String text) {
        this.encryption = encryption;
        encrypted = crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    public String getDecryptedPassword() {
        return new String(crypt(Cipher.DECRYPT_MODE, encrypted), StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] data) {
        try {
            synchronized (Password.class) {
                if (key == null)
                    key = KeyGenerator.getInstance(encryption.name()).generateKey();
            }
            Cipher cipher = Cipher.getInstance(encryption.name());
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
