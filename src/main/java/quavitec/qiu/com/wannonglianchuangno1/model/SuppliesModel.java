package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 供应商的JavaBean
 */

public class SuppliesModel {
    //主键ID
    public int id;
    //供应商名称
    public String abbreviation;
    //合作期限结束时间
    public String cooperation_end_time;
    //合作期限开始时间
    public String cooperation_start_time;
    //旗舰店
    public String flagship_store;
    //全称
    public String full_name;
    //备注
    public String remarks;
    //状态ID
    public String show_state_id;
    //图片名称
    public String supplier_img;
}
