/*
 * Public-field holder for one commodity entry; price, partition id and display_level are strings,
 * while idd and commodity_id are ints.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

public class ShouyeImgListlist {
    public int idd;
    public String remarks;
    public String commodity_name;//商品名字
    public String commodity_chart;//商品图片
    public String commodity_price;//商品价格
    public int commodity_id;//商品ID
    public String commodity_partition_id;//商品分区ID
    public String display_level;//显示级别
}
