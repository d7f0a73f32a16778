/*
 * Holds an advertisement response: an error_code plus a list of Carousel_Figure entries, each
 * describing one carousel image with its module, order, display state and a commodity_id. The
 * outer type only stores and returns these values. Carousel_Figure is a non-static inner class, so
 * each entry is tied to an enclosing AdvertisementModle.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 广告数据
 */

public class AdvertisementModle {

    private int error_code;

    /**
     * The field name starts with a capital C, while its accessors use the form Carousel_figure.
     */
    private List<Carousel_Figure> Carousel_figure;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<Carousel_Figure> getCarousel_figure() {
        return Carousel_figure;
    }

    public void setCarousel_figure(List<Carousel_Figure> carousel_figure) {
        // No this prefix is needed because the parameter carousel_figure differs from the field
        // Carousel_figure by case.
        Carousel_figure = carousel_figure;
    }

    /**
     * The empty constructor leaves error_code at 0 and the list null.
     */
    public AdvertisementModle() {

    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getCarousel_figure.
     */
    public AdvertisementModle(int error_code, List<Carousel_Figure> carousel_figure) {
        this.error_code = error_code;
        Carousel_figure = carousel_figure;
    }

    /***************************************************模块的广告类****************************************************/
    //模块的广告类对应的Model
    public class Carousel_Figure {
        /**
         * Carousel_Figure is a non-static inner class, so building one outside the outer type
         * needs an enclosing instance, e.g. outer.new Carousel_Figure().
         */
        private int id;
        private String change_time;
        private String module;
        /**
         * order is kept as a String, and comparing two values as text puts "10" before "9".
         */
        private String order;
        private String imageName;
        private String show_state_id;
        private String remarks;
        private String change_name;
        /**
         * commodity_id stays 0 when never set.
         */
        private int commodity_id;

        public void setId(int id) {
            this.id = id;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setShow_state_id(String show_state_id) {
            this.show_state_id = show_state_id;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setChange_name(String change_name) {
            this.change_name = change_name;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        //get方法
        public int getId() {
            return id;
        }

        public String getChange_time() {
            return change_time;
        }

        public String getModule() {
            return module;
        }

        public String getOrder() {
            return order;
        }

        public String getImageName() {
            return imageName;
        }

        public String getShow_state_id() {
            return show_state_id;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * The full constructor assigns all nine fields in declaration order.
         */
        public Carousel_Figure(int id, String change_time, String module, String order, String imageName, String show_state_id, String remarks, String change_name, int commodity_id) {
            this.id = id;
            this.change_time = change_time;
            this.module = module;
            this.order = order;
            this.imageName = imageName;
            this.show_state_id = show_state_id;
            this.remarks = remarks;
            this.change_name = change_name;
            this.commodity_id = commodity_id;
        }

        public String getChange_name() {
            return change_name;
        }

        public int getCommodity_id() {
            return commodity_id;
        }

        public Carousel_Figure() {
        }
    }


}
