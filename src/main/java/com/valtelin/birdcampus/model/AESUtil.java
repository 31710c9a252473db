/*
 * Converts strings to and from Base64 text using AES in ECB mode with PKCS5 padding and one fixed
 * built-in key. encrypt takes the UTF-8 bytes, encrypts them and Base64-encodes the result, and
 * decrypt runs the same steps in reverse. Both build a fresh Cipher on each call and share no
 * mutable state.
 */
package com.valtelin.birdcampus.model;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil {

    private static final String _algorthm = "AES/ECB/PKCS5Padding";

    private static final byte[] _key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static final String Charset = "UTF-8";

    public static String encrypt(String input) throws Exception {
        try {
            Cipher ecipher = Cipher.getInstance(_algorthm);
            ecipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(_key, "AES"));
            byte[] utf8 = input.getBytes(Charset);
            byte[] enc = ecipher.doFinal(utf8);
            // Base64.DEFAULT inserts line breaks into long output, and decrypt decodes with the
            // same flag, which accepts them.
            return Base64.encodeToString(enc, Base64.DEFAULT);
        } catch (Exception ex) {
            // Any failure, from an unknown algorithm to a bad key, surfaces as a plain Exception
            // with no message or cause.
            throw new Exception();
        }
    }

    public static String decrypt(String input) throws Exception {
        try {
            Cipher dcipher = Cipher.getInstance(_algorthm);
            dcipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(_key, "AES"));
            // Input must be Base64 in the form encrypt produces, and the decoded length must be a
            // whole number of 16-byte blocks or doFinal throws.
            byte[] dec = Base64.decode(input, Base64.DEFAULT);
            byte[] utf8 = dcipher.doFinal(dec);
            return new String(utf8);
        } catch (Exception ex) {
            throw new Exception();
        }
    }

    /**
     * Prints the decryption of one fixed string, and prints nothing if it fails.
     */
    public static void main(String[] args) {
        try {
            String rs = AESUtil.decrypt("aFO5xyKFloEeDl4/fhOZKWebBIGfX5gng9EBukhtzQ7gRYrR6uDYCX3xkIrAZWg68p4VM6jwDnGPxv6jJBBe1jZFaVwhJXnPEWASxY7uWSs=");
            System.out.println(rs);
        } catch (Exception e) {

        }
    }

}
