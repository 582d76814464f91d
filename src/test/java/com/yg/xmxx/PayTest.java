/*
 * Robolectric tests of the paid offers and of order signing. A tap opens a pay dialog and its
 * buttons pick the pay type. The result is read from the latest toast, the last order logged under
 * the SDK tag and the stored balance. The paid flag, the app id and the order URL property steer a
 * payment to success or to each error.
 */
package com.yg.xmxx;

import static com.yg.xmxx.PopStarTest.tap;
import static com.yg.xmxx.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuFree;
import com.yg.xmxx.game.MenuPay;
import com.yg.xmxx.game.MenuPresent;
import com.yg.xmxx.game.MenuYijiao;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarProp;
import com.yg.xmxx.game.ShopItem;
import com.yg.xmxx.pay.JsonParser;
import com.yg.xmxx.pay.VivoSignUtils;
import com.ym.xmxx.MyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/** The shop's first pack, and the pay button of ShopItem and of the game's offers. */
	static final float[] SHOP = { 240, 235 }, ITEM_0 = { 377, 586 }, ITEM_4 = { 377, 226 }, ITEM_PAY = { 240, 295 },
			OFFER_PAY = { 240, 325 }, OFFER_CLOSE = { 35, 585 };

	@Before
	public void boot() throws Exception {
		Start.boot(true);
	}

	/** Boots with ispingbi false and closes the new-player gift that then opens on the menu. */
	static void bootWithOffers() throws Exception {
		Start.boot(false);
		tap(OFFER_CLOSE);
		// Closing the gift asks first; positive confirms.
		dialog("positive");
	}

	static String message() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Gives null once the latest dialog has closed, which is how assertNull checks a
		// dismissal.
		return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/** Taps a pay button, picks Alipay (neutral) or WeChat (positive), and waits for the toast. */
	static String pay(float[] button, String choice) {
		tap(button);
		int toasts = ShadowToast.shownToastCount();
		dialog(choice);
		// Runs up to 300 frames of 0.02 s, 6 s of game time, until a new toast appears; without
		// one it returns the older toast.
		for (int i = 0; i < 300 && ShadowToast.shownToastCount() == toasts; i++) frames(0.02f);
		return ShadowToast.getTextOfLatestToast();
	}

	static String lastOrder() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VivoUnionSDK");
		// The newest log line under that tag, read as the order that was sent.
		return logs.get(logs.size() - 1).msg;
	}

	/** Loses level 1 on the Continue path, with no group of 2 left after the one pair. */
	static void loseALevel() {
		PopStarTest.continueWith(1, 0, PopStarTest.emptyRows(7) + "rr........\n" + PopStarTest.CHECKERS);
		PopStarTest.tapStar(2, 0);
		frames(1.5f);
	}

	@Test
	public void payDialogCancelsOrSendsASignedOrderWithThePayType() {
		tap(SHOP);
		tap(ITEM_0);
		tap(ITEM_PAY);
		assertEquals("出门在外哪能没有高级货币呢。仅需花费2元。是否确认购买？", message());
		dialog("negative");
		assertNull(message());
		tap(ITEM_0);
		assertEquals("支付失败", pay(ITEM_PAY, "neutral"));
		// Neutral sends payType=2 and positive payType=1; the price goes out with two decimals,
		// 2.00.
		assertTrue(lastOrder(), lastOrder().startsWith("payType=2 ") && lastOrder().contains("price=2.00"));
		tap(ITEM_0);
		assertEquals("支付失败", pay(ITEM_PAY, "positive"));
		assertTrue(lastOrder(), lastOrder().startsWith("payType=1 "));
		// A failed payment leaves the balance at the starting 20.
		assertEquals(20, Game.setting.getDiamondAmount());
	}

	@Test
	public void paidShopPacksAddTheBoughtAndTheGiftDiamonds() {
		VivoUnionSDK.paid = true;
		tap(SHOP);
		tap(ITEM_0);
		assertEquals("支付成功", pay(ITEM_PAY, "neutral"));
		// Start 20, plus the 10 bought and a gift of 10.
		assertEquals(20 + 10 + 10, Game.setting.getDiamondAmount());
		tap(ITEM_4);
		pay(ITEM_PAY, "positive");
		// The fifth pack then adds 100 bought and 200 as a gift to the 40: 340.
		assertEquals(40 + 100 + 200, Game.setting.getDiamondAmount());
	}

	@Test
	public void badOrderFailedRequestAndUnknownPayidEachSaySo() {
		tap(SHOP);
		tap(ITEM_0);
		MyApplication.APP_ID = "";
		// The finally restores the static app id even if the assertion fails, as later tests in
		// the same run read it.
		try {
			assertEquals("获取订单错误", pay(ITEM_PAY, "neutral"));
		} finally {
			MyApplication.APP_ID = "YOUR_APP_ID";
		}
		tap(ITEM_0);
		// Port 1 on the local host refuses the order request, so getting the order parameters
		// fails.
		System.setProperty("vivo.order.url", "http://127.0.0.1:1/vivoPay/getVivoOrderNum");
		assertEquals("获取参数错误", pay(ITEM_PAY, "neutral"));
		XQDSKAndroidLauncher.payid = -1;
		// paySuccess with payid -1 gets its own error toast.
		activity.paySuccess();
		assertEquals("购买异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shopItemCloseAsksFirst() {
		tap(SHOP);
		tap(ITEM_0);
		tap(OFFER_CLOSE);
		assertEquals("是否退出购买", message());
		dialog("negative");
		// Declining keeps the ShopItem on top; confirming leaves the shop on top again.
		assertTrue(Menu.screen.getChildren().peek() instanceof ShopItem);
		tap(OFFER_CLOSE);
		dialog("positive");
		assertSame(Menu.shop, Menu.screen.getChildren().peek());
	}

	@Test
	public void newPlayerGiftAddsOneHundredEightyAndTakesTheIconAway() throws Exception {
		bootWithOffers();
		assertNull(Menu.present.getParent());
		// With offers on, the button bar has 7 children, one more than the 6 of MenuTest's boot.
		assertEquals(7, Menu.button.getChildren().size);
		tap(new float[] { 420, 487 });
		assertSame(Menu.screen, Menu.present.getParent());
		VivoUnionSDK.paid = true;
		pay(OFFER_PAY, "positive");
		frames(0.1f);
		// 20 plus the gift's 180.
		assertEquals(200, Game.setting.getDiamondAmount());
		// The gift's icon is gone, and still gone after the next boot, so the purchase is stored.
		assertEquals(6, Menu.button.getChildren().size);
		bootWithOffers();
		assertEquals(6, Menu.button.getChildren().size);
	}

	@Test
	public void gameOffersCloseAfterAskingAndGrantTheirDiamonds() throws Exception {
		bootWithOffers();
		tap(PopStarTest.START);
		// With offers on, starting a game opens youhun on the game screen.
		assertSame(Game.screen.screen, PopStar.youhun.getParent());
		tap(OFFER_CLOSE);
		dialog("negative");
		assertNotNull(PopStar.youhun.getParent());
		VivoUnionSDK.paid = true;
		pay(OFFER_PAY, "neutral");
		// youhun adds 200 and closes itself after paying.
		assertEquals(20 + 200, Game.setting.getDiamondAmount());
		assertNull(PopStar.youhun.getParent());

		Game.screen.screen.addActor(PopStar.lucky);
		tap(OFFER_CLOSE);
		dialog("positive");
		assertNull(PopStar.lucky.getParent());
		Game.screen.screen.addActor(PopStar.lucky);
		pay(OFFER_PAY, "neutral");
		// lucky adds 220: 220 + 220 = 440.
		assertEquals(220 + 220, Game.setting.getDiamondAmount());

		frames(2.8f);
		Game.setting.setDiamondAmount(3);
		frames(0.05f);
		tap(PopStarTest.BOMB);
		// With 3 diamonds, fewer than the 5 the bomb spends, the bomb button opens youhun.
		assertSame("fewer than 5 diamonds", Game.screen.screen, PopStar.youhun.getParent());
	}

	@Test
	public void menuOffersWorkWhenPutOnTheScreen() {
		MenuPay menuPay = new MenuPay(2, 50, "-1");
		Menu.screen.addActor(menuPay);
		// Each offer is added to Menu.screen by hand; this tap closes MenuPay.
		Start.tap(424, 484);
		assertNull(menuPay.getParent());

		Menu.screen.addActor(new MenuPresent());
		tap(new float[] { 240, 255 });
		assertEquals("新手礼包，帮你尽快进入最佳状态。仅需花费20元。是否确认购买？", message());
		dialog("negative");

		MenuFree free = new MenuFree();
		Menu.screen.addActor(free);
		Start.tap(345, 585);
		assertNull(free.getParent());

		VivoUnionSDK.paid = true;
		Menu.screen.addActor(new MenuYijiao());
		pay(new float[] { 240, 255 }, "neutral");
		assertEquals(20 + 20, Game.setting.getDiamondAmount());
		// MenuYijiao adds 20 and leaves getYijiao false.
		assertFalse(Game.setting.getYijiao());
	}

	@Test
	public void gameOverCountsDownThenSpendsFive() throws Exception {
		bootWithOffers();
		loseALevel();
		assertSame(Game.screen.screen, PopStar.over.getParent());
		frames(10.2f);
		// After the countdown, 5 of the 20 diamonds are spent and the menu is shown.
		assertEquals(15, Game.setting.getDiamondAmount());
		assertSame(Menu.screen, Game.screen.screen);
	}

	@Test
	public void gameOverCountsDownThenOpensTheOfferWhenShortOfDiamonds() throws Exception {
		bootWithOffers();
		Game.setting.setDiamondAmount(3);
		loseALevel();
		frames(10.2f);
		assertEquals(3, Game.setting.getDiamondAmount());
		// With only 3, nothing is spent and youhun opens instead.
		assertSame(Game.screen.screen, PopStar.youhun.getParent());
	}

	@Test
	public void gameOverClosesToTheMenuOrRevivesTheLevel() throws Exception {
		bootWithOffers();
		loseALevel();
		Start.tap(429, 494);
		assertSame(Menu.screen, Game.screen.screen);
		loseALevel();
		VivoUnionSDK.paid = true;
		pay(new float[] { 240, 198 }, "neutral");
		assertNull(PopStar.over.getParent());
		frames(2.8f);
		// The revived game stays on level 1 with a full grid of 100 stars.
		assertEquals(1, get(PopStar.score, "level"));
		assertEquals(100, PopStar.starWorld.getChildren().size);
	}

	@Test
	public void propBarUsesTheBalanceBoughtInTheShopItOpened() {
		Game.setting.setDiamondAmount(3);
		tap(PopStarTest.START);
		frames(2.8f);
		tap(PopStarTest.BOMB);
		// Short of diamonds, the bomb opens the shop over the game screen.
		assertSame(Game.screen.screen, Menu.shop.getParent());
		VivoUnionSDK.paid = true;
		tap(ITEM_0);
		pay(ITEM_PAY, "neutral");
		Start.tap(344, 714);
		tap(PopStarTest.BOMB);
		assertEquals(PopStarProp.prop_bomb, PopStar.prop.getPropType());
		// Once the shop closes, the prop bar shows 3 + 10 bought + 10 gift = 23, and the bomb can
		// now be chosen.
		assertEquals(23L, get(PopStar.prop, "diamondAmount"));
	}

	@Test
	public void signatureSortsTheKeysLeavesOutEmptiesAndSignsWithTheKeyDigest() {
		Map<String, String> order = new HashMap<String, String>();
		order.put("orderTitle", "钻石*10");
		order.put("appId", "105");
		order.put("orderAmount", "2.00");
		order.put("orderDesc", "");
		order.put("signMethod", "MD5");
		String sign = VivoSignUtils.getVivoSign(order, "key");
		// TreeMap order gives appId=105&orderAmount=2.00&orderTitle=钻石*10&, with the empty
		// orderDesc and signMethod left out; the MD5 of "key" is appended and the whole is hashed.
		assertEquals("7e78801d1e14fdc30e3bdc6f0c07fded", sign);
		order.put("signature", sign);
		// signature is skipped when signing, so adding it leaves the result the same; another app
		// key changes it.
		assertEquals(sign, VivoSignUtils.getVivoSign(order, "key"));
		assertNotEquals(sign, VivoSignUtils.getVivoSign(order, "other"));
	}

	@Test
	public void jsonReadingGivesTheValueOrEmpty() throws Exception {
		JSONObject answer = new JSONObject("{\"respCode\":200,\"vivoOrder\":\"abc\"}");
		// optString turns the number 200 into "200".
		assertEquals("200", JsonParser.getString(answer, "respCode"));
		assertEquals("abc", JsonParser.getString(answer, "vivoOrder"));
		// A missing key and a null object both give the empty string.
		assertEquals("", JsonParser.getString(answer, "orderAmount"));
		assertEquals("", JsonParser.getString(null, "respCode"));
	}
}
