/*
 * Each test opens the order-detail screen with a scripted detail answer, acts on it, and checks
 * what the screen sends and shows. A MockWebServer records every posted form with its path in
 * requests and replies from answers by path; a path with no answer gets a dropped connection,
 * which the app sees as a network failure. open waits for the status text, operate clicks,
 * confirms and waits for the loading dialog to close, and sent reads the forms back.
 */
package cdv.tongliang.mobilestation.ui;

import static cdv.tongliang.mobilestation.Looping.click;
import static cdv.tongliang.mobilestation.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cdv.tongliang.mobilestation.Looping;
import cdv.tongliang.mobilestation.MyApplication;
import cdv.tongliang.mobilestation.R;
import cdv.tongliang.mobilestation.data.User;
import cdv.tongliang.mobilestation.view.LoadingDialog;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order-detail screen as its host starts it, against a MockWebServer on the address of the
 * app's setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderDetailUITest {
	private static final String DETAIL = "/order/detail";
	private static final String OPERATION = "/order/operation";
	private static final String PAY = "/order/pay";
	/**
	 * Minimal success answer for operations: status "1" with an empty msg.
	 */
	private static final String OK = "{\"status\":\"1\",\"msg\":\"\"}";
	private static final String SN = "TL1";
	/** main_msg fields shown as they are; each answer carries its own name as value. */
	private static final String[] FIELDS = { "buyer_name", "buyer_tel", "buyer_address",
			"business_name", "business_tel", "add_time", "des_name", "shipping_name",
			"des_content", "invoice_number", "delivery_str", "delivery_time" };
	/**
	 * Parallel to FIELDS by index: FIELDS[i] must appear in FIELD_VIEWS[i]; for example, des_name
	 * goes to the express company tip view.
	 */
	private static final int[] FIELD_VIEWS = { R.id.mine_order_detailed_consignee,
			R.id.mine_order_detailed_phone, R.id.mine_order_detailed_consignee_address,
			R.id.mine_order_detailed_seller, R.id.mine_order_detailed_seller_phone,
			R.id.mine_order_detailed_order_time, R.id.mine_order_express_company_tip,
			R.id.mine_order_detailed_express_company, R.id.mine_order_express_code_tip,
			R.id.mine_order_detailed_express_code, R.id.mine_order_express_time_tip,
			R.id.mine_order_detailed_express_time };
	/**
	 * Every action button; the tag table checks the visibility of each one.
	 */
	private static final int[] BUTTONS = { R.id.pay_now, R.id.cancel_order, R.id.del_order,
			R.id.remind_fahuo, R.id.cancel_product, R.id.confirm_receive, R.id.cancel_price,
			R.id.confirm_cancel_price, R.id.delay_receive, R.id.yituihuo };

	/**
	 * Concurrent collections, because the dispatcher runs on the server's threads while the test
	 * thread reads and writes them.
	 */
	private final Map<String, String> answers = new ConcurrentHashMap<>();
	private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
	private final Application app = RuntimeEnvironment.getApplication();
	private MockWebServer server;

	@Before
	public void setUp() throws Exception {
		server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				Map<String, String> form = new HashMap<>();
				// Splits each pair at its first "=" and URL-decodes the value, so a field sent as
				// "remark=" is recorded as an empty remark.
				for (String pair : request.getBody().readUtf8().split("&")) {
					String[] field = pair.split("=", 2);
					form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
				}
				// The path is stored under "path" next to the form so that sent can filter by
				// call.
				form.put("path", request.getPath());
				requests.add(form);
				String body = answers.get(request.getPath());
				// With no answer for the path, the server drops the connection after reading the
				// request, and Retrofit reports that to failure.
				return body == null ? new MockResponse()
						.setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
						: new MockResponse().setBody(body);
			}
		});
		// Listening on the setting's own host and port lets the unchanged app endpoint reach the
		// mock.
		Uri setting = Uri.parse(app.getString(R.string.server_url));
		server.start(InetAddress.getByName(setting.getHost()), setting.getPort());
		// Every test runs as uid u1, and the forms are checked against it.
		MyApplication.setSignedInUser(new User("u1"));
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	/**
	 * Builds a detail answer for SN in which order_des is "des" plus the tag and every FIELDS
	 * entry holds its own name. For example, detail("1", "0003") carries order_tag 0003, order_des
	 * des0003, money_paid 25.00 and one goods row 茶叶, 12.50, 2.
	 */
	private static String detail(String status, String tag) {
		StringBuilder msg = new StringBuilder("{\"order_sn\":\"" + SN + "\",\"order_tag\":\""
				+ tag + "\",\"order_des\":\"des" + tag + "\",\"money_paid\":\"25.00\"");
		for (String field : FIELDS) {
			msg.append(",\"").append(field).append("\":\"").append(field).append('"');
		}
		return "{\"status\":\"" + status + "\",\"msg\":\"\",\"data\":{\"main_msg\":" + msg
				+ "},\"goods_list\":[{\"goods_name\":\"茶叶\",\"goods_price\":\"12.50\","
				+ "\"goods_number\":\"2\"}]}}";
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private ActivityController<MineOrderDetailUI> open(String tag) throws Exception {
		// The answer must be in place before setup, which drives the activity through create,
		// start and resume. The screen counts as loaded only once its status text shows.
		answers.put(DETAIL, detail("1", tag));
		Intent intent = new Intent(app, MineOrderDetailUI.class)
				.putExtra(MineOrderDetailUI.ORDER_Id, SN);
		ActivityController<MineOrderDetailUI> controller = Robolectric
				.buildActivity(MineOrderDetailUI.class, intent).setup();
		showsTag(controller.get(), tag);
		return controller;
	}

	private static void showsTag(MineOrderDetailUI ui, String tag) throws Exception {
		// Fails the test if "des" plus the tag does not appear within about five seconds.
		assertTrue(waitFor(() -> ("des" + tag).equals(text(ui.findViewById(R.id.textview_order_status)))));
	}

	/** Gives a request or callback that should not come the time to come. */
	private static void settle() throws InterruptedException {
		// Waits 300 ms and then idles once, so anything that did arrive is handled before the test
		// checks that it did not.
		Thread.sleep(300);
		Looping.idle();
	}

	private List<Map<String, String>> sent(String path) {
		// Forms for one path, in the order the server received them.
		return requests.stream().filter(r -> r.get("path").equals(path)).toList();
	}

	private static void answerDialog(int which) {
		// The latest dialog must be an AlertDialog, or the cast fails.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		click(dialog.getButton(which));
	}

	/** Waits for the loading dialog that the request showed to be dismissed. */
	private static void awaitLoading() throws Exception {
		// Passes only once the latest dialog is a LoadingDialog and it is closed, so the tap must
		// have shown one and no later dialog may have replaced it.
		assertTrue(waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog instanceof LoadingDialog && !dialog.isShowing();
		}));
	}

	/** Taps the button (and 确定 where it asks), answers with answer; returns the form sent. */
	private Map<String, String> operate(MineOrderDetailUI ui, int button, boolean asks,
			String answer) throws Exception {
		// A null answer removes the operation reply, so the request is met by a dropped
		// connection.
		if (answer == null) {
			answers.remove(OPERATION);
		} else {
			answers.put(OPERATION, answer);
		}
		click(ui.findViewById(button));
		if (asks) {
			answerDialog(DialogInterface.BUTTON_POSITIVE);
		}
		awaitLoading();
		List<Map<String, String>> sent = sent(OPERATION);
		// Returns the last operation form, which is the one this tap sent.
		return sent.get(sent.size() - 1);
	}

	private void assertAction(String tag, int button, boolean asks, String act, String remark,
			String toast) throws Exception {
		// Opens the screen at a tag where the button shows and answers the operation with OK; the
		// screen must then toast and finish.
		MineOrderDetailUI ui = open(tag).get();
		Map<String, String> form = operate(ui, button, asks, OK);
		assertEquals("u1", form.get("uid"));
		assertEquals(SN, form.get("order_sn"));
		assertEquals(act, form.get("act"));
		assertEquals(remark, form.get("remark"));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(ui.isFinishing());
	}

	@Test
	public void showsTheOrderItsHostAsksFor() throws Exception {
		MineOrderDetailUI ui = open("0001").get();
		// The first detail request must carry uid u1 and the order SN from the intent extra.
		Map<String, String> form = sent(DETAIL).get(0);
		assertEquals("u1", form.get("uid"));
		assertEquals(SN, form.get("order_sn"));
		// Each field shows its own name, because detail() sends the names as values.
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(FIELDS[i], text(ui.findViewById(FIELD_VIEWS[i])));
		}
		assertEquals(SN, text(ui.findViewById(R.id.mine_order_detailed_order_code)));
		// Both totals show money_paid with the ￥: prefix.
		assertEquals("￥:25.00", text(ui.findViewById(R.id.mine_order_detailed_product_total_price)));
		assertEquals("￥:25.00", text(ui.findViewById(R.id.mine_order_detailed_pay_total_price)));
		ListView goods = ui.findViewById(R.id.listview_goods);
		assertEquals(1, goods.getAdapter().getCount());
		ViewGroup row = (ViewGroup) goods.getAdapter().getView(0, null, goods);
		assertEquals("茶叶", text(row.findViewById(R.id.goods_name)));
		assertEquals("￥:12.50", text(row.findViewById(R.id.goods_price)));
		assertEquals("x2", text(row.findViewById(R.id.goods_number)));
	}

	@Test
	public void payNowOpensThePaymentPage() throws Exception {
		MineOrderDetailUI ui = open("0001").get();
		// Set after open, once the detail is answered; the page address expected below is url
		// followed by param.
		answers.put(PAY, "{\"status\":\"1\",\"data\":{\"url\":\"http://127.0.0.1/pay?\","
				+ "\"param\":\"order_sn=TL1\"}}");
		click(ui.findViewById(R.id.pay_now));
		awaitLoading();
		assertEquals(SN, sent(PAY).get(0).get("order_sn"));
		Intent started = shadowOf(ui).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		// The test expects the caller to title the payment page 支付宝.
		assertEquals("支付宝", web.getTitle());
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1/pay?order_sn=TL1", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void cancelOrder() throws Exception {
		// At tag 0001, cancel_order asks for confirmation and then sends act cancel with an empty
		// remark.
		assertAction("0001", R.id.cancel_order, true, "cancel", "", "撤销订单成功");
	}

	@Test
	public void deleteOrder() throws Exception {
		assertAction("0002", R.id.del_order, true, "del", "", "删除订单成功");
	}

	@Test
	public void remindToShip() throws Exception {
		assertAction("0003", R.id.remind_fahuo, true, "remind", "", "催货成功，静等发货");
	}

	@Test
	public void confirmReceipt() throws Exception {
		assertAction("0004", R.id.confirm_receive, true, "confirm", "", "确认收货成功，该笔订单交易完成。");
	}

	@Test
	public void delayReceipt() throws Exception {
		assertAction("0004", R.id.delay_receive, true, "delay", "", "申请延迟收货成功");
	}

	@Test
	public void confirmRefundReceivedAsksNothing() throws Exception {
		// Unlike the other actions here, no confirmation comes first, and the remark is the fixed
		// text 确认已收款.
		assertAction("0008", R.id.confirm_cancel_price, false, "refundok", "确认已收款", "操作完成");
	}

	@Test
	public void goodsSentBackClosesWithoutToast() throws Exception {
		// A null toast means this action is expected to show no toast, although the screen still
		// closes.
		assertAction("0010", R.id.yituihuo, true, "return", "", null);
	}

	@Test
	public void returnAndRefundOpenRefundUiWhichSendsTheReason() throws Exception {
		MineOrderDetailUI ui = open("0004").get();
		// cancel_product starts RefundUI labelled 确认退货. Reading the intent consumes it, so the
		// next read sees the intent from cancel_price.
		click(ui.findViewById(R.id.cancel_product));
		assertEquals("确认退货", shadowOf(ui).getNextStartedActivity().getStringExtra("msg"));
		click(ui.findViewById(R.id.cancel_price));
		Intent started = shadowOf(ui).getNextStartedActivity();
		assertEquals(RefundUI.class.getName(), started.getComponent().getClassName());
		assertEquals(SN, started.getStringExtra("orlder_id"));
		assertEquals("确认退款", started.getStringExtra("msg"));

		// RefundUI is built from the started intent itself, as the system would start it.
		RefundUI refund = Robolectric.buildActivity(RefundUI.class, started).setup().get();
		assertEquals("确认退款", refund.getTitle());
		((TextView) refund.findViewById(R.id.refund_reason)).setText("不想要了");
		answers.put(OPERATION, OK);
		click(refund.findViewById(R.id.refund_submit));
		awaitLoading();
		// The typed reason must arrive URL-decoded as remark, together with act refund.
		Map<String, String> form = sent(OPERATION).get(0);
		assertEquals(Arrays.asList("u1", SN, "refund", "不想要了"), Arrays.asList(form.get("uid"),
				form.get("order_sn"), form.get("act"), form.get("remark")));
		assertTrue(refund.isFinishing());
	}

	@Test
	public void eachTagShowsItsButtonsAndAnUnknownTagHidesTheBar() throws Exception {
		// Expected buttons per tag, separated by spaces; an empty cell means no buttons and a
		// hidden bar. Tag 9999 lies outside 0001 to 0014: cancel_price still reports VISIBLE, yet
		// the bar is expected to be hidden.
		String[][] table = { { "0001", "pay_now cancel_order" }, { "0002", "del_order" },
				{ "0003", "remind_fahuo" }, { "0004", "cancel_product confirm_receive" },
				{ "0005", "del_order" }, { "0006", "" }, { "0007", "" },
				{ "0008", "confirm_cancel_price" }, { "0009", "del_order" }, { "0010", "yituihuo" },
				{ "0011", "" }, { "0012", "" }, { "0013", "cancel_price" },
				{ "0014", "cancel_price" }, { "9999", "cancel_price" } };
		ActivityController<MineOrderDetailUI> controller = open("0001");
		MineOrderDetailUI ui = controller.get();
		for (String[] row : table) {
			answers.put(DETAIL, detail("1", row[0]));
			// Pausing and resuming must make the screen fetch the detail again; the test then
			// waits for the new tag's status text.
			controller.pause().resume();
			showsTag(ui, row[0]);
			// The bar is expected only where the row lists buttons, and never for 9999.
			boolean bar = !row[1].isEmpty() && !row[0].equals("9999");
			assertEquals(row[0], bar, ui.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
			// An empty cell splits into one empty string, which matches no button name.
			List<String> visible = Arrays.asList(row[1].split(" "));
			for (int button : BUTTONS) {
				String name = app.getResources().getResourceEntryName(button);
				// getVisibility reads the button's own flag, not whether its parent bar is shown.
				assertEquals(row[0] + " " + name, visible.contains(name),
						ui.findViewById(button).getVisibility() == View.VISIBLE);
			}
		}
	}

	@Test
	public void aDetailWithOtherStatusLeavesTheScreen() throws Exception {
		ActivityController<MineOrderDetailUI> controller = open("0001");
		// Counting the loads first lets the wait below detect the new request.
		int loads = sent(DETAIL).size();
		// A detail answer with status 0 and another tag must leave the shown order unchanged.
		answers.put(DETAIL, detail("0", "0002"));
		controller.pause().resume();
		assertTrue(waitFor(() -> sent(DETAIL).size() > loads));
		settle();
		assertEquals("des0001", text(controller.get().findViewById(R.id.textview_order_status)));
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.pay_now).getVisibility());
	}

	@Test
	public void aRefusedActionToastsTheServersMsgAndStays() throws Exception {
		MineOrderDetailUI ui = open("0001").get();
		// Status 0 with a msg: the msg is toasted and the screen stays open.
		operate(ui, R.id.cancel_order, true, "{\"status\":\"0\",\"msg\":\"订单已发货\"}");
		assertEquals("订单已发货", ShadowToast.getTextOfLatestToast());
		assertFalse(ui.isFinishing());
	}

	@Test
	public void aNetworkFailureToastsAndDismissesTheLoadingDialog() throws Exception {
		MineOrderDetailUI ui = open("0003").get();
		// No answer, so the connection drops; operate still returns a form because the dispatcher
		// recorded it before the drop.
		operate(ui, R.id.remind_fahuo, true, null);
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertFalse(ui.isFinishing());
	}

	@Test
	public void cancelInTheDialogSendsNothing() throws Exception {
		MineOrderDetailUI ui = open("0002").get();
		click(ui.findViewById(R.id.del_order));
		// The negative button closes the confirmation; settle then gives any stray request time to
		// show up.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		settle();
		assertTrue(sent(OPERATION).isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
