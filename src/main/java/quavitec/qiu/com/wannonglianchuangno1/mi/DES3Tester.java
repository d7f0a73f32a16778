/*
 * Console run that passes a fixed string through DES3.encode and then DES3.decode, printing the
 * text, its length and HH:mm:ss stamps around each step.
 */
package quavitec.qiu.com.wannonglianchuangno1.mi;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主类测试
 */
public class DES3Tester {

	public static void main(String[] args) {
		String clearStr = "安静安静安静安静安静安静安静啊";
		try {
			System.out.println("原数据：" + clearStr);
			// length() counts UTF-16 chars, not bytes.
			System.out.println("原数据长度:" + clearStr.length());
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			System.out.println("加密开始时间:" + dateFormat.format(new Date()));
			// 加密
			String encryptStr = DES3.encode(clearStr);
			System.out.println("加密结束时间:" + dateFormat.format(new Date()));
			System.out.println("加密后数据:" + encryptStr);
			System.out.println("加密后数据长度:" + encryptStr.length());
			// 解密
			String decryptStr = DES3.decode(encryptStr);
			System.out.println("解密结束时间:" + dateFormat.format(new Date()));
			System.out.println("解密后的数据：" + decryptStr);
		} catch (Exception e) {
			// Any exception from either call ends up here and is only printed.
			e.printStackTrace();
		}

	}
}
