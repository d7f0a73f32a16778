/*
 * Holds error_code and a list of SuppliesModel entries, read and replaced through getters and
 * setters; they stay 0 and null until set.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

public class supModel {

    private int error_code;
    private List<SuppliesModel> supplies;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<SuppliesModel> getSupplies() {
        return supplies;
    }

    public void setSupplies(List<SuppliesModel> supplies) {
        this.supplies = supplies;
    }


}
