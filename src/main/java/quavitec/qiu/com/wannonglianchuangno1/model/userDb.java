/*
 * Saved login account with an id, a phone and a password, each with a getter and a setter. It has
 * the same shape as ContactModle, the class that is stored in the local database.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 本地保存的登录账号
 */
public class userDb {
    private int id;
    private String phone;
    private String password;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
