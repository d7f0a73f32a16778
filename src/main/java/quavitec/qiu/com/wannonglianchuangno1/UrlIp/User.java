/*
 * Holds one static UserInfe reference that every part of the process shares; it stays null until
 * some code assigns it.
 */
package quavitec.qiu.com.wannonglianchuangno1.UrlIp;

import quavitec.qiu.com.wannonglianchuangno1.model.UserInfe;

public class User {
    public static UserInfe user = null;
}
