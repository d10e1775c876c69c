/*
 * Holds the server endpoints as public mutable static strings, each formed by appending a
 * controller.do?method path to baseUrl. The field initializers run once, when the class is
 * initialized, and use whatever baseUrl holds at that moment. Because baseUrl has no initializer,
 * that value is null, and string concatenation renders it as the text null. refreshUrls recomputes
 * every endpoint from the current baseUrl, so code must assign baseUrl and then call refreshUrls
 * before reading any Url field. The directory names and shareSuffix do not depend on baseUrl.
 */
package com.lanlalor.birdrv.net;

public class ApiUrls {
	/**
	 * Nothing is inserted between baseUrl and the paths, which begin directly with a controller
	 * name, so the value must end with its own separator. With baseUrl "X/", loginUrl becomes
	 * "X/userAppController.do?login", while "X" would give "XuserAppController.do?login".
	 * Assigning baseUrl alone changes no other field.
	 */
	public static String baseUrl;
	
	/*
	 * 字符串常量
	 */
	public static String userTravelsOptionDir = "app_user_travels_option";
	/**
	 * These folder-style names carry no baseUrl prefix, which is why refreshUrls never reassigns
	 * them.
	 */
	public static String campsiteDir = "app_campsite";
	public static String activityDir = "app_activity";
	public static String limousineDir = "app_limousine";
	public static String newsDir = "app_news";

	/* ============================注册登录======================================== */
	// 注册URL
	public static String registerUrl = baseUrl+"userAppController.do?register";

	// 获取验证码
	public static String randCodeUrl = baseUrl+"userAppController.do?getRandCode";

	// 获取协议
	public static String protocolUrl = baseUrl+"userAppController.do?getProtocol";

	// 登陆URL
	public static String loginUrl = baseUrl+"userAppController.do?login";

	// 忘记密码
	public static String findPwdUrl = baseUrl+"userAppController.do?findPwd";

	// 更改手机号码
	public static String editMobilePhoneUrl = baseUrl+"userAppController.do?editMobilePhone";

	/* ============================首页======================================== */

	// 首页banner
	public static String moduleBannerUrl = baseUrl+"bannerAppController.do?getModuleBanner";
	
	// banner列表
	public static String bannersUrl = baseUrl+"bannerAppController.do?getBanners";

	/* ============================个人资料======================================== */

	// 获取个人资料
	public static String userDetailUrl = baseUrl+"userAppController.do?getUserDetailInfo";

	// 编辑个人资料
	public static String editUserInfoUrl = baseUrl+"userAppController.do?editUserInfo";

	/* ============================接送加盟======================================== */

	// 获取加盟车辆类型及服务
	public static String limousineOptionListUrl = baseUrl+"userAppLimousineController.do?getLimousineOptionList";

	// 根据.车辆类型查看属于该类型车具体详细
	public static String limousineListByTypeUrl = baseUrl+"userAppLimousineController.do?getLimousineListByType";

	/* ============================活动报名======================================== */

	// 查看我的报名活动列表
	public static String userActivitysUrl = baseUrl+"activityAppController.do?getUserActivitys";

	// 查看我的报名活动明细信息
	public static String activityApplyDetailUrl = baseUrl+"activityAppController.do?getActivityApplyDetail";

	// 取消报名此活动
	public static String cancelRegisterUrl = baseUrl+"activityAppController.do?cancelRegister";

	/* ============================个人中心======================================== */

	// 修改密码
	public static String editPwdUrl = baseUrl+"userAppController.do?editPwd";

	// 版本号
	public static String compareVersionUrl = baseUrl+"settingAppController.do?compareVersion";

	// 投诉建议
	public static String complaintAdviceUrl = baseUrl+"settingAppController.do?complaintAdvice";

	// 关于我们
	public static String aboutUrl = baseUrl+"settingAppController.do?getAbout";
	
	// 退出
	public static String logoutUrl = baseUrl+"settingAppController.do?logout";
	
	// 我的收藏
	public static String collectsUrl = baseUrl+"generalModuleAppController.do?getCollects";

	// 删除我的收藏
	public static String delCollectsUrl = baseUrl+"generalModuleAppController.do?delCollects";
	
	/* ============================露营======================================== */
	public static String campsiteUrl = baseUrl+"campsiteAppController.do?getCampsite";
	
	/**
	 * The detail and recommendation lookups share campsiteAppController with the list endpoint
	 * above; only the method name after the question mark differs.
	 */
	public static String campsiteDetailUrl = baseUrl+"campsiteAppController.do?getCampsiteDetail";
	
	public static String campsiteRecommendsUrl = baseUrl+"campsiteAppController.do?getCampsiteRecommends";
	
	/* ============================活动======================================== */
	//活动评论内容
	public static String commentsUrl = baseUrl + "generalModuleAppController.do?getComments";
	//活动列表
	public static String activitysUrl = baseUrl +"activityAppController.do?getActivitys";
	//接送筛选条件
	public static String limousineConditionFilterUrl = baseUrl+"userAppLimousineController.do?getLimousineConditionFilter";
	//获取城市列表
	public static String cityListUrl = baseUrl+"userAppLimousineController.do?getCityList";
	//活动详情
	public static String activityDetailUrl = baseUrl + "activityAppController.do?getActivityDetail";
	//收藏活动
	public static String doCollectUrl = baseUrl + "generalModuleAppController.do?doCollect";
	//分享(推荐接口)
	public static String doShareUrl = baseUrl + "generalModuleAppController.do?doShare";
	
	/* ============================接送加盟======================================== */
	//我的接送列表
	public static String queryMyOrderLimousineListUrl = baseUrl+"userAppLimousineController.do?queryMyOrderLimousineList";
	//接送列表
	public static String limousineListPageByTypeUrl = baseUrl+"userAppLimousineController.do?getLimousineListPageByType";
	//接送详情
	public static String limousineDetailUrl = baseUrl + "userAppLimousineController.do?getLimousineDetail";
	//活动报名
	public static String registerActivityUrl = baseUrl + "activityAppController.do?registerActivity";
	//发表评论
	public static String doDiscussUrl = baseUrl + "generalModuleAppController.do?doDiscuss";
	//接送订单详情
	public static String limousineOrderDetailUrl = baseUrl+"userAppLimousineController.do?getLimousineOrderDetail";
	//取消接送服务
	public static String cancelLimousineOrderUrl = baseUrl+"userAppLimousineController.do?cancelLimousineOrder";
	//接送空闲日期
	public static String limousineFreeTimeUrl = baseUrl+"userAppLimousineController.do?getLimousineFreeTime";
	/* ============================自由行======================================== */
	//自由行列表
	public static String travelsOptionListUrl = baseUrl+"travelsAppController.do?getTravelsOptionList";
	//关注他人
	public static String setAttentionUserUrl = baseUrl+"userAppController.do?setAttentionUser";
	//我的关注
	public static String myAttentionUrl = baseUrl+"userAppController.do?getMyAttention";
	//我的粉丝
	public static String myFansUrl = baseUrl+"userAppController.do?getMyfans";
	//编辑自由行
	public static String editTravelsUrl = baseUrl+"travelsAppController.do?editTravels";
	//添加足迹
	public static String addFootmarkUrl = baseUrl+"travelsAppController.do?addFootmark";
	//自由行详情
	public static String travelsOptionDetailUrl = baseUrl+"travelsAppController.do?getTravelsOptionDetail";
	//想去的列表
	public static String whoTravelsListUrl = baseUrl+"travelsAppController.do?getWhoTravelsList";
	//联系人
	public static String contactersUrl = baseUrl+"msgAppController.do?getContacters";
	//删除联系人
	public static String delContacterUrl= baseUrl+"msgAppController.do?delContacter";
	//获取评论，点赞列表
	public static String commentOrPraisesUrl =baseUrl+ "msgAppController.do?getCommentOrPraises";
	//自由行详情
	public static String travelsDetailUrl = baseUrl+"travelsAppController.do?getTravelsDetail";
	//删除足迹
	public static String deleteFootmarkUrl = baseUrl+"travelsAppController.do?deleteFootmark";
	//点赞
	public static String doPraiseUrl = baseUrl+"generalModuleAppController.do?doPraise";
	//删除自由行
	public static String deleteTravelsUrl = baseUrl+"travelsAppController.do?deleteTravels";
	//别人主页
	public static String otherInfoUrl = baseUrl+"userAppController.do?getOtherInfo";
	//别人的关注
	public static String otherAttentionUrl = baseUrl+"userAppController.do?getOtherAttention";
	//获取别人粉丝
	public static String otherFansUrl =baseUrl+ "userAppController.do?getOtherFans";
	//设置评论点赞是否已读
	public static String setCommentOrPraisesIsReadUrl = baseUrl+"msgAppController.do?setCommentOrPraisesIsRead";
	//私信列表
	public static String privateLettersUrl = baseUrl+"msgAppController.do?getPrivateLetters";
	//发送私信
	public static String sendPrivateLetterUrl = baseUrl+"msgAppController.do?sendPrivateLetter";
	//系统消息
	public static String systemMsgsUrl = baseUrl+"msgAppController.do?getSystemMsgs";
	//清空系统消息
	public static String clearSystemMsgsUrl = baseUrl+"msgAppController.do?clearSystemMsgs";
	
	//添加接送项目
	public static String setLimousineOrderUrl=baseUrl+"userAppLimousineController.do?setLimousineOrder";
	
	//删除联系人
	public static String deleteContacterMsgUrl = baseUrl+"msgAppController.do?delContacter";
	
	/**
	 * A field appended here still needs a matching line in refreshUrls, and this one has it near
	 * the end of that method.
	 */
	public static String lastTravelsIdUrl = baseUrl+"travelsAppController.do?getLastTravelsID";
	
	// 分享必须加的
	public static String shareSuffix = "&&is_share=android";

	//系统参数
	public static String systemParamsUrl = baseUrl+"generalModuleAppController.do?getSystemParams";
	
	// 用当前的 baseUrl 重新生成所有接口地址
	public static void refreshUrls() {
		//注册，登陆
		registerUrl = baseUrl+"userAppController.do?register";
		// Each assignment repeats its field initializer's path exactly. An endpoint declared above
		// but left out of this method would keep its class-initialization prefix after baseUrl
		// changes.
		randCodeUrl = baseUrl+"userAppController.do?getRandCode";
		protocolUrl = baseUrl+"userAppController.do?getProtocol";
		// With baseUrl "X/", this gives "X/userAppController.do?login"; the query part is a bare
		// method name with no key=value pair.
		loginUrl = baseUrl+"userAppController.do?login";
		findPwdUrl = baseUrl+"userAppController.do?findPwd";
		editMobilePhoneUrl = baseUrl+"userAppController.do?editMobilePhone";
		//首页banner
		moduleBannerUrl = baseUrl+"bannerAppController.do?getModuleBanner";
		//banner列表
		bannersUrl = baseUrl+"bannerAppController.do?getBanners";
		//个人中心
		userDetailUrl = baseUrl+"userAppController.do?getUserDetailInfo";
		// Profile editing shares userAppController with the login group; only the text after "?"
		// selects the action.
		editUserInfoUrl = baseUrl+"userAppController.do?editUserInfo";
		//接送
		limousineOptionListUrl = baseUrl+"userAppLimousineController.do?getLimousineOptionList";
		// The limousine group uses userAppLimousineController, and the listing, filter, city,
		// order and free-time endpoints further down share that prefix, so renaming the controller
		// touches lines in several groups.
		limousineListByTypeUrl = baseUrl+"userAppLimousineController.do?getLimousineListByType";
		
		//活动报名
		userActivitysUrl = baseUrl+"activityAppController.do?getUserActivitys";
		activityApplyDetailUrl = baseUrl+"activityAppController.do?getActivityApplyDetail";
		// The activity sign-up endpoints use activityAppController, which also serves the activity
		// list, detail and registerActivity lines below.
		cancelRegisterUrl = baseUrl+"activityAppController.do?cancelRegister";
		
		//个人中心
		editPwdUrl = baseUrl+"userAppController.do?editPwd";
		compareVersionUrl = baseUrl+"settingAppController.do?compareVersion";
		complaintAdviceUrl = baseUrl+"settingAppController.do?complaintAdvice";
		aboutUrl = baseUrl+"settingAppController.do?getAbout";
		// The settings controller serves version comparison, complaints, about and logout.
		logoutUrl = baseUrl+"settingAppController.do?logout";
		
		//我的收藏
		collectsUrl = baseUrl+"generalModuleAppController.do?getCollects";
		// The collect, share, comment, discuss, praise and system-parameter endpoints all sit
		// under generalModuleAppController.
		delCollectsUrl = baseUrl+"generalModuleAppController.do?delCollects";
		
		campsiteUrl = baseUrl+"campsiteAppController.do?getCampsite";
		
		campsiteDetailUrl = baseUrl+"campsiteAppController.do?getCampsiteDetail";
		
		// The three campsite endpoints are refreshed in the same order as their field declarations
		// above.
		campsiteRecommendsUrl = baseUrl+"campsiteAppController.do?getCampsiteRecommends";
		
		/* ============================活动======================================== */
		commentsUrl = baseUrl + "generalModuleAppController.do?getComments";
		activitysUrl = baseUrl +"activityAppController.do?getActivitys";
		limousineConditionFilterUrl = baseUrl+"userAppLimousineController.do?getLimousineConditionFilter";
		cityListUrl = baseUrl+"userAppLimousineController.do?getCityList";
		activityDetailUrl = baseUrl + "activityAppController.do?getActivityDetail";
		doCollectUrl = baseUrl + "generalModuleAppController.do?doCollect";
		// doShareUrl does not include shareSuffix; the suffix is a separate field and is not
		// appended here.
		doShareUrl = baseUrl + "generalModuleAppController.do?doShare";
		/* ============================接送======================================== */
		queryMyOrderLimousineListUrl = baseUrl+"userAppLimousineController.do?queryMyOrderLimousineList";
		limousineListPageByTypeUrl = baseUrl+"userAppLimousineController.do?getLimousineListPageByType";
		limousineDetailUrl = baseUrl + "userAppLimousineController.do?getLimousineDetail";
		registerActivityUrl = baseUrl + "activityAppController.do?registerActivity";
		doDiscussUrl = baseUrl + "generalModuleAppController.do?doDiscuss";
		limousineOrderDetailUrl = baseUrl+"userAppLimousineController.do?getLimousineOrderDetail";
		cancelLimousineOrderUrl = baseUrl+"userAppLimousineController.do?cancelLimousineOrder";
		limousineFreeTimeUrl = baseUrl+"userAppLimousineController.do?getLimousineFreeTime";
		/* ============================自由行======================================== */
		travelsOptionListUrl = baseUrl+"travelsAppController.do?getTravelsOptionList";
		setAttentionUserUrl = baseUrl+"userAppController.do?setAttentionUser";
		myAttentionUrl = baseUrl+"userAppController.do?getMyAttention";
		// getMyfans keeps its lower-case f exactly as in the field initializer, because the method
		// name is passed through verbatim in the query.
		myFansUrl = baseUrl+"userAppController.do?getMyfans";
		editTravelsUrl = baseUrl+"travelsAppController.do?editTravels";
		addFootmarkUrl = baseUrl+"travelsAppController.do?addFootmark";
		travelsOptionDetailUrl = baseUrl+"travelsAppController.do?getTravelsOptionDetail";
		whoTravelsListUrl = baseUrl+"travelsAppController.do?getWhoTravelsList";
		contactersUrl = baseUrl+"msgAppController.do?getContacters";
		delContacterUrl= baseUrl+"msgAppController.do?delContacter";
		commentOrPraisesUrl =baseUrl+ "msgAppController.do?getCommentOrPraises";
		travelsDetailUrl = baseUrl+"travelsAppController.do?getTravelsDetail";
		// Footmark addition and deletion use travelsAppController, the same controller as travels
		// detail, edit and delete.
		deleteFootmarkUrl = baseUrl+"travelsAppController.do?deleteFootmark";
		doPraiseUrl = baseUrl+"generalModuleAppController.do?doPraise";
		deleteTravelsUrl = baseUrl+"travelsAppController.do?deleteTravels";
		otherInfoUrl = baseUrl+"userAppController.do?getOtherInfo";
		otherAttentionUrl = baseUrl+"userAppController.do?getOtherAttention";
		otherFansUrl =baseUrl+ "userAppController.do?getOtherFans";
		// The message endpoints (contacts, comment and praise lists, read marks, private letters
		// and system messages) all use msgAppController.
		setCommentOrPraisesIsReadUrl = baseUrl+"msgAppController.do?setCommentOrPraisesIsRead";
		privateLettersUrl = baseUrl+"msgAppController.do?getPrivateLetters";
		sendPrivateLetterUrl = baseUrl+"msgAppController.do?sendPrivateLetter";
		systemMsgsUrl = baseUrl+"msgAppController.do?getSystemMsgs";
		clearSystemMsgsUrl = baseUrl+"msgAppController.do?clearSystemMsgs";
		setLimousineOrderUrl=baseUrl+"userAppLimousineController.do?setLimousineOrder";
		// Points to the same controller and method as delContacterUrl; both names are refreshed so
		// that they stay equal.
		deleteContacterMsgUrl = baseUrl+"msgAppController.do?delContacter";
		lastTravelsIdUrl = baseUrl+"travelsAppController.do?getLastTravelsID";
		// shareSuffix has no baseUrl part, and reassigning the same constant restores it if other
		// code has overwritten the public field.
		shareSuffix = "&&is_share=android";
		// Once this returns, every endpoint reflects the baseUrl current at the call; a later
		// change to baseUrl needs another call.
		systemParamsUrl = baseUrl+"generalModuleAppController.do?getSystemParams";
	}
}
