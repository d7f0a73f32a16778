/*
 * Recipient record kept in the local database. FuKuan reads all rows through DbUtils and shows the
 * first one's name, phone and address. Each field has a getter and a setter.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 收货人信息（本地保存）
 */
public class ContactModle {
    private int id;
    //姓名
    private String name;
    //电话
    private String phone;
    //地址
    private String adds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAdds() {
        return adds;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }
}
