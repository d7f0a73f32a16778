/*
 * Wraps a supplier commodity response: error_code plus a list of CommodityModel items, each with
 * an id, name, chart and double price. Both the outer type and CommodityModel have empty and full
 * constructors and plain accessors. CommodityModel is a non-static inner class, so each item needs
 * an enclosing SupplierCommodityModel.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 供应商商品数据JavaBean
 */

public class SupplierCommodityModel {
    //错误代码，用于判断是否成功获取
    private int error_code;
    //返回的供应商商品数据集合
    private List<CommodityModel> list;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<CommodityModel> getList() {
        return list;
    }

    public void setList(List<CommodityModel> list) {
        this.list = list;
    }

    /**
     * Leaves error_code at 0 and list null.
     */
    public SupplierCommodityModel() {

    }

    /**
     * Keeps the passed list reference, so later edits to it show through getList.
     */
    public SupplierCommodityModel(int error_code, List<CommodityModel> list) {
        this.error_code = error_code;
        this.list = list;
    }


    /****************************************供应商的商品类*******************************************************/

    /**
     * 商品类
     */

    public class CommodityModel {

        //主键ID
        private int id;
        //商品名称
        private String commodity_name;
        //商品img
        private String commodity_chart;
        //商品价格
        private double commodity_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getCommodity_chart() {
            return commodity_chart;
        }

        public void setCommodity_chart(String commodity_chart) {
            this.commodity_chart = commodity_chart;
        }

        public double getCommodity_price() {
            return commodity_price;

        }

        /**
         * Unlike the String prices in the other commodity models, this price is a double, so
         * summing 0.1 and 0.2 gives 0.30000000000000004.
         */
        public void setCommodity_price(double commodity_price) {
            this.commodity_price = commodity_price;
        }

        /**
         * When built from outside, this needs an outer instance, e.g. outer.new CommodityModel().
         */
        public CommodityModel() {
        }

        public CommodityModel(int id, String commodity_name, String commodity_chart, double commodity_price) {
            this.id = id;
            this.commodity_name = commodity_name;
            this.commodity_chart = commodity_chart;
            this.commodity_price = commodity_price;
        }

    }


}
