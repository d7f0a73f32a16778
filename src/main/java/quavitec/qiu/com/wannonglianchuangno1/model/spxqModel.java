package quavitec.qiu.com.wannonglianchuangno1.model;

import java.io.Serializable;

/**
 * All fields, including error_code, sit at the top level, with no nested list.
 */
public class spxqModel implements Serializable{
        public int error_code;
        public int id;//主键ID
        public String commodity_number;//编号
        public String honor;//荣誉
        public String storage_time;//仓储期限
        public String specifications;//规格
        public String original_price;//原价
        public String commodity_partition_id;//所属分区ID
        public String supplier_id;//供应商ID
        public String quality_period;//保质期
        public String sales_volume;//销售量
        public String subarea_id;//标志
        public String commodity_partition;//分区名称ID
        public String purchase_price;//进货价格
        public String storage_form;//仓储形式
        public String commodity_name;//商品名称
        public String freight;//运费
        public String grounding_time;//上架时间
        public String weight;//重量
        public String introduce;//介绍
        /**
         * Stock, price and weight are text and must be parsed before any arithmetic.
         */
        public String stock;//库存
        public String show_state_id;//显示状态ID
        public String production;//产地
        public String commodity_rebate;//返点
        public String supplier;//供应商名称
        public String commodity_type;//商品类型
        public String commodity_type_id;//商品类型ID
        public String commodity_chart_other;//附属图片
        public String commodity_price;//商品价格
        public String commodity_chart;//商品图表
        public String commodity_remarks;//商品备注
      }
