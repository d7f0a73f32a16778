/*
 * Extends xUtils RequestParams with error_code, phone and provingCode fields, plus a nested
 * return_parameter holding msg, detail, id, code and http_status_code.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.io.Serializable;

import org.xutils.http.RequestParams;

public class phoneModel extends RequestParams implements Serializable {
    public int error_code;
    public String phone;
    public String provingCode;
    public class return_parameter implements Serializable {
        public String msg;
        public String detail;
        public int id;
        public String code;
        public String http_status_code;
    }
}
