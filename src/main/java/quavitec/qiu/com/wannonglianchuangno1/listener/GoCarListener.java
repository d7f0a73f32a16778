/*
 * One-method callback; goucar takes no arguments and returns nothing.
 */
package quavitec.qiu.com.wannonglianchuangno1.listener;

public interface GoCarListener {

    void goucar();

}
