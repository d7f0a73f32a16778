/*
 * Models a category tree. Root holds error_code and a list of Classification1s. Each
 * Classification1s holds a classification1_type and a list of Classification2s. The outer
 * Classification2s is the leaf, carrying its id, classification2_type, remarks, classification1
 * and classification1_id values. Root and Classification1s are non-static inner classes, so each
 * needs an enclosing Classification2s instance.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 商品分类数据模型
 */

public class Classification2s {
    private int id;
    private String classification1;
    private int classification1_id;
    private String classification2_type;
    private String remarks;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setClassification1(String classification1) {
        this.classification1 = classification1;
    }

    public String getClassification1() {
        return classification1;
    }

    public void setClassification1_id(int classification1_id) {
        this.classification1_id = classification1_id;
    }

    public int getClassification1_id() {
        return classification1_id;
    }

    public void setClassification2_type(String classification2_type) {
        this.classification2_type = classification2_type;
    }

    public String getClassification2_type() {
        return classification2_type;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }


    /**
     * 零级分类商品
     */
    public class Root {
        /**
         * Top of the tree; classification1s stays null until setClassification1s is called.
         */
        private List<Classification1s> classification1s;
        /**
         * error_code stays 0 when never set.
         */
        private int error_code;

        public void setClassification1s(List<Classification1s> classification1s) {
            this.classification1s = classification1s;
        }

        public List<Classification1s> getClassification1s() {
            return classification1s;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public int getError_code() {
            return error_code;
        }
    }

    /**
     * 一级分类商品
     */
    public class Classification1s {
        //分表主键ID
        private int id;
        //一级分类名
        private String classification1_type;
        //二级分类
        private List<Classification2s> classification2s;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * The children are of the outer type itself, so one Classification2s class serves as both
         * the enclosing instance and the leaf element. The list reference is stored as given,
         * without copying.
         */
        public void setClassification2s(List<Classification2s> classification2s) {
            this.classification2s = classification2s;
        }

        public List<Classification2s> getClassification2s() {
            return classification2s;
        }

        public void setClassification1_type(String classification1_type) {
            this.classification1_type = classification1_type;
        }

        public String getClassification1_type() {
            return classification1_type;
        }
    }

}
