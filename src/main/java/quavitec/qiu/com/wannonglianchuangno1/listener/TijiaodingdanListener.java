/*
 * Callback whose only method, updindan, hands the implementer an int position.
 */
package quavitec.qiu.com.wannonglianchuangno1.listener;

public interface TijiaodingdanListener {

    void updindan(int position);
}
