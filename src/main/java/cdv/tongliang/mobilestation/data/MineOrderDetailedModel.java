/*
 * Plain fields filled from the JSON by name, so each field name must match its key exactly; all
 * values, prices and codes included, stay strings.
 */
package cdv.tongliang.mobilestation.data;

import java.util.List;

/**
 * One order as the server's getOrderDetail returns it: its main fields and its goods.
 */
public class MineOrderDetailedModel {
	public MainMsg main_msg;
	public List<Goods> goods_list;

	public static class MainMsg {
		public String order_sn;
		public String order_tag;// 订单状态码 0001-0014
		public String order_des;// 订单状态
		public String add_time;
		public String money_paid;
		public String buyer_name;
		public String buyer_tel;
		public String buyer_address;
		public String business_name;
		public String business_tel;
		/**
		 * des_name, des_content and delivery_str hold the label texts of the express rows, which
		 * are shown next to shipping_name, invoice_number and delivery_time.
		 */
		public String des_name;// 快递公司:
		public String shipping_name;
		public String des_content;// 运单号:
		public String invoice_number;
		public String delivery_str;// 运送时间:
		public String delivery_time;
	}

	public static class Goods {
		public String goods_name;
		public String goods_price;
		public String goods_number;
	}
}
