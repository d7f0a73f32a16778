/*
 * Plain public-field holder for a partition name, advertising_chart, id, imageName and remarks.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

public class ShouyeImgList {
    public String commodity_partition_name;//分区名称
    public String advertising_chart;//轮播图广告图片名称
    public int id;
    public String imageName;
    public String remarks;
}
