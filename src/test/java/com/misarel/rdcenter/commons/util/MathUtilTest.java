/*
 * Tests MathUtil digests, triple-DES in CBC and ECB modes, and decimal arithmetic. Digests of
 * "abc" are compared with fixed hex strings, and a file's digest with that of the same bytes in
 * memory. Encryption must round-trip, and truncated CBC input must throw GeneralSecurityException.
 */
package com.misarel.rdcenter.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.misarel.rdcenter.commons.util.tuple.TwoTuple;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MathUtilTest {
    /**
     * Non-ASCII characters make the input's UTF-8 byte count differ from its character count.
     */
    private static final byte[] TEXT = "这是内容, plain text".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void digestsMatchPublishedValues() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MathUtil.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", MathUtil.sha1("abc"));
        File file = folder.newFile();
        Files.write(file.toPath(), TEXT);
        // The file in the temporary folder holds exactly TEXT, so both overloads must return the
        // same digest.
        assertEquals(MathUtil.md5(TEXT), MathUtil.md5(file));
    }

    @Test
    public void tripleDesRoundTrips() throws Exception {
        TwoTuple<byte[], byte[]> keyAndIv = MathUtil.createKeyAndIv("key");
        byte[] cbc = MathUtil.tripleDesCBCEncrypt(keyAndIv, TEXT);
        assertArrayEquals(TEXT, MathUtil.tripleDesCBCDecrypt(keyAndIv, cbc));
        // ECB mode takes only the key, the first element of the pair; the IV is not used.
        byte[] ecb = MathUtil.tripleDesECBEncrypt(keyAndIv.first, TEXT);
        assertArrayEquals(TEXT, MathUtil.tripleDesECBDecrypt(keyAndIv.first, ecb));
    }

    @Test(expected = GeneralSecurityException.class)
    public void decryptingDamagedBytesThrows() throws Exception {
        TwoTuple<byte[], byte[]> keyAndIv = MathUtil.createKeyAndIv("key");
        byte[] cbc = MathUtil.tripleDesCBCEncrypt(keyAndIv, TEXT);
        // Dropping one byte leaves a length that is not a whole number of 8-byte DES blocks, so
        // decryption must fail.
        MathUtil.tripleDesCBCDecrypt(keyAndIv, Arrays.copyOf(cbc, cbc.length - 1));
    }

    @Test
    public void computesInDecimal() {
        // A delta of 0 demands exact results; plain double addition gives 0.30000000000000004
        // here, so MathUtil must compute in decimal.
        assertEquals(0.3, MathUtil.add(0.1, 0.2), 0);
        assertEquals(0.3, MathUtil.multiply(0.1, 3), 0);
        assertEquals(1234567.1, MathUtil.add(1234567, 0.1), 0);
        assertEquals(12345.678, MathUtil.multiply(1234.5678, 10), 0);
    }
}
