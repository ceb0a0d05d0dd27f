/*
 * Binds the goods_list of one order model to rows of the item_order_goods layout. setModel swaps
 * the model and tells the list to redraw, and each row is filled from the Goods at its position.
 */
package cdv.tongliang.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cdv.tongliang.mobilestation.R;
import cdv.tongliang.mobilestation.data.MineOrderDetailedModel;

/**
 * The goods of one order, a row each with name, price and quantity.
 */
public class MineOrderDetailAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	/**
	 * Must be non-null with a non-null goods_list, because getCount and getItem read it directly.
	 */
	private MineOrderDetailedModel mModel;

	public MineOrderDetailAdapter(Context context, MineOrderDetailedModel model) {
		mInflater = LayoutInflater.from(context);
		mModel = model;
	}

	public void setModel(MineOrderDetailedModel model) {
		mModel = model;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mModel.goods_list.size();
	}

	@Override
	public MineOrderDetailedModel.Goods getItem(int position) {
		return mModel.goods_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one and inflates only when it does not;
		// attachToRoot false leaves it to the list to add the row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_goods, parent, false);
		}
		// All three views are set on every call, recycled row or not. Price and quantity get
		// prefixes, so 12.50 and 2 show as ￥:12.50 and x2.
		MineOrderDetailedModel.Goods goods = getItem(position);
		((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.goods_name);
		((TextView) convertView.findViewById(R.id.goods_price)).setText("￥:" + goods.goods_price);
		((TextView) convertView.findViewById(R.id.goods_number)).setText("x" + goods.goods_number);
		return convertView;
	}
}
