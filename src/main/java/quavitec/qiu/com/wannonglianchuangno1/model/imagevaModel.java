/*
 * Serializable holder of error_code and a list of imageva entries, each an image_name plus a
 * commodity_id.
 */
package quavitec.qiu.com.wannonglianchuangno1.model;

import java.io.Serializable;
import java.util.List;

public class imagevaModel implements Serializable {

    public int error_code;
    public List<imageva> Carousel_figure;

    public class imageva implements Serializable {
        public String image_name;
        public int commodity_id;
    }

}
