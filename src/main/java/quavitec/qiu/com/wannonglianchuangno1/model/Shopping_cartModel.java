/*
 * Cart line with public fields for commodity data, user_id and number.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

public class Shopping_cartModel {
    public int id;//主键ID
    public int commodity_id;//商品ID
    public String commodity_name;//商品名称
    public String commodity_chart;//图表
    /**
     * A boxed Double, so it can be null, unlike weight.
     */
    public Double commodity_price;//商品价格
    public double weight;//商品重量
    public String storage_form;
    public String remarks;
    public String date_time;
    public int user_id;//用户ID

    //商品数量
    public int number;

/**
 * Each new item starts selected.
 */
public Boolean selected = true;


}
