/*
 * Holds an order reply: a result code and four purchase-record lists, one per order status.
 * Purchase_records describes one commodity's purchase with its quantity and time; only some of its
 * fields have getters.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 订单，list1到list4为各状态的购买记录
 */
public class OrderModle {
    private int error_code;
    private List<Purchase_records> list1;
    private List<Purchase_records> list2;
    private List<Purchase_records> list3;
    private List<Purchase_records> list4;

    /**
     * Exposed alongside the lists so callers can check the result before reading them.
     */
    public int getError_code() {
        return error_code;
    }

    public List<Purchase_records> getList1() {
        return list1;
    }

    public List<Purchase_records> getList2() {
        return list2;
    }

    public List<Purchase_records> getList3() {
        return list3;
    }

    public List<Purchase_records> getList4() {
        return list4;
    }

    /**
     * 购买记录
     */
    public static class Purchase_records {
        private int id;
        private int user_id;
        private int commodity_id;
        private String commodity_name;
        private String commodity_chart;
        /**
         * The price arrives as text, unlike the numeric quantity, so computing a total needs it
         * parsed first.
         */
        private String commodity_price;
        private int number;
        private int order_status_id;
        private String date_time;

        public int getId() {
            return id;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public String getCommodity_chart() {
            return commodity_chart;
        }

        public String getCommodity_price() {
            return commodity_price;
        }

        public int getNumber() {
            return number;
        }
    }
}
