/*
 * Holds every user-facing string as public static fields that the game screens and the launcher
 * read directly. The fields are not final, so code can replace a text at runtime and every later
 * reader sees the new value. Several texts repeat amounts that the code applies elsewhere: the 180
 * diamonds of the starter gift is 100 bought plus 80 given (MenuPresentText_5 and _6) and matches
 * paySuccess case 1. The 200 and 220 diamond gifts match cases 2 and 10, and the 20 diamond gift
 * matches case 9. Changing a reward means editing both the amount in code and the matching text
 * here.
 */
package com.yg.xmxx.game;

/**
 * 定义一些项目常量和文本信息
 *
 */

public class Cons {
	public static String LINQU = "领取成功";
	public static String SERVER_NUM = "客服电话: 4000000000";
	public static String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	public static String text_2 = "输入内容测试:";

//帮助页面
	//帮助页文本信息
	public static String MenuHelptext_1 = "玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。";
	public static String MenuHelptext_2 = "消灭的星星越多得到的分数越高。";
	public static String MenuHelptext_3 = "道具:";
	public static String MenuHelptext_4 = "炸弹:消除选中星星的周围9个星星。";
	public static String MenuHelptext_5 = "刷子:可以随意的改变选中星星的颜色。";
	public static String MenuHelptext_6 = "旋转:使用以后所有的星星颜色随机改变。";
	/**
	 * Matches the five-diamond cost named in popStarPropText_3; both texts must change together.
	 */
	public static String MenuHelptext_7 = "（每次消耗5枚钻石）";
	public static String MenuHelptext_8 = "有任何问题联系我们！";

	//开始礼包文本
		public static String MenuPresentText_1 = "提示:抢新手礼包咯！礼包内含180个钻石！帮你尽快进入最佳状态。";
		public static String MenuPresentText_7 = "信息费20元,由运营商收取";
		public static String MenuPresentText_2 = "只要";
		public static String MenuPresentText_3 = "元啦！";
		public static String MenuPresentText_4 = "买";
		public static String MenuPresentText_5 = "100个 ";
		public static String MenuPresentText_6 = "80个 ";
	//支付信息文本
		public static String PayText1 = "购买示例工作室消灭星星20元道具通关必备大礼包，信息费20元，需发送1条短信，客服电话：4000000000";
		public static String PayText2 = "购买示例工作室消灭星星20元道具幸运大礼包，信息费20元，需发送1条短信，客服电话：4000000000";
		public static String PayText3 = "购买示例工作室消灭星星20元道具新手礼包，信息费20元，需发送1条短信，客服电话：4000000000";
		public static String PayText4 = "购买示例工作室消灭星星10元道具复活礼包，需发送1条短信，客服电话：4000000000";
		public static String PayText5 = "购买示例工作室消灭星星2元道具钻石*10，信息费2元，需发送1条短信，客服电话：4000000000";
		public static String PayText6 = "购买示例工作室消灭星星4元道具钻石*20，信息费4元，需发送1条短信，客服电话：4000000000";
		public static String PayText7 = "购买示例工作室消灭星星6元道具钻石*40，信息费6元，需发送1条短信，客服电话：4000000000";
		public static String PayText8 = "购买示例工作室消灭星星8元道具钻石*60，信息费8元，需发送1条短信，客服电话：4000000000";
		public static String PayText9 = "购买示例工作室消灭星星10元道具钻石*100，信息费10元，需发送1条短信，客服电话：4000000000";
		public static String PayText10 = "需发送1条短信，客服电话：4000000000";
	// 以及引导文本
		public static String MenuYijiaoText_1 = "提示:抢礼包咯！礼包内含20个钻石 点击领取您将通过短信方式支付0。1元。";
		public static String MenuYijiaoText_5 = "20个 ";

	// 商店文本
		public static String menuShopText1 = "个";
		public static String menuShopText2 = "￥:";
		public static String menuShopText3 = "元";
		public static String menuShopText4 = "持有:";
	//继续通关文本
		public static String popOverText_1 = "继续通关打爆机！";
		public static String popOverText_2 = "挑战一次需要10元，由运营商收取";

	//道具文本
		public static String popStarPropText_1 = "炸掉3×3星星";
		public static String popStarPropText_2 = "选择需要变色的星星";
		public static String popStarPropText_3 = "旋转花费5颗钻石";

	//分数文本
		public static String popStarScoreText1 = "历史最高分: ";
		public static String popStarScoreText2 = "关卡: ";
		public static String popStarScoreText3 = "目标:";
		public static String popStarScoreText4 = "连消";
		public static String popStarScoreText5 = "分 ";
		public static String popStarScoreText6 = "关卡";
		public static String popStarScoreText7 = "目标分数";
		public static String popStarScoreText8 = "奖励";
		public static String popStarScoreText9 = "剩余";
		public static String popStarScoreText10 = "颗星星";

	//抢礼包文本
		public static String popStarYouhuText1 = "提示:抢礼包咯！礼包内含200个钻石！帮你轻松闯关！";
		public static String popStarYouhuText2 = "信息费20元,由运营商收取";
	//支付文本
		public static String payCount = "信息费%s元，由合作方代收";
		public static String phoneNumber = "客服电话 4000000000";
		public static String luckyText = "恭喜你解锁了幸运大礼包，太幸运了,礼包内含220个钻石";
		public static String luckyText2="120";
}
