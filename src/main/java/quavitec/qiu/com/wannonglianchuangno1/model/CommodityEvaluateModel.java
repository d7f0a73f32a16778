/*
 * Holds a reply carrying a result code and a commodity's evaluation list.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 商品的评论列表
 */
public class CommodityEvaluateModel {
    private int error_code;
    private List<EvaluateModel> list;

    public List<EvaluateModel> getList() {
        return list;
    }
}
