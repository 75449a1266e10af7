/*
 * Computes MD5 digests as 32-character lowercase hex strings. It works either on a file read in 8
 * KB chunks or on a string or byte array held in memory. checkMD5 validates its inputs, hashes the
 * file through the private calculateMD5 and compares the result with an expected digest, ignoring
 * case.
 */
package org.belrotro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.zenvevex.belrotro.logger.Logger;

/**
 * Utility class to calculate MD5 from strings and files
 */
public final class FileHashUtil {
  public static final FileHashUtil INSTANCE = new FileHashUtil();

  private FileHashUtil() {
  }

  /**
   * Returns null if MD5 is unavailable or the file cannot be opened, and turns a read failure into
   * a RuntimeException. The stream is closed in finally, and a failure to close is only logged.
   */
  private final String calculateMD5(File file) {
    MessageDigest message;
    try {
      message = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
    FileInputStream fileInput;
    try {
      fileInput = new FileInputStream(file);
    } catch (FileNotFoundException e) {
      return null;
    }
    byte[] contentBytes = new byte[8192];
    try {
      int bytesReadCount;
      while ((bytesReadCount = fileInput.read(contentBytes)) > 0) {
        message.update(contentBytes, 0, bytesReadCount);
      }
      byte[] digestBytes = message.digest();
      // Signum 1 keeps the digest positive, but toString(16) drops leading zero digits: a digest
      // starting with byte 0x0a yields 31 characters, which the padding below restores to 32.
      BigInteger bigInt = new BigInteger(1, digestBytes);
      String fileMessageDigest = bigInt.toString(16);
      // left-pad the hex digest with zeros to 32 characters
      return StringsKt.replace(String.format("%32s", Arrays.copyOf(new Object[]{fileMessageDigest}, 1)), ' ', '0', false);
    } catch (IOException e) {
      throw new RuntimeException("Unable to process file for MD5", e);
    } finally {
      try {
        fileInput.close();
      } catch (IOException e) {
        Logger.error(e);
      }
    }
  }

  /**
   * Returns false for an invalid expected string, a null file or no computed digest. The
   * comparison ignores case, so an uppercase expected value still matches. A RuntimeException from
   * reading is not caught here.
   */
  public static final boolean checkMD5(final String expected, final File file) {
    if (StringUtilKt.isValidString(expected) && file != null) {
      String calculatedMD5 = INSTANCE.calculateMD5(file);
      if (StringUtilKt.isValidString(calculatedMD5)) {
        return StringsKt.equals(calculatedMD5, expected, true);
      }
    }

    return false;
  }

  public final String getMD5(final String text) {
    // Hashes the UTF-8 bytes of the text.
    return this.getMD5(text.getBytes(Charsets.UTF_8));
  }

  public final String getMD5(final byte[] byteArray) {
    try {
      MessageDigest complete = MessageDigest.getInstance("MD5");
      complete.update(byteArray);
      byte[] b = complete.digest();
      StringBuilder sb = new StringBuilder();
      int i = 0;
      for (int length = b.length; i < length; ++i) {
        byte aB = b[i];
        // OR-ing with 256 forces a three-digit hex string whose first digit is then dropped, which
        // keeps leading zeros: 0x05 gives 105 and then 05, while -1 gives 1ff and then ff.
        String tmp = Integer.toString(aB & 255 | 256, CharsKt.checkRadix(16));
        sb.append(tmp.substring(1));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // Reached only when MD5 is unavailable.
    return null;
  }
}
