/*
 * One transaction record. getPayment tells a gain from spending, and the rebate, points and
 * red-packet amounts arrive as text.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 交易记录（返利、积分、红包）
 */
public class Transaction {
    private int id;
    private int user_id;
    private int transaction_type;
    //1 获得，其他 消费
    private int payment;
    /**
     * These amounts are strings, so any arithmetic on them needs parsing first.
     */
    private String rebate;
    private String integral;
    private String red_package;
    private String date_time;

    public int getPayment() {
        return payment;
    }

    public String getRebate() {
        return rebate;
    }

    public String getIntegral() {
        return integral;
    }

    public String getRed_package() {
        return red_package;
    }

    public String getDate_time() {
        return date_time;
    }
}
