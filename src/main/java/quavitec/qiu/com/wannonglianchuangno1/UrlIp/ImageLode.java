/*
 * Declares an empty public class that has no fields and no methods, so it holds no state.
 */
package quavitec.qiu.com.wannonglianchuangno1.UrlIp;

public class ImageLode {

}
