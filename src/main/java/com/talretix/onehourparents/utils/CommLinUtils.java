/*
 * Holds the network endpoint addresses the client calls, each one built by joining a path segment
 * onto one of a few base addresses. The base strings are declared first and are public and not
 * final; every endpoint constant after them is a static final String produced by plain
 * concatenation when the class is initialised, in textual order. Since the bases are not
 * compile-time constants, neither are the derived values: they are fixed once, at class
 * initialisation, so assigning a new base afterwards changes only code that reads that base field
 * directly. The class has no methods and no other state; callers only read these fields.
 */
package com.talretix.onehourparents.utils;

/**
 * Every member is static, so the class is used through its name, not an instance. Declaration
 * order is a rule here: Java rejects a static initialiser that names a field declared further down
 * by its simple name, so each new endpoint must sit below the base it appends to, and the bases
 * must stay at the top.
 */
public class CommLinUtils {

	/**
	 * Final and set from a literal, so this is a compile-time constant: the compiler copies the
	 * value true into each class that reads it, and reading it does not trigger initialisation of
	 * this class. A change takes effect only in callers that are recompiled.
	 */
	public static final boolean ISFAST_GENERATE = true;
	
	/**
	 * A private compile-time int constant; only code inside this class can refer to it, so no
	 * other class can depend on its value.
	 */
	private static final int SERVICE_STATE=2;
	
	/**
	 * 一小时同步课堂
	 */
	public static String BASE_URL = "http://gateway.eduapp.example/onehour_gateway/";
	
	/**
	 * 备课
	 */
	public static String BaseUrl_BK = "http://api.market.eduapp.example:8080/marketGateway/";
	
	/**
	 * 知识库五分支		
	 */
	public static String BASE_URL1_BK = "http://open.eduapp.example/knowresource/";
	
	/**
	 * A separate literal whose text equals BASE_URL plus a further sub-path; it is not computed
	 * from BASE_URL, so reassigning either field leaves the other unchanged. Constants further
	 * down that need this prefix spell it out from BASE_URL instead of reading this field.
	 */
	public static String BASE_URL_BK = "http://gateway.eduapp.example/onehour_gateway/centerTalretix/";
	/**
	 * 嘉校云
	 */
	public static String URL=
			"http://v.eduapp.example/app/";

	/**
	 * 商城
	 */
	public static String BASE_URL_BK_SHOP = "http://shop.eduapp.example/shopingLogin.jsp?";

	/**
	 * 图片地址
	 */
	public static final String ImageUrl = "http://7xjew0.com2.z0.glb.qiniucdn.com/" ;


	/**mryt*/
	public static String   STR_MRYT= "60028028";
	
	/**kjyt*/
	public static String  STR_MRKJYT ="2852";
	
	/**
	 * Like the other STR_ fields, a digit string kept as a String rather than a number and never
	 * parsed here, so it is used exactly as written; being public and not final, any reassignment
	 * is seen by every later reader.
	 */
	public static String 	STR_MZYJ = "60034979";
	
	/**
	 * Same rules as the preceding STR_ fields: mutable, public, and no constant in this class is
	 * built from it.
	 */
	public static String    STR_YZSP = "10153038";
	
	/**邀请关注*/
	public static String STR_YQGG = "10101285";
	
	/**
	 * Mutable like the base addresses, but no endpoint here is built from it, so reassigning it
	 * affects only code that reads this field itself.
	 */
	public static 		String BB_HX_ID="kypxxzckbj";
	
	/************************************************	五分支注册URL和登录url*********************************************************************/
	public static final String REGISTER_URL_5=BASE_URL1_BK+"know_resource_api!registerAppUser.action";
	/**
	 * Built as BASE_URL1_BK followed directly by the action segment, with no separator added; the
	 * base already ends in a slash, so the result is that base then the segment with its "!" kept
	 * as a literal character. Nothing in this class applies URL encoding to any value.
	 */
	public static final String LOGIN_URL_5=		BASE_URL1_BK+"know_resource_android!login.action";
	/**
	 * Sits inside the knowledge-base block but joins onto BASE_URL rather than BASE_URL1_BK, so it
	 * points at the one-hour gateway. Which host a constant targets depends only on the base named
	 * on the right-hand side, not on the banner comment around it.
	 */
	public static final String URL_HUOQUJIAZHANGKECINEAR =  BASE_URL +"huoQuJiaZhangKeCiNear";	
	/**
	 * 我的资源
	 */
	public static final String LOADMYRESOURCE_URL_5 = BASE_URL1_BK+"know_resource_api!loadMyResource.action";
	/**
	 * 我的资源
	 */
	public static final String LOADMYRESOURCE_URL_NEW_5 = BASE_URL1_BK+"know_resource_api!loadMyDirectoryAndResources.action";
	/**
	 * 我的资源
	 */
	public static final String DELETEFILES_URL_5 = BASE_URL1_BK+"know_resource_android!deleteFiles.action";
	/**
	 * 我的资源
	 */
	public static final String NEWFILE_URL_5 = BASE_URL1_BK+"know_resource_android!newFile.action";
	/**
	 * 我的资源
	 */
	public static final String MOVERESOURCEDIRECTORY_URL_5 = BASE_URL1_BK+"know_resource_api!moveResourceDirectory.action";
	/**
	 * 我的资源
	 */
	public static final String TOMOVEFILES_URL_5 = BASE_URL1_BK+"know_resource_android!toMoveFiles.action";
	/**
	 * 我的资源
	 */
	public static final String FOLDERTORENAME_URL_5 = BASE_URL1_BK+"know_resource_android!folderToRename.action";
	/**
	 * 我的资源
	 */
	public static final String FILETORENAME_URL_5 = BASE_URL1_BK+"know_resource_android!fileToRename.action";
	/************************************************	五分支注册URL和登录url*********************************************************************/
	
	
	
	/************************************************	地址集	*********************************************************************/
	/**
	 * 登录功能
	 */
	public static final String LOGIN_URL = BASE_URL +"dengLu";
	/**
	 * 注册功能验证码
	 */
	public static final String YANZHENGMA = BASE_URL +"shouJiZhuCeHuoQuYanZhengMa";
	/**
	 * 注册功能
	 */
	public static final String ZHUCE = BASE_URL +"shouJiZhuCe";
	/**
	 * 找回密码发送验证码
	 */
	public static final String ZHAOHUIMIMA = BASE_URL +"zhaoHuiMiMaHuoQuShouJiYanZhengMa";
	/**
	 * 找回密码重置密码
	 */
	public static final String CHONGZHIMIMA = BASE_URL +"zhaoHuiMiMaChongZhiMiMa";
	/**
	 * 检查默认孩子
	 */
	public static final String checkMoRenHaiZi = BASE_URL +"checkMoRenHaiZi";
	/**
	 * Built from BASE_URL like checkMoRenHaiZi just above; the two differ only in their final
	 * segment, so both call sibling actions on the same gateway.
	 */
	public static final String HUOQUMORENHAIZI_URL = BASE_URL +"huoQuMoRenHaiZi";//获取默认孩子
	/**
	 * 退出登录
	 */
	public static final String TUICHUDENGLU = BASE_URL +"tuiChuDengLu";
	/**
	 * 获取用户绑定状态、昵称、头像
	 */
	public static final String URL_HUOQUYONGHUBANGDINGZHUANGTAI = BASE_URL +"huoQuYongHuBangDingZhuangTai";
	/**
	 * 获取关于我们
	 */
	public static final String URL_GUANYUWOMEN = BASE_URL +"guanYuWoMen";
	/**
	 * 意见反馈
	 */
	public static final String URL_YIJIANFANKUI = BASE_URL +"yiJianFanKui";
	/**
	 * 我的余额
	 */
	public static final String URL_WODEYUE = BASE_URL +"woDeYuE";
	/**
	 * 我的钱包
	 */
	public static final String URL_woDeQianBao = BASE_URL +"woDeQianBao";
	/**
	 * 更改手机验证码
	 */
	public static final String URL_GENGGAISHOUJIHAOMAHUOQUYANZHENGMA = BASE_URL +"gengGaiShouJiHaoMaHuoQuYanZhengMa";
	/**
	 * 更改手机
	 */
	public static final String URL_GENGGAISHOUJIHAOMA = BASE_URL +"gengGaiShouJiHaoMa";
	/**
	 * 修改密码
	 */
	public static final String URL_YONGHUXIUGAIMIMA = BASE_URL +"yongHuXiuGaiMiMa";
	/**
	 * 代金券列表
	 */
	public static final String URL_DAIJINQUANLIEBIAO = BASE_URL +"daiJinQuanLieBiao";
	/**
	 * 添加代金券
	 */
	public static final String URL_TIANJIADAIJINQUAN = BASE_URL +"tianJiaDaiJinQuan";
	/**
	 * 老师列表
	 */
	public static final String URL_LAOSHILIEBIAO = BASE_URL +"laoShiLieBiao";
	/**
	 * 快找老师列表
	 */
	public static final String URL_KUAIZHAOLAOSHILIEBIAO = BASE_URL +"kuaiZhaoLaoShiLieBiao";
	/**
	 * 我的预约
	 */
	public static final String URL_WODEYUYUELIEBIAO = BASE_URL +"woDeYuYueLieBiao";
	/**
	 * 设置主页孩子
	 */
	public static final String URL_SHEZHIZHUYEHAIZI = BASE_URL +"sheZhiZhuYeHaiZi";
	/**
	 * 孩子列表
	 */
	public static final String URL_HAIZILIEBIAO = BASE_URL +"haiZiLieBiao";
	/**
	 * 家长关注老师列表
	 */
	public static final String URL_JIAZHANGGUANZHULAOSHILIEBIAO = BASE_URL +"jiaZhangGuanZhuLaoShiLieBiao";
	/**
	 * 家长关注课堂列表
	 */
	public static final String URL_JIAZHANGGUANZHUKETANGLIEBIAO = BASE_URL +"jiaZhangGuanZhuKeTangLieBiao";
	/**
	 * 家庭地址列表
	 */
	public static final String URL_JIATINGDIZHILIEBIAO = BASE_URL +"jiaTingDiZhiLieBiao";
	/**
	 * 附近课堂列表
	 */
	public static final String URL_FUJINKETANGLIEBIAO = BASE_URL +"fuJinKeTangLieBiao";
	/**
	 * 附近老师列表
	 */
	public static final String URL_FUJINLAOSHILIEBIAO = BASE_URL +"fuJinLaoShiLieBiao";
	/**
	 * 老师详情
	 */
	public static final String URL_LAOSHIXIANGQING = BASE_URL +"laoShiXiangQing";
	/**
	 * 家长订单列表
	 */
	public static final String URL_JIAZHANGDINGDANLIEBIAO = BASE_URL +"jiaZhangDingDanLieBiao";
	/**
	 * 家长确认收课
	 */
	public static final String URL_JIAZHANGQUERENSHOUKE = BASE_URL +"jiaZhangQueRenShouKe";
	/**
	 *删除已关闭订单
	 */
	public static final String URL_shanChuYiGuanBiDingDan = BASE_URL +"shanChuYiGuanBiDingDan";
	/**
	 * 课堂使用情况
	 */
	public static final String URL_KETANGSHIYONGQINGKUANG = BASE_URL +"keTangShiYongQingKuang";
	/**
	 * 获取老师主页个人信息
	 */
	public static final String URL_HUOQULAOSHIZHUYEGERENXINGXI = BASE_URL +"huoQuLaoShiZhuYeGeRenXingxi";
	/**
	 * 获取老师主页课程信息
	 */
	public static final String URL_HUOQULAOSHIZHUYEKECHENGXINGXII = BASE_URL +"huoQuLaoShiZhuYeKeChengXingXi";
	/**
	 * 获取老师主页经历信息
	 */
	public static final String URL_HUOQULAOSHIZHUYEJINGLIXINGXI = BASE_URL +"huoQuLaoShiZhuYeJingLiXingXi";
	/**
	 * 获取课堂主页
	 */
	public static final String URL_HUOQUKETANGZHUYE = BASE_URL +"huoQuKeTangZhuYe";
	/**
	 * 获取家长基本信息
	 */
	public static final String URL_HUOQUJIAZHANGJIBENXINXI = BASE_URL +"huoQuJiaZhangJiBenXinXi";
	/**
	 *新孩子-修改不带附件
	 */
	public static final String URL_XIUGAIHAIZIWITHOUTFUJIAN = BASE_URL +"xiuGaiHaiZi";
	/**
	 *新孩子-添加
	 */
	public static final String URL_TIANJIAHAIZI = BASE_URL +"tianJiaHaiZiWithFuJian";
	/**
	 * 新孩子-编辑
	 */
	public static final String URL_XIUGAIHAIZI = BASE_URL +"xiuGaiHaiZiWithFuJian";
	/**
	 *新孩子-删除
	 */
	public static final String URL_SHANCHUHAIZI = BASE_URL +"shanChuHaiZi";
	/**
	 * 家长关注课堂
	 */
	public static final String URL_JIAZHANGGUANZHUKETANG = BASE_URL +"jiaZhangGuanZhuKeTang";
	/**
	 * 家长取消关注课堂
	 */
	public static final String URL_JIAZHANGQUXIAOGUANZHUKETANG = BASE_URL +"jiaZhangQuXiaoGuanZhuKeTang";
	/**
	 *家长获取用户我功能
	 */
	public static final String URL_HUOQUJIAZHANGYONGHUWO = BASE_URL +"huoQuJiaZhangYongHuWo";
	/**
	 * 获取老师主页更多评价
	 */
	public static final String URL_HUOQULAOSHIZHUYEGENGDUOPINGJIA = BASE_URL +"huoQuLaoShiZhuYeGengDuoPingJia";
	/**
	 * 获取课堂更多评价
	 */
	public static final String URL_HUOQUKETANGGENGDUPINGJIA = BASE_URL +"huoQuKeTangGengDuPingJia";
	/**
	 *我的订单-我的预约-订单详情
	 */
	public static final String URL_DINGDANXIANGQING = BASE_URL +"dingDanXiangQing";
	/**
	 * 我的订单-我的预约-评价订单
	 */
	public static final String URL_PINGJIADINGDAN = BASE_URL +"pingJiaDingDan";
	/**
	 * 我的订单-我的预约-追评订单
	 */
	public static final String URL_ZHUIPINGDINGDAN = BASE_URL +"zhuiPingDingDan";
	/**
	 * 我的订单-我的预约-申诉订单
	 */
	public static final String URL_SHENSUDINGDAN = BASE_URL +"shenSuDingDan";
	/**
	 * 家长关注老师
	 */
	public static final String URL_JIAZHANGGUANZHULAOSHI = BASE_URL +"jiaZhangGuanZhuLaoShi";
	/**
	 * 家长取消关注老师
	 */
	public static final String URL_JIAZHANGQUXIAOGUANZHULAOSHI = BASE_URL +"jiaZhangQuXiaoGuanZhuLaoShi";
	/**
	 * 获取好友列表
	 */
	public static final String URL_HUOQUHAOYOULIEBIAO = BASE_URL +"huoQuHaoYouLieBiao";
	/**
	 * 预约家教
	 */
	public static final String URL_YUYUEJIAJIAO =BASE_URL +"yuYueJiaJiao";
	/**
	 * 预约家教（没附件）
	 */
	public static final String URL_YUYUEJIAJIAOWITHOUTFUJIAN = BASE_URL +"yuYueJiaJiaoWithoutFuJian";
	/**
	 * 抢单老师列表
	 */
	public static final String URL_QIANGDANLAOSHILIEBIAO = BASE_URL +"qiangDanLaoShiLieBiao";
	/**
	 * 家长取消需求
	 */
	public static final String URL_QUXIAOXUQIU = BASE_URL +"quXiaoXuQiu";
	/**
	 * 家长删除需求
	 */
	public static final String URL_SHANCHUXUQIU = BASE_URL +"shanChuXuQiu";
	/**
	 * 家长同意抢单
	 */
	public static final String URL_TONGYIQIANGDAN = BASE_URL +"tongYiQiangDan";
	/**
	 * 订单支付
	 */
	public static final String URL_DINGDANZHIFU = BASE_URL +"dingDanZhiFu";
	/**
	 * 判断老师是否是vip
	 */
	public static final String URL_PANDUANVIPTEACHER = BASE_URL +"panDuanVipLaoShi";
	/**
	 * 是否可付款
	 */
	public static final String URL_SHIFOUKEFUKUAN = BASE_URL +"shiFouKeFuKuan";
	/**
	 * 付款
	 */
	public static final String URL_FUKUAN = BASE_URL +"fuKuan";
	/**
	 * 应课付款
	 */
	public static final String URL_YINGKE_FUKUAN = BASE_URL +"yingKefuKuan";
	/**
	 * 确认付款
	 */
	public static final String URL_QUERENZHIFU = BASE_URL +"queRenZhiFu";
	/**
	 * 推荐老师
	 */
	public static final String URL_TUIJIANLAOSHI = BASE_URL +"tuiJianLaoShi";
	/**
	 * 获取省
	 */
	public static final String URL_HUOQUSHENG = BASE_URL +"huoQuSheng";
	/**
	 * 通过provinceId获取市
	 */
	public static final String URL_TONGGUOPROVICEIDHUOQUSHI = BASE_URL +"tongGuoProviceIDHuoQuShi";
	/**
	 * 通过cityId获取区
	 */
	public static final String URL_TONGGUOCITYIDHUOQUQU = BASE_URL +"tongGuoCityIDHuoQuQu";
	/**
	 * 上传家长头像
	 */
	public static final String URL_SHANGCHUANJIAZHANGTOUXIANG = BASE_URL +"shangChuanJiaZhangTouXiangV2";
	/**
	 * 修改家长姓名
	 */
	public static final String URL_XIUGAIJIAZHANGXINGMING = BASE_URL +"xiuGaiJiaZhangXingMing";
	/**
	 * 修改家长家庭地址
	 */
	public static final String URL_XIUGAIJIAZHANGJIATINGDIZHI = BASE_URL +"xiuGaiJiaZhangJiaTingDiZhi";
	/**
	 * 家长添加常用地址
	 */
	public static final String URL_JIAZHANGDUANTIANJIACHANGYONGDIZHI = BASE_URL +"jiaZhangDuanTianJiaChangYongDiZhi";
	/**
	 * 发票开具
	 */
	public static final String URL_FAPIAOKAIJU = BASE_URL +"faPiaoKaiJu";
	/**
	 * 忽略
	 */
	public static final String URL_HULUE = BASE_URL +"huLue";
	/**
	 * 忽略历史列表
	 */
	public static final String URL_HULUELISHILIEBIAO = BASE_URL +"huLueLiShiLieBiao";
	/**
	 * 清空忽略历史
	 */
	public static final String  URL_QINGKONGHULUELISHI = BASE_URL +"qingKongHuLueLiShi";
	/**
	 * 重新预约
	 */
	public static final String URL_CHONGXINYUYUE = BASE_URL +"chongXinYuYue";
	/**
	 * 待支付取消订单
	 */
	public static final String URL_DAIZHIFUQUXIAODINGDAN = BASE_URL +"daiZhiFuQuXiaoDingDan";
	/**
	 * 已支付取消订单
	 */
	public static final String URL_YIZHIFUQUXIAODINGDAN = BASE_URL +"yiZhiFuQuXiaoDingDan";
	/**
	 * 第三方登录
	 */
	public static final String URL_DISANFANGDENGLU = BASE_URL +"diSanFangDengLu";

	/**
	 * Appends the same sub-path that BASE_URL_BK already contains, but through BASE_URL; its value
	 * therefore follows BASE_URL as it stood at initialisation, and a change to BASE_URL_BK never
	 * reaches it. The endpoints on the other lines that use this sub-path are built the same way.
	 */
	public static final String GET_YONGHUID = BASE_URL+"centerTalretix/huoQuYonhuId"; 
	/**
	 * 嘉校云手机端第三方支付接口
	 */
	public static final String URL_QIANWANGZHIFU = BASE_URL +"qianWangZhiFu";
	/**
	 * 开通一小时手机端第三方支付接口
	 */
	public static final String URL_QIANWANGZHIFU1 = BASE_URL +"qianWangZhiFu1";
	/**
	 * 嘉校云手机端第三方支付接口（没附件）
	 */
	public static final String URL_QIANWANGZHIFUWITHOUTFUJIAN = BASE_URL +"qianWangZhiFuWithoutFuJian";
	/**
	 * 开通一小时手机端第三方支付接口（没附件）
	 */
	public static final String URL_QIANWANGZHIFUWITHOUTFUJIAN1 = BASE_URL +"qianWangZhiFuWithoutFuJian1";
	/**
	 * 获取老师授课地址经纬度
	 */
	public static final String  URL_HUOQULAOSHISHOUKEDIZHIJINGWEIDU = BASE_URL +"huoQuLaoShiShouKeDiZhiJingWeiDu";
	/**
	 * 重新预约查询详情
	 */
	public static final String  URL_CHONGXINYUYUECHAXUNXIANGQING = BASE_URL +"chongXinYuYueChaXunXiangQing";
	/**
	 * 获取孩子列表
	 */
	public static final String URL_HUOQUJIAZHANGHAIZILIEBIAO = BASE_URL +"huoQuJiaZhangHaiZiLieBiao";
	/**
	 * 微信账号绑定
	 */
	public static final String URL_WEIXINGZHANGHAOBANGDING = BASE_URL +"weiXingZhangHaoBangDing";
	/**
	 * qq账号绑定
	 */
	public static final String URL_QQZHANGHAOBANGDING = BASE_URL +"qqZhangHaoBangDing";
	/**
	 * 发票开具历史
	 */
	public static final String URL_FAPIAOKAIJULISHI = BASE_URL +"faPiaoKaiJuLiShi";
	/**
	 * 获取用户协议
	 */
	public static final String URL_HUOQURENZHENGSHOUCE = BASE_URL +"huoQuYongHuXieYi";
	/**
	 * 绑定第三方账号
	 */
	public static final String URL_BANGDINGDISANFANG = BASE_URL +"bangDingDiSanFang";
	/**
	 * 获取老师相册
	 */
	public static final String URL_HUOQULAOSHIXIANGCE = BASE_URL +"huoQuLaoShiXiangCe";
	/**
	 * 家长删除常用地址
	 */
	public static final String URL_JIAZHANGSHANCHUCHANGYONGDIZHI = BASE_URL +"jiaZhangShanChuChangYongDiZhi";
	/**
	 * 随机分配客服
	 */
	public static final String URL_SUIJIFENPEIKEFU = BASE_URL +"suiJiFenPeiKeFu";

	/**
	 * The "chat/V2/" prefix puts this under a sub-path of the one-hour gateway. The next constant
	 * carries the same action name on the URL base under centerDirectoryService, so a caller picks
	 * the backend only by which constant it reads.
	 */
	public static final String URL_HUOQUYIZUYONGHUXINXI = BASE_URL +"chat/V2/huoQuYiZuYongHuXinXi";// 获取一组用户信息
	/**
	 * Same final action name as the line above but joined onto URL with a centerDirectoryService
	 * segment, so the two strings differ in both host and path.
	 */
	public static final String URL_HUOQUYIZUYONGHUXINXIV2= URL +"centerDirectoryService/huoQuYiZuYongHuXinXi";// 获取一组用户信息
	/**
	 * This create-order constant and the success check on the next line both use BASE_URL. Fields
	 * with the same action names, built from BaseUrl_BK, appear further down; the two pairs are
	 * independent strings on different hosts.
	 */
	public static final String URL_shengChengShangWuDingDan = BASE_URL +"shengChengShangWuDingDan";// 创建商务订单
	public static final String URL_shangWuDingDanShiFouChengGong = BASE_URL +"shangWuDingDanShiFouChengGong";// 判断商务订单是否成功
	public static final String URL_TIXIAN = BASE_URL +"tiXian";// 提现
	public static final String URL_huoQuDaiJinQuanShiYongShuoMing = BASE_URL +"huoQuDaiJinQuanShiYongShuoMing";// 获取代金券使用说明
	public static final String URL_jiXuDengDai = BASE_URL +"jiXuDengDai";// 继续等待
	/**
	 * Two version-check endpoints follow: this one on BASE_URL, and the V2 one on URL under its
	 * own service path with a different action name, so they are not the same call on two hosts.
	 */
	public static final String URL_banbengengxin = BASE_URL +"banBenGenXingXingXi";// 版本更新信息
	public static final String URL_banbengengxinV2= URL +"banBenJianChaService/jianChaBanBen";// 版本更新信息
	public static final String URL_huoQuFenXiangQuanHuoDongXinXi = BASE_URL +"huoQuFenXiangQuanHuoDongXinXi";// 获取分享券活动信息
	public static final String URL_huoQuTiXianChuXuKa = BASE_URL +"huoQuTiXianChuXuKa";// 获取提现储蓄卡
	public static final String URL_tianJiaYinHangKa = BASE_URL +"tianJiaYinHangKa";// 添加银行卡
	public static final String URL_yongHuYinHangKaLieBiao = BASE_URL +"yongHuYinHangKaLieBiao";// 用户银行卡列表
	public static final String URL_shanChuYinHangKa = BASE_URL +"shanChuYinHangKa";// 删除银行卡
	public static final String URL_jiaZhangYueKeWithoutFuJian = BASE_URL +"jiaZhangYueKeWithoutFuJian";// 家长约课
	public static final String URL_jiaZhangYueKe= BASE_URL +"jiaZhangYueKe";// 家长约课 带图片
	public static final String URL_SHANCHULISHIKETANGJILU = BASE_URL +"shanChuLiShiKeTangJiLu";// 删除课堂历史记录
	public static final String URL_HUOQUKETANGYUDINGZHUANGTAI = BASE_URL +"huoQuKeTangYuDingZhuangTai";// 获取课堂预定状态
	/**
	 * The chat/V2 entries in this group each repeat BASE_URL + "chat/V2/" inline; no shared field
	 * holds that prefix, so a change to it must be made on every such line.
	 */
	public static final String URL_TONGXUNLULIEBIAO = BASE_URL +"chat/V2/tongXunLuLieBiao";// 通讯录列表
	/**
	 * The huoQuHaoYouLieBiao action appears three times in this class: URL_HUOQUHAOYOULIEBIAO on
	 * BASE_URL, this one under URL's centerDirectoryService, and getMyGoodFriends on BaseUrl_BK.
	 * Each is its own string, and changing one leaves the others as they are.
	 */
	public static final String URL_HUOQUHAOYOULIEBIAO_CENTER = URL +"centerDirectoryService/huoQuHaoYouLieBiao";// 获取好友列表
	public static final String URL_XINDEPENGYOULIEBIAO = BASE_URL +"chat/V2/xinDePengYouLieBiao";// 新的朋友列表
	public static final String URL_JIESHOUCHENGWEIHAOYOU = BASE_URL +"chat/V2/jieShouChengWeiHaoYou";// 接受申请成为好友
	public static final String URL_SHOUJILIANXIRENLIEBIAO = BASE_URL +"chat/V2/shouJiLianXiRenLieBiao";// 手机联系人列表
	public static final String URL_TIANJIAHAOYOUHUOQUFASONGNEIRONG = BASE_URL +"tianJiaHaoYouHuoQuFaSongNeiRong";// 添加好友获取发送内容
	public static final String URL_YAOQINGSHOUJILIANXIREN = BASE_URL +"chat/V2/yaoQingShouJiLianXiRen";// 邀请手机联系人
	/**
	 * Part of the chat/V2 group on BASE_URL; it follows the same concatenation as its neighbours.
	 */
	public static final String URL_HAOYOUXIANGQING = BASE_URL +"chat/V2/haoYouXiangQing";
	public static final String URL_SHANCHUHAOYOUSHENQING =BASE_URL + "chat/V2/shanChuHaoYouShenQing";// 删除好友申请

	/**
	 * These two friend-related actions use BASE_URL without the "chat/V2/" prefix that the
	 * surrounding friend endpoints carry, so they resolve directly under the gateway root.
	 */
	public static final String URL_XUANZELIANXIRENLIEBIAO =BASE_URL + "xuanZeLianXiRenLieBiao";
	public static final String URL_BAHAOYOUTUIJIANGEIPENGYOU= BASE_URL + "baHaoYouTuiJianGeiPengYou";

	/**
	 * A list endpoint followed by its search counterpart; the search constant differs only by a
	 * leading "souSuo" on the same base. The next pair follows the same pattern.
	 */
	public static final String URL_JIAZHANGHAOYOUXUESHIPAIHANGBANG= BASE_URL + "jiaZhangHaoYouXueShiPaiHangBang";//家长好友学时排行榜
	public static final String URL_SOUSUOJIAZHANGHAOYOUXUESHIPAIHANGBANG=  BASE_URL + "souSuoJiaZhangHaoYouXueShiPaiHangBang";//搜索家长好友学时排行榜

	public static final String URL_FUDAOGUOWODELAOSHILIEBIAO= BASE_URL + "fuDaoGuoWoDeLaoShiLieBiao";//辅导过我的老师列表
	public static final String URL_SOUSUOFUDAOGUOWODELAOSHILIEBIAO=  BASE_URL + "souSuoFuDaoGuoWoDeLaoShiLieBiao";//搜索辅导过我的老师列表

	/**
	 * From here to the ERP entries, plain BASE_URL actions and "chat/V2/" ones are mixed; check
	 * the literal, not the neighbours, to see which prefix a constant has.
	 */
	public static final String URL_PANDUANSHIFOUWEIHAOYOU= BASE_URL + "chat/V2/panDuanShiFouWeiHaoYou";//判断是否为好友
	public static final String URL_SHENQINGJIAWEIHAOYOU=  BASE_URL + "chat/V2/shenQingJiaWeiHaoYou";//申请加为好友
	public static final String URL_JIAZHANGCHAKANBIJIQUANRUKOU= BASE_URL + "jiaZhangChaKanBiJiQuanRuKou";//家长查看笔记圈入口
	public static final String URL_ZANKETANGBIJI=  BASE_URL + "zanKeTangBiJi";//赞课堂笔记
	public static final String URL_QUXIAOZANKETANGBIJI=  BASE_URL + "quXiaoZanKeTangBiJi";//取消赞课堂笔记
	public static final String URL_JIAZHAGNHUOQUQUANNEIKETANGBIJILIEBIAO=  BASE_URL + "jiaZhangHuoQuQuanNeiKeTangBiJiLieBiao";//家长获取圈内课堂笔记列表
	public static final String URL_HUOQUKETANGBIJIXIANGQING=  BASE_URL + "huoQuKeTangBiJiXiangQiang";//获取课堂笔记详情
	public static final String URL_KETANGBIJIDIANZANGLIEBIAO=  BASE_URL + "keTangBiJiDianZanLieBiao";//课堂笔记点赞列表
	public static final String URL_HUOQUFUDAOGUOWODELAOSHIKETANGBIJILIEBIAO=  BASE_URL + "huoQuFuDaoGuoWoDeLaoShiKeTangBiJiLieBiao";//获取辅导过我的老师的课堂笔记
	public static final String URL_HUOQUGERENKETANGBIJILIEBIAO=  BASE_URL + "huoQuGeRenKeTangBiJiLieBiao";//获取个人课堂笔记
	public static final String URL_TUIJIANXIAOXIYONGHUXIANGQING=  BASE_URL + "tuiJianXiaoXiYongHuXiangQing";//推荐信息用户详情
	public static final String URL_MUBIAORENJIESHOUTUIJIAN= BASE_URL + "muBiaoRenJieShouTuiJian";//目标人接受推荐
	public static final String URL_MUBIAORENHULUETUIJIAN=  BASE_URL + "muBiaoRenHuLueTuiJian";//目标人忽略推荐
	public static final String URL_SHANCHUHAOYOU=  BASE_URL + "chat/V2/shanChuHaoYou";//删除好友
	/**
	 * Four ERP-related actions, all directly under BASE_URL with no sub-path.
	 */
	public static final String URL_HUOQUERPXUESHENGXINXILIEBIAO= BASE_URL + "huoQuErpXueShengXinXiLieBiao";//获取erp学生信息列表
	public static final String URL_ZHUANRUERP= BASE_URL + "zhuanRuErp";//转入erp
	public static final String URL_SHENQINGERPZHUANCHU= BASE_URL + "shenQingErpZhuanChu";//申请erp转出
	public static final String URL_ZHIFUSAOYISAOERP= BASE_URL + "zhiFuSaoYiSaoErp";//扫一扫从erp进入支付
	/**
	 * The payment-password group: set, check whether set, modify, verify, and recovery. The
	 * recovery flow has a code request, a code check and two finish endpoints, the second
	 * differing only by a trailing "Two".
	 */
	public static final String URL_SHEZHIZHIFUMIMA= BASE_URL + "sheZhiZhiFuMiMa";//设置支付密码
	public static final String URL_SHIFOUSHEZHIZHIFUMIMA= BASE_URL + "shiFouSheZhiZhiFuMiMa";//是否设置支付密码
	public static final String URL_XIUGAIZHIFUMIMA= BASE_URL + "xiuGaiZhiFuMiMa";//修改支付密码
	public static final String URL_HEDUIZHIFUMIMA= BASE_URL + "heDuiZhiFuMiMa";//核对支付密码
	public static final String URL_shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa= BASE_URL + "shouJiZhaoHuiZhiFuMiMaHuoQuYanZhengMa";//手机找回支付密码获取验证码
	public static final String URL_YANZHENGSHOUJIZHAOHUIZHIFUMIMAYANZHENGMA= BASE_URL + "yanZhengShouJiZhaoHuiZhiFuMiMaYanZhengMa";//验证手机找回支付密码验证码
	public static final String URL_SHOUJIZHAOHUIZHIFUMIMA= BASE_URL + "shouJiZhaoHuiZhiFuMiMa";//手机找回支付密码
	public static final String URL_SHOUJIZHAOHUIZHIFUMIMATWO= BASE_URL + "shouJiZhaoHuiZhiFuMiMaTwo";//手机找回支付密码
	public static final String URL_ZHUANZHANGYONGHULIEBIAO= BASE_URL + "zhuanZhangYongHuLieBiao";//转账用户列表
	public static final String URL_APPZHUANZHANG= BASE_URL + "appZhuanZhang";//app转账
	public static final String URL_JIAOYIJILU= BASE_URL + "jiaoYiJiLu";//交易记录
	public static final String URL_JIAZHANGCHAKANKECILIEBIAO= BASE_URL + "jiaZhangChaKanKeCiLieBiao";//家长查看课次列表
	public static final String URL_JIAZHANGQUERENCHUQIN= BASE_URL + "jiaZhangQueRenChuQin";//家长确认出勤
	public static final String URL_JIAZHANGShenQingTiaoKe= BASE_URL + "jiaZhangShenQingTiaoKe";//家长申请调课
	public static final String URL_GUANYUWOMENHTML=  BASE_URL + "guanYuWoMenHtml";//关于我们Html
	/**
	 * Two further variants of the about-us page endpoint with no comment of their own; they differ
	 * from URL_GUANYUWOMENHTML only by a trailing digit in the action name.
	 */
	public static final String URL_GUANYUWOMENHTML2= BASE_URL +"guanYuWoMenHtml2";
	public static final String URL_GUANYUWOMENHTML3=BASE_URL+"guanYuWoMenHtml3";
	public static final String URL_HUOQUSHENQINGERPZHUANCHUJINGDU= BASE_URL + "huoQuShenQingErpZhuanChuJingDu";//获取申请erp转出进度
	public static final String URL_HUOQUYINHANGMINGTUBIAOLIST= BASE_URL + "huoQuYinHanMingTuBiaoList";//获取银行名图标list
	public static final String URL_XUEDUANNIANJIXUEKE= BASE_URL + "xueDuanNianJiXueKeList";//学段年级学科列表
	public static final String URL_JIAZHANGXUANZEJIGOULIEBIAO= BASE_URL + "jiaZhangXuanZeJiGouLieBiao";	//家长选择机构列表
	/**
	 * Each base timetable or lesson-detail endpoint here has a partner whose action name ends in
	 * "V2"; both stay declared, and callers choose between them by constant name.
	 */
	public static final String URL_HUOQUJIAZHANGYUEKEBIAO= BASE_URL + "huoQuJiaZhangYueKeBiao";//获取家长约课表
	public static final String URL_HUOQUJIAZHANGYUEKEBIAO_V2= BASE_URL + "huoQuJiaZhangYueKeBiaoV2";//获取家长约课表 新版
	public static final String URL_HUOQUJIAZHANGRIKEBIAO= BASE_URL + "huoQuJiaZhangRiKeBiao";//获取家长日课表
	public static final String URL_HUOQUJIAZHANGRIKEBIAO_V2= BASE_URL + "huoQuJiaZhangRiKeBiaoV2";//获取家长日课表
	public static final String URL_HUOQUJIAZHANGKECIXIANGQING= BASE_URL + "huoQuJiaZhangKeCiXiangQing";//获取家长课次详情
	public static final String URL_HUOQUJIAZHANGKECIXIANGQING_V2= BASE_URL + "huoQuJiaZhangKeCiXiangQingV2";//获取家长课次详情
	public static final String URL_huoQuLaoShiShouKeKeMuJiaGeLieBiao= BASE_URL + "huoQuLaoShiShouKeKeMuJiaGeLieBiao";//获取课程价格列表
	public static final String URL_reMenSouSuoLieBiao= BASE_URL + "reMenSouSuoLieBiao";//热搜表
	public static final String URL_souSuoLaoShiWithTiaoJian= BASE_URL +"souSuoLaoShiWithTiaoJian";//搜索老师
	public static final String URL_souSuoKeTangWithTiaoJian = BASE_URL  +"souSuoKeTangWithTiaoJian";//搜索课堂
	public static final String URL_huoQuLaoShiKeMuShouKeFangShiLieBiao = BASE_URL  +"huoQuLaoShiKeMuShouKeFangShiLieBiao";//获取老师科目授课方式
	public static final String URL_jiaZhangPingJiaKeCi= BASE_URL + "jiaZhangPingJiaKeCi";//家长评价课次
	public static final String URL_qianWangZhiFuNew= BASE_URL + "qianWangZhiFuNew";//前往支付new
	/**
	 * Named without the URL_ prefix its neighbours use, but built the same way from BASE_URL.
	 */
	public static final String YINGKE_QIANWANGZHIFUNEW= BASE_URL + "yingKeQianWangZhiFuNew";//影课前往支付new
	public static final String URL_jiaZhangZhuiPingKeCi= BASE_URL + "jiaZhangZhuiPingKeCi";//家长追评课次
	public static final String URL_laoShiChaKanPingJiaXiangQing= BASE_URL + "laoShiChaKanPingJiaXiangQing";//老师查看评价详情
	/**
	 * Another BASE_URL endpoint that spells out the sub-path held by BASE_URL_BK instead of
	 * reading that field.
	 */
	public static final String URL_HUOQUYONGHUGUANGGAO= BASE_URL + "centerTalretix/huoQuQiDongGuangGao";//启动广告获取接口
	public static final String URL_GUANGGAOJISHU= BASE_URL + "guangGaoJiShu";//广告计数
	public static final String URL_panDuanJiaZhangShiFouZhuiPing= BASE_URL + "panDuanJiaZhangShiFouZhuiPing";//判断家长是否追评课次
	/**
	 * Four image-captcha endpoints, each the counterpart of an SMS-code endpoint declared earlier
	 * for the same flow (phone change, registration, password recovery, payment-password
	 * recovery).
	 */
	public static final String URL_gengGaiShouJiHaoMaHuoQuTuPianYanZhengMa= BASE_URL + "gengGaiShouJiHaoMaHuoQuTuPianYanZhengMa";//更改手机号码获取图片验证码
	public static final String URL_shouJiZhuCeHuoQuTuPianYanZhengMa= BASE_URL + "shouJiZhuCeHuoQuTuPianYanZhengMa";//手机注册获取图片验证码
	public static final String URL_zhaoHuiMiMaHuoQuShouJiTuPianYanZhengMa= BASE_URL + "zhaoHuiMiMaHuoQuShouJiTuPianYanZhengMa";//找回密码获取手机图片验证码
	public static final String URL_shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa= BASE_URL + "shouJiZhaoHuiZhiFuMiMaHuoQuTuPianYanZhengMa";//手机找回支付密码获取图片验证码
	public static final String URL_KAITONGFUWUCHENGSHI= BASE_URL + "kaiTongFuWuChengShi";//开通服务城市
	public static final String URL_KETANGDIQUTONGJILIEBIAO= BASE_URL + "keTangDiQuTongJiLieBiao";//课堂地区统计列表
	public static final String URL_JIAZHANGSHOUYEKETANGLIEBIAO= BASE_URL + "jiaZhangShouYeKeTangLieBiao";//家长首页课堂列表
	public static final String URL_KETANGJINGXUANZHUYE= BASE_URL + "keTangJingXuanZhuYe";//课堂精选主页
	public static final String URL_KETANGLAOSHILIEBIAO= BASE_URL + "keTangLaoShiLieBiao";//课堂老师列表
	/**
	 * Differs from URL_KETANGLAOSHILIEBIAO only by a trailing "2" in the action name; both are
	 * kept on the same base.
	 */
	public static final String URL_KETANGLAOSHILIEBIAO_2= BASE_URL + "keTangLaoShiLieBiao2";//课堂老师列表
	public static final String URL_KETANGDAIJINQUANXIANGQING= BASE_URL + "keTangDaiJinQuanXiangQing";//课堂代金券详情
	public static final String URL_JIAZHANGLINGQUKETANGDAIJINQUAN= BASE_URL + "jiaZhangLingQuKeTangDaiJinQuan";//家长领取课堂代金券
	public static final String URL_SOUSUOKETANGNEW= BASE_URL + "souSuoKeTangNew";//搜索课堂
	public static final String URL_KETANGZHUYEV2= BASE_URL + "keTangZhuYeV2";//课堂主页
	public static final String URL_KETANGXIANGCELIEBIAO= BASE_URL + "keTangXiangCeLieBiao";//课堂相册列表
	public static final String URL_KETANGJINGXUANZHUYEPINGJIALIEBIAO= BASE_URL + "keTangJingXuanZhuYePingJiaLieBiao";//课堂精选主页评价列表
	/**
	 * V4 of the go-to-payment action; the earlier qianWangZhiFu variants on the same base are
	 * still declared beside it.
	 */
	public static final String URL_QIANWANGZHIFUV4= BASE_URL + "qianWangZhiFuV4";//前往支付 V4
	public static final String URL_JIAZHANGKETANGLIUXIAYIXIANG= BASE_URL + "jiaZhangKeTangLiuXiaYiXiang";//家长留下意向

	/**
	 * Two versioned voucher-list endpoints on BASE_URL; the unversioned URL_DAIJINQUANLIEBIAO is
	 * declared earlier.
	 */
	public static final String URL_DAIJINQUANLIEBIAOV4= BASE_URL + "daiJinQuanLieBiaoV4";//代金券列表 V4
	public static final String URL_DAIJINQUANLIEBIAOV5= BASE_URL + "daiJinQuanLieBiaoV5";//代金券列表 V5
	/**
	 * One of three child-list constants: URL_HAIZILIEBIAO and this one on BASE_URL, and
	 * URL_HAIZILIEBIAO2_WD on the URL base under parent2_1_0.
	 */
	public static final String URL_HAIZILIEBIAO2= BASE_URL + "haiZiLieBiao2";//孩子列表

	public static final String URL_TONGYONGQUANDUIHUANDAOERP= BASE_URL + "/tongYongQuanDuiHuanDaoErp";//通用券兑换到erp
	/**
	 * The ERP class-transfer group that follows uses BASE_URL throughout; the bracketed notes in
	 * its comments name the screen each action serves.
	 */
	public static final String URL_XIUGAIJIAZHANGCHUSHENGRIQI= BASE_URL + "xiuGaiJiaZhangChuShengRiQi";//修改家长出生日期
	public static final String URL_HUODEDAIJINQUAN= BASE_URL + "huoDeDaiJinQuan";//获得代金券
	public static final String URL_HUODEDAIJINQUAN_V2= BASE_URL + "huoDeDaiJinQuanV2";//获得代金券 新版
	public static final String URL_ERPBAOBANHAIZILIEBIAO=BASE_URL+"erpBaoBanHaiZiLieBiao";//erp班转出孩子列表 	(班转出学生数据)
	public static final String URL_DAIJINQUANKEJIHUOBANJILIEBIAO=BASE_URL+"daiJinQuanKeJiHuoBanJiLieBiao";//erp代金券可激活班级列表(班转出代金券数据)
	public static final String URL_DAIJINQUANJIHUODAOBANJI=BASE_URL+"daiJinQuanJiHuoDaoBanJi";//erp代金券激活到班级(班转入选择班级)
	public static final String URL_SOUSUOKEJIHUOBANJILIEBIAO=BASE_URL+"souSuoKeJiHuoBanJiLieBiao";//erp搜索可激活班级列表（班转出搜索孩子）
	public static final String URL_LEIJIHUOYIMINGXILIEBIAO=BASE_URL+"leiJiHuoYiMingXiLieBiao";//累计激活明细列表 （班转入历史记录）

	/**
	 * Membership and growth endpoints, all directly under BASE_URL.
	 */
	public static final String URL_HUIYUANZHONGXINXIANGQING= BASE_URL + "huiYuanZhongXinXiangQing";//会员中心详情
	public static final String URL_KAITONGXIAYIJIHUIYUAN= BASE_URL + "kaiTongXiaYiJiHuiYuan";//开通下一级会员
	public static final String URL_CHENGZHANGTIXIXIANGQING= BASE_URL + "chengZhangTiXiXiangQing";//成长体系 详情
	public static final String URL_HUOQULUNBOGUANGGAOLIEBIAO= BASE_URL + "huoQuLunBoGuangGaoLieBiao";
	public static final String URL_HUOQUBANJIYIJIHUOJINE= BASE_URL + "huoQuBanJiYiJiHuoJinE";//获取班级已激活金额
	public static final String URL_XUFEIHUIYUAN=BASE_URL+ "xuFeiHuiYuan";//续费会员

	/**
	 * 附近机构代金券列表
	 */
	public static final String URL_FUJINJIGOUDAIJINQUANLIEBIAO=BASE_URL+"fuJinJiGouDaiJinQuanLieBiao";
	/**
	 * These three recommendation lists and the home search sit directly under BASE_URL like the
	 * voucher list above them.
	 */
	public static final String URL_KETANGTUIJIANLIEBIAO=BASE_URL+"keTangTuiJianLieBiao";
	public static final String URL_SHOUYETUIJIANKECHENGLIEBIAO=BASE_URL+"shouYeTuiJianKeChengLieBiao";
	public static final String URL_JIGOUDAIJINQUANTUIJIANLIEBIAO=BASE_URL+"jiGouDaiJinQuanTuiJianLieBiao";
	public static final String URL_SHOUYESOUSUO=BASE_URL+"shouYeSouSuo";
	/**
	 * Built from URL, not BASE_URL, under public2_1_0; AREALIST further down uses the same base
	 * but a different path and action.
	 */
	public static final String URL_FUJINAREA = URL +"public2_1_0/areaListByName";

	/**
	 * Both endpoints repeat the sub-path from BASE_URL_BK inline on top of BASE_URL.
	 */
	public static final String URL_XUANZEJIAOXUEDIAN= 		BASE_URL + "centerTalretix/xuanZeJiaoXueDian";
	public static final String URL_XUANZEXUESHENG= 		BASE_URL + "centerTalretix/xuanZeXueSheng";
	
	//一小时
	public static final String URL_TUISONGDETAIL= BaseUrl_BK + "huoQuTuiSongDeKeBiaoZiYuanXiangQingApp"; 
	/**
	 * Uses the same action name as MarketResourcesDetailTV on the same BaseUrl_BK base; the two
	 * are separate fields and are written with different separators before the segment.
	 */
	public static final String URL_WEITUISONGDETAIL = BaseUrl_BK + "huoQuWoDeZiYuanForWeiTuiSongDianShiBan"; 

	/**
	 * URL_SHOPINFO  商城信息
	 */
	public static final String URL_SHOPINFO = URL + "/parent2_1_0/getLinkForChannel" ; 
	/**
	 * URL_BANZHUXINXI  班组信息
	 */
	public static final String URL_BANZHUXINXI = URL + "/centerBeiBeiService/getBanZu" ; 

	/**
	 * URL_GROUPINFO  群信息
	 */
	public static final String URL_GROUPINFO = URL + "centerBeiBeiService/getQunXiangQing" ;
	
	/**
	 * URL_YINGKETUIJIAN  应课推荐
	 */
	public static final String URL_YINGKETUIJIAN = URL + "/parent2_1_0/searchRecommendCourse" ; 

	/**
	 * URL_COMPANYBALANCE  查询账户余额
	 */
	public static final String URL_COMPANYBALANCE = URL + "/parent2_1_0/companyBalance" ;
	
	/**
	 * URL_ORGANIZATIONBALANCE  查询账户余额
	 */
	public static final String URL_ORGANIZATIONBALANCE = URL + "/parent2_1_0/organizationBalance" ;

	/**
	 * URL_TUOGUANTUIJIAN  托管课程推荐
	 */
	public static final String URL_TUOGUANTUIJIAN = URL + "/course2_1_0/getTuiJianTuoGuanKe" ; 

	/**
	 * The primeCourse endpoints from here on all join onto URL; their literals differ in whether
	 * they start with a slash, and the join adds nothing of its own, so each resulting string
	 * carries the literal as written.
	 */
	public static final String URL_YKJIGOULIEBIAO = URL + "/primeCourse/getOrgByPrimeCourse" ; 
	
	public static final String URL_YKJISHICHANGLIEBIAO = URL + "/primeCourse/primeCourseMarket" ; 
	
	public static final String URL_YKDETAIL = URL + "/primeCourse/primeCourseDatilForOne" ; 
	public static final String URL_YKSEARCH = URL + "primeCourse/searchPrimeCourse" ; 
	public static final String URL_YKDETAILPINGJIA = URL + "/course2_1_0/searchCourseComment" ; 
	public static final String URL_SHIJINGZHIBO = URL + "/zhibo/toH5";
	/**
	 * The next five URL endpoints carry no leading slash, and their trailing comments give the
	 * screen each serves.
	 */
	public static final String YINGKE_BAOMING_DETAIL = URL + "primeCourse/primeCourseBaoMingDetail";//影课报名详情
	public static final String YINGKE_SELECT_KECI_URL = URL + "primeCourse/selectPrimeCourseKeCi";//影课选择课次
	public static final String XIANCHANG_URL = URL + "zhibo/xianChang";//机构下有摄像头的教室
	public static final String HUOQUSHIJINGFENXIANG_URL = URL + "zhibo/huoQuShiJingFenXiang";//实景分享列表
	public static final String SHIJINGXIAOXI_URL = URL + "zhibo/shiJingXiaoXi";//实景消息提醒
	/**
	 * URL_TUOGUANDETAIL  托管课堂详情
	 */
	public static final String URL_TUOGUANDETAIL = URL + "/course2_1_0/mainCourse" ;
	/**
	 * Built from the same operands as DETAIL_URL further down, so the two hold equal strings;
	 * URL_TUOGUANDETAIL and MAINCOURSE_URL are likewise equal. They are still separate fields, so
	 * changing one does not change its twin.
	 */
	public static final String URL_TGKECHENGDETAIL = URL + "/course2_1_0/detail" ;
	public static final String URL_TUOGUANLIST = URL + "/course2_1_0/searchTuoGuanKeByCondition" ;
	public static final String URL_GETSUBJECT = URL + "course2_1_0/searchSubject";
	/**
	 * Child list on the URL base under parent2_1_0, distinct from the BASE_URL child lists above.
	 */
	public static final String URL_HAIZILIEBIAO2_WD = URL + "parent2_1_0/studentList2";
	public static final String URL_GETSECTION = URL + "centerSchoolService/getStandardSection";
	public static final String URL_GETGRADE = URL + "centerSchoolService/getStandardGrade";
	/**
	 * Two BaseUrl_BK endpoints with versioned sub-paths: one under oneHour/v1.0, one under
	 * yiJiaJiaoServer/app/v2.4.
	 */
	public static final String URL_GETXUEXIZIYUAN = BaseUrl_BK + "oneHour/v1.0/huoQuXueXiZiYuanLieBiao";
	public static final String URL_YUEZHIFUFORZHIBOKEAPP = BaseUrl_BK + "yiJiaJiaoServer/app/v2.4/yuEZhiFuForZhiBoKeApp";
	
	/**
	 * 登录
	 */
	public static final String LOGIN_URL_BK = BaseUrl_BK +"/dengLu";

	/**
	 * From here to the tag endpoints, each field is BaseUrl_BK plus a literal starting with a
	 * slash and named after its action.
	 */
	public static final String getMyResc = BaseUrl_BK +"/huoQuWoDeZiYuan";
	public static final String appHuoQuWoDeZiYuanLieBiao= BaseUrl_BK +"/appHuoQuWoDeZiYuanLieBiao";
	public static final String deleteMyResc= BaseUrl_BK +"/shanChuZiYuan";
	public static final String getMyTag= BaseUrl_BK +"/huoQuQoDeBiaoQian";
	public static final String huoQuWoDeJiaoAnZiYuanXiangQingTwo= BaseUrl_BK +"/huoQuWoDeJiaoAnZiYuanXiangQingTwo";
	public static final String huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App= BaseUrl_BK +"/huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5App";
	/**
	 * Upper-case name in a block of camel-case fields; the construction is the same.
	 */
	public static final String GENGXINWODEZIYUAN_URL= BaseUrl_BK +"/gengXinWoDeZiYuan";
	public static final String huoQuWoDeShiPingZiYuanXiangQingTwo= BaseUrl_BK +"/huoQuWoDeShiPingZiYuanXiangQingTwo";
	public static final String getMyVideo= BaseUrl_BK +"/huoQuWoDeShiPingZiYuanXiangQing";
	public static final String huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App= BaseUrl_BK +"/huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App";
	public static final String getMyPaper= BaseUrl_BK +"/huoQuWoDeShiJuanZiYuanXiangQing";
	public static final String getShiti= BaseUrl_BK +"/huoQuWoDeShiTiZiYuanXiangQingHTML";
	public static final String getXueXiDan= BaseUrl_BK +"/huoQuWoDeZiYuanXueXiDanHtmlXiangQing";
	/**
	 * The unread and read record endpoints form a pair on the same base and differ only in one
	 * word of the action name.
	 */
	public static final String woDeZiYuanWeiDuJiLu	= BaseUrl_BK +"/woDeZiYuanWeiDuJiLu";
	public static final String woDeZiYuanYiDuJiLu	= BaseUrl_BK +"/woDeZiYuanYiDuJiLu";
	public static final String huoQuWoDeShiJuanZiYuanXiangQing= BaseUrl_BK +"/huoQuWoDeShiJuanZiYuanXiangQing";
	public static final String huoQuWoDeZiYuanShiJuanHtmlXiangQing= BaseUrl_BK +"/huoQuWoDeZiYuanShiJuanHtmlXiangQing";
	public static final String huoQuXueXiDanXiangQingChuLiH5App= BaseUrl_BK +"/huoQuXueXiDanXiangQingChuLiH5App";
	public static final String huoQuXueXiDanMuLuFuJianXiangQing= BaseUrl_BK +"/huoQuXueXiDanMuLuFuJianXiangQing";
	public static final String huoQuWoDeShiTiZiYuanXiangQing= BaseUrl_BK +"/huoQuWoDeShiTiZiYuanXiangQing";
	/**
	 * The exam-answering group runs from here to the marking-detail endpoint; the "YouWenJian" and
	 * "MeiWenJian" variants are separate actions for saving answers with and without files.
	 */
	public static final String qingKongZuoDaYuPiGai= BaseUrl_BK +"/qingKongZuoDaYuPiGai";
	public static final String huoQuShiJuanFaSongRen= BaseUrl_BK +"/huoQuShiJuanFaSongRen";
	public static final String baoCunShiJuanZuoDaYouWenJianNew= BaseUrl_BK +"/baoCunShiJuanZuoDaYouWenJianNew";
	public static final String baoCunShiJuanZuoDaMeiWenJianNew= BaseUrl_BK +"/baoCunShiJuanZuoDaMeiWenJianNew";
	public static final String baoCunShiTiZuoDaYouWenJian= BaseUrl_BK +"/baoCunShiTiZuoDaYouWenJian";
	public static final String baoCunShiTiZuoDaMeiWenJian= BaseUrl_BK +"/baoCunShiTiZuoDaMeiWenJian";
	public static final String shiJuanPiGaiWanChengFileNew= BaseUrl_BK +"/shiJuanPiGaiWanChengFileNew";
	public static final String shiJuanPiGaiWanChengNew= BaseUrl_BK +"/shiJuanPiGaiWanChengNew";
	public static final String huoQuShiJuanQuZuoDaNew= BaseUrl_BK +"/huoQuShiJuanQuZuoDaNew";
	public static final String huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing= BaseUrl_BK +"/huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing";
	public static final String addTag= BaseUrl_BK +"/tianJiaBiaoQian";
	public static final String putTagsForResource= BaseUrl_BK +"/ziYuanFangRuBiaoQian";
	
	/**
	 * delMyTag and the next field are built from identical operands and hold equal strings;
	 * editing one leaves the other unchanged.
	 */
	public static final String delMyTag = BaseUrl_BK+"/shanChuWoDeBiaoQian";
	public static final String SHANCHUWODEBIAOQIAN_URL = BaseUrl_BK+"/shanChuWoDeBiaoQian";

	public static final String baoCunShiJuanZuoDa= BaseUrl_BK +"/baoCunShiJuanZuoDa";
	public static final String fenXiangCePingBaoGao= BaseUrl_BK +"/fenXiangCePingBaoGao";
	public static final String shiJuanCePingBaoGaoHtml= BaseUrl_BK +"/shiJuanCePingBaoGaoHtml";
	/**
	 * Not an action: appends a file path under the upload directory to BaseUrl_BK, so its value is
	 * the address of a static image on that host.
	 */
	public static final String launcherIcon = BaseUrl_BK + "/upload/images/ic_launcher.png";//应用icon

	/**
	 * Single-target and multi-target resource sharing are two separate actions; the second takes
	 * its name from the plural user-name form.
	 */
	public static final String appFaSongWoDeZiYuan =  BaseUrl_BK + "/appFaSongWoDeZiYuan";//单点数据分享
	public static final String appFaSongWoDeZiYuanByYongHuMings =  BaseUrl_BK + "/appFaSongWoDeZiYuanByYongHuMings";//多点数据分享

	public static final String huiFuPingLun =  BaseUrl_BK + "/huiFuPingLun";//回复评论

	/**
	 * Market resource endpoints on BaseUrl_BK; the TV variant below uses the same action name as
	 * URL_WEITUISONGDETAIL.
	 */
	public static final String MarketResourcesDetail= BaseUrl_BK + "/huoQuShiChangZiYuanXiangQing";
	public static final String MarketResourcesDetailTV= BaseUrl_BK + "/huoQuWoDeZiYuanForWeiTuiSongDianShiBan";
	public static final String saoMaHuoQuZiYuanXiangQing= BaseUrl_BK + "/saoMaHuoQuZiYuanXiangQing";
	public static final String ziYuanXiaJia= BaseUrl_BK + "/ziYuanXiaJia";
	public static final String fenXiangShiChangZiYuan= BaseUrl_BK + "/fenXiangShiChangZiYuan";
	public static final String getMarketResources= BaseUrl_BK + "/huoQuShiChangZiYuanLieBiao";
	public static final String upResource= BaseUrl_BK + "/zanShiChangZiYuan";
	public static final String pingLunZiYuan= BaseUrl_BK + "/pingLunZiYuan";
	public static final String huoQuShiChangZiYuan= BaseUrl_BK + "/huoQuShiChangZiYuan";
	public static final String getParise= BaseUrl_BK + "/huoQuShiChangZiYuanZanLieBiao";
	public static final String resourceCommentList= BaseUrl_BK + "/huoQuShiChangZiYuanPingLunLieBiao";
	/**
	 * Sits with the market resource endpoints on BaseUrl_BK; nothing in this class connects it to
	 * the other fields.
	 */
	public static final String huoQuToken= BaseUrl_BK + "/huoQuToken";
	/**
	 * The bounty group: publishing paper-marking and resource bounties, paying one from balance,
	 * and looking up user details and activity.
	 */
	public static final String faBuYueJuanXuanShang= BaseUrl_BK + "/faBuYueJuanXuanShang";
	public static final String faBuXuanShangYuEZhiFuNew= BaseUrl_BK + "/faBuXuanShangYuEZhiFuNew";
	public static final String huoQuJiaZhangAndJiaoShiXiangQing= BaseUrl_BK + "/huoQuJiaZhangAndJiaoShiXiangQing";
	public static final String huoQuGeRenDongTai= BaseUrl_BK + "/huoQuGeRenDongTai";
	public static final String faBuZiYuanXuanShang= BaseUrl_BK + "/faBuZiYuanXuanShang";

	public static final String shenQingJiaWeiHaoYouByYiJiaJiaoServer= BaseUrl_BK + "/shenQingJiaWeiHaoYouByYiJiaJiaoServer";
	/**
	 * Adds a further market_gateway segment under BaseUrl_BK, so its path is deeper than those of
	 * its neighbours.
	 */
	public static final String getMyBalance= BaseUrl_BK + "/market_gateway/getMyBalance";
	/**
	 * Same action name as URL_shengChengShangWuDingDan but on BaseUrl_BK rather than BASE_URL, so
	 * the two target different hosts.
	 */
	public static final String shengChengShangWuDingDan= BaseUrl_BK + "/shengChengShangWuDingDan";
	/**
	 * These two notify endpoints are plain strings built from BaseUrl_BK like the rest; nothing
	 * here registers or calls them.
	 */
	public static final String WX_NOTIFY_URL = BaseUrl_BK + "/weiXinZhiFuNotify";
	public static final String ali_notify = BaseUrl_BK +"/zhiFuBaoZhiFuNotify";

	public static final String faSongYouJian =  BaseUrl_BK + "/faSongYouJian";
	public static final String huoQuBeiKeZiDianBiaoZiYuan =  BaseUrl_BK + "/huoQuBeiKeZiDianBiaoZiYuan";//获取字典表资源
	/**
	 * The one-hour variant of the dictionary endpoint above, placed under oneHour/v1.0 with a
	 * different action name.
	 */
	public static final String huoQuBeiKeZiDianBiaoZiYuan_ofOneHour =  BaseUrl_BK + "/oneHour/v1.0/huoQuBeiKeZiDianBiaoZiYuanOfOneHour";//获取字典表资源

	/**
	 * Same action name as URL_shangWuDingDanShiFouChengGong on BASE_URL; this field joins it to
	 * BaseUrl_BK instead.
	 */
	public static final String shangWuDingDanShiFouChengGong=  BaseUrl_BK + "/shangWuDingDanShiFouChengGong";//查看支付结果

	/**
	 * The bounty management actions (award, cancel, expiry check, the two withdraw kinds, the two
	 * detail lookups) all sit directly under BaseUrl_BK.
	 */
	public static final String zhongBiaoNew=  BaseUrl_BK + "/zhongBiaoNew";//中标
	public static final String quXiaoXuanShangNew=  BaseUrl_BK + "/quXiaoXuanShangNew";//取消悬赏
	public static final String yueJuanXuanShangShiFouGuoQi=  BaseUrl_BK + "/yueJuanXuanShangShiFouGuoQi";//悬赏是否过期
	public static final String ziYuanXuanShangCheBiao=  BaseUrl_BK + "/ziYuanXuanShangCheBiao";//资源悬赏撤标
	public static final String yueJuanXuanShangCheBiao=  BaseUrl_BK + "/yueJuanXuanShangCheBiao";//约卷悬赏撤标
	public static final String huoQuZiYuanXuanShangXiangQing=  BaseUrl_BK + "/huoQuZiYuanXuanShangXiangQing";//获取资源悬赏详情
	public static final String huoQuYueJuanXuanShangXiangQing=  BaseUrl_BK + "/huoQuYueJuanXuanShangXiangQing";//获取约卷悬赏详情

	/**
	 * These two literals have no leading slash, unlike the BaseUrl_BK block above, so the segment
	 * follows the base exactly as written.
	 */
	public static final String getMyGoodFriends =BaseUrl_BK+ "huoQuHaoYouLieBiao";
	public static final String getMyGroups =BaseUrl_BK+ "huoQuQunLieBiao";


	/************************************************五分支 上传*********************************************************************/

	public static final String LOADMYRESOURCE_URL = BASE_URL1_BK+"know_resource_api!loadMyResource.action";
	/**
	 * Each constant from LOADMYRESOURCE_URL to FILETORENAME_URL is built from the same operands as
	 * its _5 counterpart near the top of the class, so each pair holds equal strings and must be
	 * edited together if kept in step.
	 */
	public static final String DELETEFILES_URL = BASE_URL1_BK+"know_resource_android!deleteFiles.action";
	public static final String NEWFILE_URL = BASE_URL1_BK+"know_resource_android!newFile.action";
	public static final String MOVERESOURCEDIRECTORY_URL = BASE_URL1_BK+"know_resource_api!moveResourceDirectory.action";
	public static final String TOMOVEFILES_URL = BASE_URL1_BK+"know_resource_android!toMoveFiles.action";
	public static final String FOLDERTORENAME_URL = BASE_URL1_BK+"know_resource_android!folderToRename.action";
	public static final String FILETORENAME_URL = BASE_URL1_BK+"know_resource_android!fileToRename.action";

	
	/**
	 * 推送资源
	 */
	public static final String TUISONGZIYUAN_URL =BaseUrl_BK+ "oneHour/v1.0/oneHourFaSongWoDeZiYuan";
	/**
	 * 增加阅读量
	 */
	public static final String READCOUNT_URL = URL+"centerDirectoryService/tongJiDianJiShu";
	
	/**
	 * 查询用户当前的有效订单数量和详情
	 */
	public static final String GET_ORDER_COUNT = BASE_URL +"huoQuYongHuDingDanShuLiang";
	
	/**
	 * Four more BASE_URL actions: child study-status info, check-in, an upgrade check and a
	 * points-add call.
	 */
	public static final String GET_HAIZI_XUEWEI_XINGXI = BASE_URL+"haiZiXueWeiInfo";
	public static final String QIANDAO = BASE_URL+"qianDao";
	public static final String XUEWEISHENGJI =BASE_URL + "chaKanHaiZiShengJi";
	public static final String XUEXIZIYUAN_SHICHANG_TONGJI = BASE_URL + "integralAdd";
	
	
	
	/**
	 * 直播课堂地址
	 */
	public static final String LIVELIST_URL= BaseUrl_BK +"yiJiaJiaoServer/app/v2.4/huoQuJiaZhangKeBiao";
	/**
	 * Live-class endpoints share the yiJiaJiaoServer/app/v2.4 sub-path on BaseUrl_BK, repeated
	 * inline on each line.
	 */
	public static final String LIVEROOM_URL= BaseUrl_BK +"yiJiaJiaoServer/app/v2.4/huoQuZhiBoFangJianXinXi";
	public static final String GETLIVEROOM_URL=BaseUrl_BK +"yiJiaJiaoServer/app/v2.4/huoQuZhengZaiKaiBoKeBiaoOne";
	
	/**
	 * The scan-code and agree-login pair both sit on BaseUrl_BK with a leading slash.
	 */
	public static final String LOGINTV_URL= BaseUrl_BK +"/shouJiSaoMiaoErWeiMa";
	public static final String AGREE_LOGINTV_URL= BaseUrl_BK +"/shouJiTongYiDengLuHuoQuXiao";
	


	/**
	 * From here to the end, almost every constant joins onto URL; the literals vary in leading
	 * slash and service folder (centerBeiBeiService, public2_1_0, course2_1_0, parent2_1_0,
	 * user2_1_0).
	 */
	public static final String GETTOUTIAO_URL = URL +"centerBeiBeiService/getWellChosenNews";
	public static final String GETHOTMSG_URL = URL +"centerBeiBeiService/getMessage";
	public static final String UPLOADPIC_URL = URL +"public2_1_0/uploadPic";
	public static final String ADDNEWCOMMENT_URL = URL +"/public2_1_0/addNewComment";
	public static final String ADDNEWCOMMENT_URLV2 = URL +"/public2_1_0/addNewCommentV2";
	public static final String UPDATECOMMENT_URL = URL +"/public2_1_0/updateComment";
	public static final String DETAIL_URL = URL +"/course2_1_0/detail";
	public static final String MAINCOURSE_URL = URL +"/course2_1_0/mainCourse";
	public static final String ADDATTENTION_URL = URL +"/public2_1_0/addAttention";
	public static final String DELETEATTENTION = URL +"/public2_1_0/deleteAttention";
	public static final String TEACHERCOURSE = URL +"/course2_1_0/teacherCourse";
	public static final String SEARCHCOURSEBYCONDITION = URL +"course2_1_0/searchCourseByCondition";
	public static final String TOCOMMENT = URL +"/public2_1_0/toComment";
	public static final String TOCOMMENTV2 = URL +"/public2_1_0/toCommentV2";
	/**
	 * Two login endpoints on URL: one under user2_1_0 and one under centerUserService; LOGIN_URL
	 * and LOGIN_URL_BK on other bases also exist, so each name fixes a distinct host and path.
	 */
	public static final String LOGIN = URL +"/user2_1_0/login";
	public static final String CENTERUSERSERVICE_LOGIN = URL +"/centerUserService/login";
	public static final String PARENTREGISTRATION = URL +"/course2_1_0/parentRegistration";
	public static final String PARENTREGISTRATIONV2 = URL +"/course2_1_0/parentRegistrationV2";
	/**
	 * Uses a plain "course/" folder with no version suffix, unlike the course2_1_0 endpoints
	 * around it.
	 */
	public static final String DELETESTUDENT = URL +"course/deleteStudent";
	public static final String COURSETEACHERLIST = URL +"/course2_1_0/courseTeacherList";
	public static final String GETIDBYCITYNAME = URL +"/public2_1_0/getIDByCityName";
	/**
	 * Under "public/" without a version, distinct from URL_FUJINAREA under public2_1_0.
	 */
	public static final String AREALIST = URL +"public/areaList";
	public static final String COMPANYCOMMENTLIST = URL +"parent2_1_0/companyCommentList";
	public static final String COMPANYCOMMENTLISTV2 = URL +"parent2_1_0/companyCommentListV2";
	public static final String ATTENTION = URL +"public2_1_0/attention";
	public static final String MYCOMMENTLIST = URL +"/parent2_1_0/myCommentList";
	/**
	 * Several endpoints in this block come in pairs whose second member appends "V2" to the
	 * action; both members stay declared.
	 */
	public static final String MYCOMMENTLISTV2 = URL +"/parent2_1_0/myCommentListV2";
	public static final String POINTPARISE = URL +"/public2_1_0/pointParise";
	public static final String POINTPARISEV2 = URL +"/public2_1_0/pointPariseV2";
	public static final String REPLYCOMMENT = URL +"/public2_1_0/replyComment";
	public static final String REPLYCOMMENTV2 = URL +"/public2_1_0/replyCommentV2";
	public static final String DELETEREPLYCOMMENT = URL +"/public2_1_0/deleteReplyComment";
	public static final String COMMENTDETAIL = URL +"/public2_1_0/commentDetail";
	public static final String COMMENTDETAILV2 = URL +"/public2_1_0/commentDetailV2";
	public static final String DELETECOMMENT = URL+"public2_1_0/deleteComment";
	public static final String SAVETRADE = URL+"/parent2_1_0/saveTrade";
	public static final String REGISTRATIONGUNDONG = URL+"/course2_1_0/registrationGunDong";
	public static final String REGISTRATION= URL +"/parent2_1_0/registration";
	public static final String REGISTRATIONV2 = URL +"/parent2_1_0/registrationV2";
	/**
	 * Log-out under user2_1_0 pairs with LOGIN above it; TUICHUDENGLU is a separate log-out action
	 * on BASE_URL.
	 */
	public static final String LOGOUT= URL + "user2_1_0/logOut";
	public static final String TEACHERCOMMONMAIN = URL+"/teacher2_1_0/teacherCommonMain";
	/**
	 * Payment save for the care-course flow, a separate action from SAVETRADE on the same URL
	 * base.
	 */
	public static final String URL_TUOGUANPAY= URL+"parent2_1_0/saveTradeForTg";
	/**
	 * The last entry returns to BASE_URL under an H5Company folder, unlike the URL-based entries
	 * just above it.
	 */
	public static final String URL_SHARETEACHER= BASE_URL+"H5Company/findTeacherByTeacherId";

}
