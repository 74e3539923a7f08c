package app.data;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public final class CipherUtil {

  private static final byte[] encodedKey = new byte[]{
      '0', ',', '>', 'o', '#', -48, '4', -68, '\u0014', '\u0012', '\u0019', '\u0006', -46, '2', -34, '\u0014', '\u0013', -17, '\n', -57, 'D', -19, '\u0012', -42, '\r', -11, -8, '\u000b', '\u0000', -1, '\u0000', '\u001b', '\u0005', '\t', -11, -39, '\"', -3, '\u0001', '\u0002', -12, -3, '#', -66, '\u0002', '\u0013', -11, '\n', '\u000b', '\u0017'
  };

  private static int seed = 143;

  private static final String logTag = CipherUtil.class.getSimpleName();

  /**
   * @return 16 random bytes
   */
  public static byte[] generateIv() {
    SecureRandom r = new SecureRandom();
    byte[] randomIV = new byte[16];
    r.nextBytes(randomIV);
    return randomIV;
  }

  /**
   * @param unencryptedBytes byte[]
   * @param iv byte[]
   * @return byte[]
   */
  public static byte[] encrypt(byte[] unencryptedBytes, byte[] iv) {

    String keyString = decode(encodedKey[28], encodedKey[38], encodedKey[38]);
    String keyIvString = decode(encodedKey[28], encodedKey[28], encodedKey[28]);

    keyString = keyString.intern();
    keyIvString = keyIvString.intern();

    AesSession aesSession = AesSessionFactory.obtain(keyString, keyIvString.getBytes(), iv);

    byte[] out = aesSession.process(unencryptedBytes);

    AesSessionFactory.release(aesSession);

    return out;
  }

  /**
   * @param encryptedBytes the 16 byte iv followed by the data
   * @return String
   * @throws java.io.UnsupportedEncodingException ex
   */
  public static String decryptWithIv(byte[] encryptedBytes)
      throws java.io.UnsupportedEncodingException {
    byte[] iv = new byte[16];
    byte[] data = new byte[encryptedBytes.length - 16];

    System.arraycopy(encryptedBytes, 0, iv, 0, 16);
    System.arraycopy(encryptedBytes, 16, data, 0, encryptedBytes.length - 16);

    String keyString = decode(encodedKey[28], encodedKey[38], encodedKey[38]);
    String keyIvString = decode(encodedKey[28], encodedKey[28], encodedKey[28]);

    keyString = keyString.intern();
    keyIvString = keyIvString.intern();

    AesSession aesSession = AesSessionProvider.obtain(keyString, keyIvString.getBytes(), iv);

    byte[] out = aesSession.process(data);
    AesSessionProvider.release(aesSession);

    return new String(out, 0, out.length, "UTF-8");
  }

  /**
   * @param bytes byte[]
   * @param iv byte[]
   * @return String
   * @throws java.io.UnsupportedEncodingException ex
   */
  public static String decrypt(byte[] bytes, byte[] iv)
      throws java.io.UnsupportedEncodingException {
    String keyString = decode(encodedKey[28], encodedKey[38], encodedKey[38]);
    String keyIvString = decode(encodedKey[28], encodedKey[28], encodedKey[28]);

    keyString = keyString.intern();
    keyIvString = keyIvString.intern();

    AesSession aesSession = AesSessionProvider.obtain(keyString, keyIvString.getBytes(), iv);
    byte[] out = aesSession.process(bytes);
    AesSessionProvider.release(aesSession);

    return new String(out, 0, out.length, "UTF-8");
  }

  // rebuilds a string from the running offsets stored in encodedKey
  private static String decode(byte lengthSeed, int offsetSeed, byte startSeed) {
    int index = 26 - offsetSeed * 23;
    byte[] table = encodedKey;
    int current = startSeed * 7 + 78;
    int length = 24 - lengthSeed * 3;
    int position = -1;
    byte[] out = new byte[length];
    int last = length - 1;
    if (table == null) {
      current = current + index - 1;
    }
    while (true) {
      position++;
      out[position] = (byte) current;
      if (position == last) {
        return new String(out, 0);
      }
      index++;
      current = table[index] + current - 1;
    }
  }

}
