/*
 * Encrypts and decrypts text with Triple DES in CBC mode, turning UTF-8 text into Base64
 * ciphertext and back. Both directions build their cipher through one helper with the same fixed
 * key and IV, so decode reverses only what encode produced with those values.
 */
package quavitec.qiu.com.wannonglianchuangno1.mi;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密解密（DESede/CBC/PKCS5Padding，Base64文本）
 */
public class DES3 {
    // 密钥（24字节）
    private final static String secretKey = "ShopServerDes3Key0123456";
    // 向量（8字节）
    private final static String iv = "Shop1357";
    private final static String encoding = "UTF-8";

    /**
     * A new Cipher is built for every call, so calls never share cipher state.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(secretKey.getBytes(encoding), "DESede"),
                new IvParameterSpec(iv.getBytes(encoding)));
        return cipher;
    }

    // 加密
    public static String encode(String plainText) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(encoding)));
    }

    // 解密
    public static String decode(String encryptText) throws Exception {
        // Input that is not Base64, or that was encrypted differently, makes this throw instead of
        // returning text.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptText)), encoding);
    }
}
