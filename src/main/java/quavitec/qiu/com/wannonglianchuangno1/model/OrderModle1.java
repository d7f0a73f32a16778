/*
 * Response holder pairing an error_code with a list of OrderModle.Purchase_records items, exposed
 * through getters and setters.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

public class OrderModle1 {

    private int error_code;
    private List<OrderModle.Purchase_records> list;

    /**
     * This is the only constructor, so the type has no no-argument constructor.
     */
    public OrderModle1(int error_code, List<OrderModle.Purchase_records> list) {
        this.error_code = error_code;
        this.list = list;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<OrderModle.Purchase_records> getList() {
        return list;
    }

    public void setList(List<OrderModle.Purchase_records> list) {
        this.list = list;
    }



}
