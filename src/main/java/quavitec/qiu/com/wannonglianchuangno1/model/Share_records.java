/*
 * Mutable record with an id, commodity_name, date_time and nickName, set through the full
 * constructor or the setters and read through the getters.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

public class Share_records {

    private int id;
    private String commodity_name;
    /**
     * date_time is kept as text, with no parsing or format check here.
     */
    private String date_time;
    private String nickName;

    public Share_records(int id, String commodity_name, String date_time, String nickName) {
        this.id = id;
        this.commodity_name = commodity_name;
        this.date_time = date_time;
        this.nickName = nickName;
    }

    /**
     * The empty constructor leaves id at 0 and the strings null.
     */
    public Share_records() {
    }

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

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
