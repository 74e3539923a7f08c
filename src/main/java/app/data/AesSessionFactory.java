/*
 * Pools at most one encrypting session: obtain takes the spare if there is one, and a second
 * release before the next obtain replaces the earlier spare.
 */
package app.data;

import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

/**
 * Hands out encrypting AES sessions and takes them back for reuse.
 */
public final class AesSessionFactory {

  private static final AtomicReference<AesSession> spare = new AtomicReference<AesSession>();

  public static AesSession obtain(String key, byte[] keyIv, byte[] iv) {
    return AesSession.obtain(spare, Cipher.ENCRYPT_MODE, key, keyIv, iv);
  }

  public static void release(AesSession session) {
    spare.set(session);
  }
}
