package cn.elnora.hbzw.model

/**
 * Every field is a mutable String defaulting to empty, so an instance can be built without
 * arguments and filled in field by field.
 */
data class AppCollectMsgBean(
	var deviceId: String = "", //设备ID
	var userId: String = "", //用户ID
	var eventType: String = "", //监测事件
	var appName: String = "", //APP名称
	var appVersion: String = "", //APP版本号
	var deviceModel: String = "", //设备类型
	var deviceVendor: String = "", //设备生产商
	var deviceOs: String = "", //操作系统
	var deviceOsVersion: String = "", //操作系统版本
	var networkType: String = "", //网络类型
	var regionCode: String = "", //定位地区代码
	var keyword: String = "", //查询关键词
	var referer: String = "", //HTTP请求refer值
	var pageTitle: String = "", //访问物理页面标题
	var pageUrl: String = "", //访问物理页面URL地址
	var serviceId: String = "", //服务目录编码
	var serviceType: String = "", //服务类型
	var eventTime: String = "", //事件发生时间
)
