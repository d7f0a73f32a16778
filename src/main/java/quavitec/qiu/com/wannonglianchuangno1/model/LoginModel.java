/*
 * Holds a login response as public fields: error_code, a nested Login user record and a Member
 * string. Both classes are Serializable. Because Login is a non-static inner class, serializing it
 * also writes its enclosing LoginModel.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.io.Serializable;

/**
 * 从网络请求返回的数据
 */

public class LoginModel implements Serializable {
    public int error_code;
    public Login usersInfo;
    public String Member;

    /**
     * Requires usersInfo to be non-null; Member is left out of the text.
     */
    @Override
    public String toString() {
        return error_code + "   " + usersInfo.toString();
    }


    public class Login implements Serializable {
        public int id;
        public String phone;//手机号
        public String nickName;//昵称
        public String age;//年龄
        public String birthday;//生日
        public String head_image;//头像
        public String registration_time;//注册时间
        public String balance;//余额
        public String integral;//剩余积分
        public String address;//住址
        public String bank;//银行卡号
        public String realName;//真实姓名
        public String password;//密码字符串,字符串的形式给出
        public String topupprice;//充值总金额
        public String rebate_price;//返利总金额
        public String red_package;//红包数量
        public double rebate_20;//20的返点比例
        public double rebate_50;//50的返点比例
        public double rebate_80;//80的返点比例
        public double rebate_100;//100的返点比例
        public double rebate_120;//120的返点比例
        public double rebate_150;//150的返点比例

        /**
         * Returns Object's default ClassName@hash text, not the field values.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }

}
