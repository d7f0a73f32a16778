/*
 * Carries one evaluation entry: who wrote it, when, its text, the commodity and display state it
 * belongs to, the author's UserInfe record and a list of ReplyModel replies. It is a mutable bean
 * with an empty constructor and an all-field constructor. No method computes anything; callers
 * read and write fields through the accessors.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.util.List;

/**
 * 评论数据属性
 */

public class EvaluateModel {
    //主键ID
    private int id;
    //用户ID
    private int user_id;
    //评论时间
    private String date_time;
    //评论内容
    private String evaluate_content;
    //商品ID
    private int commodity_id;
    //状态ID
    private int show_state_id;
    //用户信息
    private UserInfe userInfo;
    //回复的具体信息
    private List<ReplyModel> reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getShow_state_id() {
        return show_state_id;
    }

    public void setShow_state_id(int show_state_id) {
        this.show_state_id = show_state_id;
    }

    public UserInfe getUserInfo() {
        return userInfo;
    }

    /**
     * Nothing here keeps userInfo and user_id in step; each is set on its own.
     */
    public void setUserInfo(UserInfe userInfo) {
        this.userInfo = userInfo;
    }

    public List<ReplyModel> getReply() {
        return reply;
    }

    /**
     * reply stays null until set, and the list reference is stored without copying.
     */
    public void setReply(List<ReplyModel> reply) {
        this.reply = reply;
    }

    /**
     * Assigns all eight fields directly; userInfo and reply are kept by reference.
     */
    public EvaluateModel(int id, int user_id, String date_time, String evaluate_content, int commodity_id, int show_state_id, UserInfe userInfo, List<ReplyModel> reply) {
        this.id = id;
        this.user_id = user_id;
        this.date_time = date_time;
        this.evaluate_content = evaluate_content;
        this.commodity_id = commodity_id;
        this.show_state_id = show_state_id;
        this.userInfo = userInfo;
        this.reply = reply;
    }

    /**
     * Leaves the ints at 0 and the references null.
     */
    public EvaluateModel() {
    }
}
