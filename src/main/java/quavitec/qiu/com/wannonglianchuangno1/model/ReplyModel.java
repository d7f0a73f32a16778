/*
 * One reply to an evaluation; EvaluateAdapter shows its content, the only field with a getter.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

/**
 * 评论的回复
 */
public class ReplyModel {
    //主键ID
    private int id;
    //回复内容
    private String reply_content;
    //回复时间
    private String date_time;

    public String getReply_content() {
        return reply_content;
    }
}
