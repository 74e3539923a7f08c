/*
 * Wraps one AES cipher that is keyed afresh each time it is obtained, so a pooled instance can
 * serve a new key and IV. The two holder classes pass in their own spare slot and cipher mode,
 * which keeps encrypting and decrypting sessions apart. A caller obtains a keyed session, calls
 * process, then may hand it back to its holder.
 */
package app.data;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding in one direction; the key is SHA-256 over the key string (UTF-8) and the key IV.
 */
public final class AesSession {

  private final Cipher cipher;

  private AesSession() throws GeneralSecurityException {
    this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
  }

  // takes the spare session of this direction, or makes one, and keys it
  static AesSession obtain(AtomicReference<AesSession> spare, int mode, String key, byte[] keyIv,
      byte[] iv) {
    try {
      // getAndSet(null) empties the slot in one step, so two threads never receive the same spare
      // session.
      AesSession session = spare.getAndSet(null);
      if (session == null) {
        session = new AesSession();
      }
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(key.getBytes(StandardCharsets.UTF_8));
      digest.update(keyIv);
      // init runs on every obtain, reused sessions included, so no key or IV from an earlier
      // caller carries over; the IV must be 16 bytes.
      session.cipher.init(mode, new SecretKeySpec(digest.digest(), "AES"), new IvParameterSpec(iv));
      return session;
    } catch (GeneralSecurityException ex) {
      // Checked crypto failures, such as a missing algorithm or a bad key or IV, reach callers
      // unchecked.
      throw new IllegalStateException(ex);
    }
  }

  public byte[] process(byte[] input) {
    try {
      return cipher.doFinal(input);
    } catch (GeneralSecurityException ex) {
      // A wrong padding or block length, typical when decrypting with the wrong key, surfaces as
      // IllegalArgumentException.
      throw new IllegalArgumentException(ex);
    }
  }
}
