/*
 * Wraps a commodity list response: error_code plus a list of Commodity items, each with ids, a
 * name, a price, a chart field and remarks. The outer type offers plain accessors and a toString
 * that prints both fields. Commodity is a non-static inner class tied to an outer instance.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 二级基础商品菜单数据JavaBean
 */

public class Commodity_classificationModel {

    //结果代码，用来检测请求是否正确
    private int error_code;

    //返回的数据集合
    private List<Commodity> list;

    @Override
    public String toString() {
        // A null list prints as the text null, and Commodity has no toString of its own.
        return "Commodity_classificationModel{" +
                "error_code=" + error_code +
                ", list=" + list +
                '}';
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setList(List<Commodity> list) {
        this.list = list;
    }

    public int getError_code() {
        return error_code;
    }

    public List<Commodity> getList() {
        return list;
    }


    // 二级的商品数据
    public class Commodity {
        //分级主键ID
        private int id;
        //二级ID
        private int classification2_id;
        //价格
        private String commodity_price;
        //图片
        private String commodity_chart;
        //备注字段
        private String remarks;
        //商品主键ID
        private int commodity_id;
        //商品名称
        private String commodity_name;

        /**
         * Commodity holds two separate int keys, id and commodity_id, and both are 0 until set.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * classification2_id stays 0 when unset.
         */
        public void setClassification2_id(int classification2_id) {
            this.classification2_id = classification2_id;
        }

        /**
         * The price is kept as a String, so arithmetic needs parsing first, e.g.
         * Double.parseDouble("12.50") gives 12.5.
         */
        public void setCommodity_price(String commodity_price) {
            this.commodity_price = commodity_price;
        }

        public void setCommodity_chart(String commodity_chart) {
            this.commodity_chart = commodity_chart;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public int getId() {
            return id;
        }

        public int getClassification2_id() {
            return classification2_id;
        }

        public String getCommodity_price() {
            return commodity_price;
        }

        public String getCommodity_chart() {
            return commodity_chart;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }
    }
}
