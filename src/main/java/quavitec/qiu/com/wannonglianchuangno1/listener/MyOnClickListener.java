/*
 * Callback with a single argument-free method, onClick1, returning nothing.
 */
package quavitec.qiu.com.wannonglianchuangno1.listener;

/**
 * 接口回调
 */
public interface MyOnClickListener {
    void onClick1();
}
