/*
 * Returns the MD5 digest of a string or byte array as 32 lowercase hex characters, or null if the
 * MD5 algorithm is unavailable.
 */
package org.zenvevex.belrotro.explore.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String getMD5(String data) {
        return getMD5(data.getBytes());
    }

    public static String getMD5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(data);
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Adding 0x100 forces three hex digits so substring(1,3) keeps two: byte 0x0A
                // gives "10a", then "0a".
                hexString.append(Integer.toHexString((aMessageDigest & 0xFF) | 0x100)
                        .substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
