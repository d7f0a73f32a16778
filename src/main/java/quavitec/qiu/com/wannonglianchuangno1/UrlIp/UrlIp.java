/*
 * Holds the base server address, which ends in a slash so endpoint paths append directly.
 */
package quavitec.qiu.com.wannonglianchuangno1.UrlIp;

/**
 * 服务器地址，所有请求都以它开头
 */
public class UrlIp {
    public static String ip = "http://127.0.0.1:8080/WebSSMManagement/";
}
