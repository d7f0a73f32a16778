package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 用户信息属性
 */

public class UserInfe {
    //主键ID
    public int id = 0;
    //生日
    public String birthday = null;
    //手机号码
    public String phone = null;
    //红包数量
    public String red_package = null;
    //密码
    public String password = null;
    //积分
    public String integral = null;
    //地址
    public String address = null;
    //余额
    public String balance = null;
    //昵称
    public String nickName = null;
    //年龄
    public String age = null;
    //头像
    public String head_image = null;
    //银行
    public String bank = null;
    //真实姓名
    public String realName = null;
    //注册时间
    public String registration_time = null;
    //充值金额
    public String topupprice = null;
    //返利金额
    public String rebate_price = null;
    /**
     * The capital M matches the Member field in LoginModel.
     */
    public String Member = null;

    /**
     * These explicit defaults equal Java's own defaults for these fields.
     */
    public double rebate_20 = 0;//20的返点比例

    public double rebate_50 = 0;//50的返点比例

    public double rebate_80 = 0;//80的返点比例

    public double rebate_100 = 0;//100的返点比例

    public double rebate_120 = 0;//120的返点比例

    public double rebate_150 = 0;//150的返点比例
}
