/*
 * Runs DES3Tester.main with System.out redirected into a UTF-8 buffer, then reads the printed
 * lines. It checks that the original text and the decrypted text match the sample exactly, and
 * that the encrypted line is not empty and doesn't contain the clear text.
 */
package quavitec.qiu.com.wannonglianchuangno1;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import quavitec.qiu.com.wannonglianchuangno1.mi.DES3Tester;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 25: DES3 round trip. */
public class DES3Test {
    @Test
    public void sampleIsEncodedAndDecodedBackUnchanged() throws Exception {
        String clear = "安静安静安静安静安静安静安静啊";
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // UTF-8 is used for both writing and reading so the Chinese sample survives the round trip
        // through the buffer.
        System.setOut(new PrintStream(b, true, "UTF-8"));
        try {
            DES3Tester.main(new String[0]);
        } finally {
            // Restored in finally, so a failure inside main doesn't leave later tests writing into
            // the buffer.
            System.setOut(old);
        }
        String out = b.toString("UTF-8");
        assertTrue(out.contains("原数据：" + clear + "\n"));
        assertTrue(out.contains("解密后的数据：" + clear + "\n"));
        // Takes the text after the encrypted-data label up to the end of its line.
        String enc = out.split("加密后数据:")[1].split("\n")[0];
        assertTrue(enc.length() > 0);
        assertFalse(enc.contains(clear));
    }
}
