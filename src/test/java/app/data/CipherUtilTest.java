/*
 * Checks CipherUtil round trips. Encrypting must give a 16-byte IV and output unlike the input,
 * and decrypting must give the text back. With reused sessions, the same IV must give the same
 * output and another IV a different one. decryptWithIv must take its IV from the first 16 bytes of
 * the buffer.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CipherUtilTest {

  /**
   * 17 UTF-8 bytes, since the last character takes two, so the ciphertext spans two 16-byte
   * blocks.
   */
  private static final byte[] TEXT = "sleep at 23:30 \u00f8".getBytes(StandardCharsets.UTF_8);

  @Test
  public void decryptGivesBackWhatEncryptMadeWithTheSameIv() throws Exception {
    byte[] iv = CipherUtil.generateIv();
    byte[] secret = CipherUtil.encrypt(TEXT, iv);

    assertEquals(16, iv.length);
    // Compares only the first TEXT.length bytes, because padding makes the ciphertext longer than
    // the text.
    assertFalse(Arrays.equals(TEXT, Arrays.copyOf(secret, TEXT.length)));
    assertEquals(new String(TEXT, StandardCharsets.UTF_8), CipherUtil.decrypt(secret, iv));
    // a reused session is keyed afresh: same IV, same output; another IV, another output
    assertArrayEquals(secret, CipherUtil.encrypt(TEXT, iv));
    assertFalse(Arrays.equals(secret, CipherUtil.encrypt(TEXT, CipherUtil.generateIv())));
    // A wrong IV in CBC changes only the first decrypted block and leaves the padding in the
    // second block intact, so decrypt returns altered text instead of throwing.
    assertNotEquals(new String(TEXT, StandardCharsets.UTF_8),
        CipherUtil.decrypt(secret, CipherUtil.generateIv()));
  }

  @Test
  public void decryptWithIvReadsTheIvFromTheFirstSixteenBytes() throws Exception {
    byte[] iv = CipherUtil.generateIv();
    byte[] secret = CipherUtil.encrypt(TEXT, iv);
    byte[] buffer = new byte[16 + secret.length];
    System.arraycopy(iv, 0, buffer, 0, 16);
    System.arraycopy(secret, 0, buffer, 16, secret.length);

    assertEquals(new String(TEXT, StandardCharsets.UTF_8), CipherUtil.decryptWithIv(buffer));
  }
}
