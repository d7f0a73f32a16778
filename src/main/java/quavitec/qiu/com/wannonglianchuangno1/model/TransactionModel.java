/*
 * Reply holding a result code and a list of transaction records.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

public class TransactionModel {
    private int error_code;
    private List<Transaction> list;

    public List<Transaction> getList() {
        return list;
    }
}
