/*
 * Holds a registration response as public fields: error_code and a Register user record with
 * contact, profile, balance and account details.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.io.Serializable;

/**
 * 从网络请求返回的JavaBean。
 * JavaBean和网络请求返回的json的属性必须一致，否则不可以转换。
 */

public class RegisterModel implements Serializable {
    public int error_code;
    public Register usersInfo;

    /**
     * Register is a non-static inner class that keeps a reference to its Serializable
     * RegisterModel, so serializing a Register also writes its enclosing RegisterModel.
     */
    public class Register implements Serializable {
        //用户名
        public String phone;
        //昵称
        public String nickName;
        //年龄
        public String age;
        //生日
        public String birthday;
        //用户头像
        public String head_image;
        //注册时间
        public String registration_time;
        //用户余额
        public String balance;
        //剩余积分
        public String integral;
        //住址
        public String address;
        //银行卡号
        public String bank;
        //真实姓名
        public String realName;
        // 密码字符串,字符串的形式给出
        public String password;
        // 充值总金额
        public String topupprice;
        // 返利总金额
        public String rebate_price;
        // 红包数量
        public String red_package;
        //用户ID
        public int id;
    }

}
