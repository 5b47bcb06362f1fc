/*
 * Hex-encodes byte arrays and computes MD5 and SHA-1 digests of byte ranges, UTF-8 strings and
 * whole files; the byte and string variants funnel into digest, and the hex variants pass its
 * result through toViewString. It also runs Triple DES with PKCS5 padding in CBC mode, which needs
 * a (key, IV) pair such as the one createKeyAndIv derives from a source's MD5 and SHA-1 digests,
 * and in ECB mode, which needs only a key. add and multiply route doubles through BigDecimal
 * decimal strings. Every digest and cipher operation obtains a fresh MessageDigest or Cipher, so
 * no state is shared between calls.
 */
package com.misarel.rdcenter.commons.util;

import com.misarel.rdcenter.commons.util.tuple.Tuple;
import com.misarel.rdcenter.commons.util.tuple.TwoTuple;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 数学计算相关方法
 */
public class MathUtil {
    /**
     * Emits two lowercase hex digits per byte: the signed byte is shifted into 0..255 and gets a
     * leading zero below 16, so byte -1 becomes "ff" and byte 10 becomes "0a"; an empty array
     * gives "".
     */
    public static String toViewString(byte[] b) {
        StringBuffer buf = new StringBuffer("");
        for (byte element : b) {
            int i = element;
            if (i < 0) {
                i += 256;
            }
            if (i < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    public static byte[] md5Bytes(byte[] b) {
        return md5Bytes(b, 0, b.length);
    }

    public static byte[] md5Bytes(byte[] b, int offset, int len) {
        return digest(b, offset, len, "MD5");
    }

    /**
     * Hashes the UTF-8 bytes; every Java platform must support UTF-8, so the null return after the
     * swallowed exception is not reached in practice, and sha1Bytes(String) and
     * createKeyAndIv(String) follow the same pattern.
     */
    public static byte[] md5Bytes(String str) {
        try {
            return md5Bytes(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        return null;
    }

    public static String md5(byte[] b) {
        return toViewString(md5Bytes(b));
    }

    public static String md5(byte[] b, int off, int len) {
        return toViewString(md5Bytes(b, off, len));
    }


    /**
     * A null string yields null here rather than an exception.
     */
    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        return toViewString(md5Bytes(str));
    }

    /**
     * Streams the file through one MessageDigest in 8 KB chunks, feeding only the bytes each read
     * actually filled; a missing file or any read or algorithm error (its stack trace printed)
     * gives null, and the stream is closed whenever it was opened.
     */
    public static String md5(File file) {
        if (!file.exists()) {
            return null;
        }

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            byte[] b = new byte[8192];
            int length = -1;
            MessageDigest md = MessageDigest.getInstance("MD5");
            while ((length = fin.read(b)) != -1) {
                md.update(b, 0, length);
            }
            return toViewString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static byte[] sha1Bytes(byte[] b) {
        return digest(b, 0, b.length, "SHA1");
    }

    public static byte[] sha1Bytes(String str) {
        try {
            return sha1Bytes(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        return null;
    }

    public static String sha1(byte[] b) {
        return toViewString(sha1Bytes(b));
    }

    public static String sha1(String str) {
        return toViewString(sha1Bytes(str));
    }

    /**
     * Hashes exactly len bytes from offset; an algorithm unknown to the installed providers
     * becomes an InternalError instead of a checked exception, so callers need no try block.
     */
    static byte[] digest(byte[] src, int offset, int len, String alg) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(alg);
        } catch (NoSuchAlgorithmException e) {
            throw new InternalError("not support " + alg);
        }
        md.update(src, offset, len);
        return md.digest();
    }

    /**
     * 3des加解密
     * 密匙24个byte长度，向量8个byte长度
     */
    public static byte[] tripleDesCBCEncrypt(TwoTuple<byte[], byte[]> keyAndIv, byte[] buf) throws
            GeneralSecurityException {
        return tripleDesCBCEncrypt(keyAndIv, buf, 0, buf.length);
    }

    public static byte[] tripleDesCBCEncrypt(TwoTuple<byte[], byte[]> keyAndIv, byte[] buf, int offset, int
            len) throws GeneralSecurityException {
        return tripleDesCBCCrypt(Cipher.ENCRYPT_MODE, keyAndIv.first, keyAndIv.second, buf, offset,
                len);
    }

    public static byte[] tripleDesCBCDecrypt(TwoTuple<byte[], byte[]> keyAndIv, byte[] buf) throws
            GeneralSecurityException {
        return tripleDesCBCDecrypt(keyAndIv, buf, 0, buf.length);
    }


    public static byte[] tripleDesCBCDecrypt(TwoTuple<byte[], byte[]> keyAndIv, byte[] buf, int offset, int
            len) throws GeneralSecurityException {
        return tripleDesCBCCrypt(Cipher.DECRYPT_MODE, keyAndIv.first, keyAndIv.second, buf, offset,
                len);
    }


    /**
     * DESedeKeySpec reads the first 24 bytes of key and rejects shorter arrays, and iv must be 8
     * bytes, the DES block size; PKCS5 padding makes ciphertext a multiple of 8, so 12 plaintext
     * bytes encrypt to 16, and decrypting with the wrong key or IV typically fails on padding with
     * a GeneralSecurityException.
     */
    static byte[] tripleDesCBCCrypt(int mode, byte[] key, byte[] iv, byte[] buf, int offset, int len) throws
            GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        SecretKey sk = factory.generateSecret(new DESedeKeySpec(key));
        cipher.init(mode, sk, new IvParameterSpec(iv));
        return cipher.doFinal(buf, offset, len);
    }


    /**
     * ECB mode takes no IV, so only the key is needed; it is trimmed to its first 24 bytes with
     * copyOfRange before the key spec is built.
     */
    static byte[] tripleDesECBCrypt(int mode, byte[] key, byte[] buf, int offset, int
            len) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        SecretKey sk = factory.generateSecret(new DESedeKeySpec(Arrays.copyOfRange(key, 0,
                DESedeKeySpec.DES_EDE_KEY_LEN)));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, sk);
        return cipher.doFinal(buf, offset, len);
    }


    public static byte[] tripleDesECBEncrypt(byte[] key, byte[] buf) throws GeneralSecurityException {
        return tripleDesECBEncrypt(key, buf, 0, buf.length);
    }

    public static byte[] tripleDesECBEncrypt(byte[] key, byte[] buf, int offset, int len) throws
            GeneralSecurityException {
        return tripleDesECBCrypt(Cipher.ENCRYPT_MODE, key, buf, offset, len);
    }

    public static byte[] tripleDesECBDecrypt(byte[] key, byte[] buf) throws GeneralSecurityException {
        return tripleDesECBDecrypt(key, buf, 0, buf.length);
    }

    public static byte[] tripleDesECBDecrypt(byte[] key, byte[] buf, int offset, int len)
            throws GeneralSecurityException {
        return tripleDesECBCrypt(Cipher.DECRYPT_MODE, key, buf, offset, len);
    }

    /**
     * 密匙
     */
    static TwoTuple<byte[], byte[]> createKeyAndIv(byte[] src) {
        // The 24-byte key is the 16-byte MD5 followed by the first 8 SHA-1 bytes, and the 8-byte
        // IV is SHA-1 bytes 8 to 15, so the same source always yields the same pair; the last 4 of
        // the 20 SHA-1 bytes go unused.
        byte[] md5 = md5Bytes(src);
        byte[] sha1 = sha1Bytes(src);

        byte[] encKey = new byte[DESedeKeySpec.DES_EDE_KEY_LEN];
        byte[] encIv = new byte[8];
        System.arraycopy(md5, 0, encKey, 0, md5.length);
        System.arraycopy(sha1, 0, encKey, md5.length, 8);
        System.arraycopy(sha1, 8, encIv, 0, 8);
        return Tuple.tuple(encKey, encIv);
    }

    static TwoTuple<byte[], byte[]> createKeyAndIv(String src) {
        try {
            return createKeyAndIv(src.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        return null;
    }

    /**
     * 乘法运算
     */
    public static double multiply(double a1, double a2) {
        // String.valueOf gives the shortest decimal that maps back to the double, so 1.1 becomes
        // exactly 1.1 and multiply(1.1, 3) returns 3.3 where plain double arithmetic gives
        // 3.3000000000000003; NaN or infinite inputs make the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal big1 = new BigDecimal(String.valueOf(a1));
        BigDecimal big2 = new BigDecimal(String.valueOf(a2));
        return big1.multiply(big2).doubleValue();
    }

    /**
     * 加法运算
     */
    public static double add(double a1, double a2) {
        // Same decimal-string route as multiply, so add(0.1, 0.2) returns 0.3 rather than
        // 0.30000000000000004; the exact sum is still rounded back to the nearest double.
        BigDecimal big1 = new BigDecimal(String.valueOf(a1));
        BigDecimal big2 = new BigDecimal(String.valueOf(a2));
        return big1.add(big2).doubleValue();
    }

    /**
     * Derives a key and IV from a passphrase, round-trips a UTF-8 string through CBC mode and then
     * through ECB mode using the key alone, printing each ciphertext in hex and each decrypted
     * text.
     */
    public static void main(String[] args) throws Exception {
        try {
            TwoTuple<byte[], byte[]> keyAndIv = createKeyAndIv("这神密匙");
            byte[] result = tripleDesCBCEncrypt(keyAndIv, "这是内容".getBytes("UTF-8"));
            System.out.println(toViewString(result));
            System.out.println(new String(tripleDesCBCDecrypt(keyAndIv, result)));

            result = tripleDesECBEncrypt(keyAndIv.first, "这是内容".getBytes("UTF-8"));
            System.out.println(toViewString(result));
            System.out.println(new String(tripleDesECBDecrypt(keyAndIv.first, result)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
